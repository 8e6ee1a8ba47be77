/*
 * Describes one full-width book row to Epoxy and builds its BookLikeItem view in code. Builder
 * calls set the book (data) and the sensor data, which addTo insists on, plus up to three optional
 * callbacks. bind copies these onto the view, and handlePostBind then calls bindBook, so the view
 * draws only once all of its state is in place. unbind clears the callbacks. equals and hashCode
 * compare the book and the sensor data, and only whether each callback is present; the same hash
 * backs Epoxy's check that nothing changed after adding.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import java.util.BitSet

/**
 * Epoxy model for a [BookLikeItem] built in code. data and sensorData are required; the
 * callbacks are optional.
 */
class BookLikeItemModel : EpoxyModel<BookLikeItem>(), GeneratedModel<BookLikeItem> {

    /**
     * Bit 0 records that data was called and bit 1 that sensorData was; only reset clears them.
     */
    @JvmField
    val requiredFields = BitSet(2)
    @JvmField
    var book: Book? = null
    @JvmField
    var sensorData: ItemSensorData? = null
    @JvmField
    var tagListener: ((String, String) -> Unit)? = null
    @JvmField
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The checks run once the model is added, so a missing value throws during the build
        // rather than later as a null at the !! in bind.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for data")
        }
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for sensorData")
        }
    }

    /**
     * The view is created here in code, which is why getDefaultLayout is never needed.
     */
    override fun buildView(parent: ViewGroup): View {
        return BookLikeItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: BookLikeItem) {
        super.bind(view)
        // These !! rely on addTo's checks and can only throw if reset ran after the model was
        // added.
        view.book = book!!
        view.sensorData = sensorData!!
        view.tagListener = tagListener
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
    }

    override fun unbind(view: BookLikeItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.tagListener = null
        view.listener = null
        view.visibleChangeListener = null
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookLikeItem, position: Int) {
        // Both validations compare the current hashCode with the one taken when the model was
        // added. A change to the book, the sensor data or a callback's presence after adding is
        // therefore reported with the bound position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BookLikeItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs last, after bind has put every field on the view.
        view.bindBook()
    }

    /**
     * FULL_IMPRESSION_VISIBLE (4) and its loss (3) go to the full-visibility listener, VISIBLE (5)
     * and INVISIBLE (6) to the visibility listener, each with the item's sensor data.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookLikeItem) {
        // The listeners are read from the view, so once unbind has nulled them nothing is sent;
        // the super call runs either way.
        when (visibilityState) {
            3 -> view.fullVisibleChangeListener?.invoke(false, view.sensorData)
            4 -> view.fullVisibleChangeListener?.invoke(true, view.sensorData)
            5 -> view.visibleChangeListener?.invoke(true, view.sensorData)
            6 -> view.visibleChangeListener?.invoke(false, view.sensorData)
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    /**
     * A 0 lets Epoxy give this model class its own view type.
     */
    override fun getViewType(): Int = 0

    /**
     * Takes every span, for example all 3 of a 3-span grid, so the row is always full width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun data(book: Book): BookLikeItemModel {
        // The bit is set first, then onMutation runs, which is Epoxy's hook for catching changes
        // to a model that has already been added.
        requiredFields.set(0)
        onMutation()
        this.book = book
        return this
    }

    fun sensorData(sensorData: ItemSensorData): BookLikeItemModel {
        requiredFields.set(1)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    /** Gets a clicked tag and the book's section id. */
    fun onItemClicked(tagListener: ((String, String) -> Unit)?): BookLikeItemModel {
        onMutation()
        this.tagListener = tagListener
        return this
    }

    /** Gets the book and its sensor data when the book is clicked. */
    fun onImageClicked(listener: ((Book, ItemSensorData) -> Unit)?): BookLikeItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun onItemVisibleChangeListener(visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): BookLikeItemModel {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    override fun reset(): EpoxyModel<BookLikeItem> {
        // Clearing the bits makes addTo demand data and sensorData again before the model is
        // reused.
        requiredFields.clear()
        book = null
        sensorData = null
        tagListener = null
        listener = null
        visibleChangeListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookLikeItemModel) return false
        if (!super.equals(other)) return false
        if (book != other.book) return false
        if (sensorData != other.sensorData) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((tagListener == null) != (other.tagListener == null)) return false
        if ((listener == null) != (other.listener == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, with every field and callback null except listener, the result is 31^5
        // times the super hash plus 31, because the listener's 1 is multiplied by 31 once more in
        // the last step.
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        result = 31 * result + (if (tagListener != null) 1 else 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        return result
    }

    /**
     * Callbacks are left out of the text.
     */
    override fun toString(): String =
        "BookLikeItemModel{" +
            "book=" + book +
            ", sensorData=" + sensorData +
            "}" + super.toString()
}

/** Adds a book of the "you may also like" list, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.bookLikeItem(modelInitializer: BookLikeItemModel.() -> Unit) {
    // apply runs the block before add, so the required values are already set when addTo checks
    // them.
    add(BookLikeItemModel().apply(modelInitializer))
}

/*
 * Epoxy model that builds a BookMoreListItem in code and binds one book row of the "more" list.
 * Assigning book or sensorData sets a bit in assignedFlags and calls onMutation, and addTo throws
 * while either bit is missing. bind copies the book, the sensor data and the three listeners onto
 * the view, then handlePostBind has the view draw itself. Epoxy's visibility events reach the
 * view's listener through onVisibilityStateChanged, and unbind clears the listeners again.
 */
package app.framework.common.ui.home.more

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
 * Epoxy model that builds a BookMoreListItem in code. book and sensorData are required; the click
 * listeners may stay null.
 */
class BookMoreItemModel : EpoxyModel<BookMoreListItem>(), GeneratedModel<BookMoreListItem> {
    /**
     * Bits used: 0 book, 1 sensorData. addTo checks them.
     */
    private val assignedFlags = BitSet(2)

    /**
     * The bit is set even when null is assigned, so addTo passes but the !! in bind then throws.
     */
    var book: Book? = null
        set(value) {
            assignedFlags.set(0)
            onMutation()
            field = value
        }

    var sensorData: ItemSensorData? = null
        set(value) {
            // Same for bit 1: a null sensorData passes addTo but fails in bind.
            assignedFlags.set(1)
            onMutation()
            field = value
        }

    var clickListener: ((Book, ItemSensorData) -> Unit)? = null

    /**
     * This listener and visibilityListener are left out of equals and hashCode, so a model that
     * changes only these is not bound again.
     */
    var tagClickListener: ((String) -> Unit)? = null

    var visibilityListener: ((Boolean, Book, ItemSensorData) -> Unit)? = null

    fun book(book: Book): BookMoreItemModel = apply { this.book = book }

    fun sensorData(sensorData: ItemSensorData): BookMoreItemModel = apply { this.sensorData = sensorData }

    fun flItemClick(listener: (Book, ItemSensorData) -> Unit): BookMoreItemModel = apply {
        // As in the property setters, onMutation runs before the write, so a model that has
        // already been added throws and keeps its old listener.
        onMutation()
        clickListener = listener
    }

    /** Gets the tag's name when one of the row's tags is clicked. */
    fun flTagClick(listener: (String) -> Unit): BookMoreItemModel = apply {
        onMutation()
        tagClickListener = listener
    }

    fun visibilityChangeListener(listener: (Boolean, Book, ItemSensorData) -> Unit): BookMoreItemModel = apply {
        onMutation()
        visibilityListener = listener
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // These checks run after super.addTo, so the model is already in the controller when they
        // throw.
        if (!assignedFlags[0]) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedFlags[1]) {
            throw IllegalStateException("A value is required for sensorData")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: BookMoreListItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    /**
     * The item draws itself once every field has been copied across.
     */
    override fun handlePostBind(objectToBind: BookMoreListItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // bindBook draws from the fields that bind has just copied.
        objectToBind.bindBook()
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /** 0: Epoxy tells the view type by the model's class, as for other views built in code. */
    override fun getViewType(): Int = 0

    /**
     * Always spans the full row, whatever the grid's span count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun buildView(parent: ViewGroup): View {
        val view = BookMoreListItem(parent.context)
        // Full width, with the row's own height.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun bind(view: BookMoreListItem) {
        super.bind(view)
        // Safe from null only if addTo's checks passed and non-null values were assigned.
        view.book = book!!
        view.sensorData = sensorData!!
        view.listener = clickListener
        // The tag listener is stored on the view as mFlItemClick.
        view.mFlItemClick = tagClickListener
        view.visibleChangeListener = visibilityListener
    }

    /**
     * VISIBLE (5) and INVISIBLE (6) go to the visibility listener with the row's book and sensor
     * data.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookMoreListItem) {
        // Book and sensor data are read from the view, so the listener gets what bind last copied;
        // other states go only to super.
        when (visibilityState) {
            5 -> view.visibleChangeListener?.invoke(true, view.book, view.sensorData)
            6 -> view.visibleChangeListener?.invoke(false, view.book, view.sensorData)
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun unbind(view: BookMoreListItem) {
        super.unbind(view)
        // Book and sensor data stay on the view; only the callbacks are cleared, so a recycled row
        // cannot call into an old controller.
        view.listener = null
        view.mFlItemClick = null
        view.visibleChangeListener = null
    }

    /**
     * The listener is compared by presence only, as Epoxy does for lambdas.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookMoreItemModel) return false
        if (!super.equals(other)) return false
        // A row is bound again only when Book or ItemSensorData equality says it changed.
        if (book != other.book) return false
        if (sensorData != other.sensorData) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        // Matches equals: only the presence of clickListener counts, 1 or 0.
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "BookMoreItemModel{book=$book, sensorData=$sensorData}" + super.toString()
}

/**
 * The initializer must set both book and sensorData, or addTo throws.
 */
inline fun ModelCollector.bookMoreListItem(modelInitializer: BookMoreItemModel.() -> Unit) {
    add(BookMoreItemModel().apply(modelInitializer))
}

package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.Book
import app.reader.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import java.util.BitSet

/**
 * Epoxy model for a [BookChannelFreeItem] built in code: one book of the horizontal row of a
 * home section. data, recommend and sensorData are required; the callbacks are optional. The
 * home controller adds it with [bookRankingItem].
 */
class BookChannelFreeItemModel : EpoxyModel<BookChannelFreeItem>(), GeneratedModel<BookChannelFreeItem> {

    @JvmField
    val requiredFields = BitSet(3)
    @JvmField
    var book: Book? = null
    @JvmField
    var recommend: StoreRecommend? = null
    @JvmField
    var sensorData: ItemSensorData? = null
    @JvmField
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for data")
        }
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!requiredFields.get(2)) {
            throw IllegalStateException("A value is required for sensorData")
        }
    }

    override fun buildView(parent: ViewGroup): View {
        return BookChannelFreeItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: BookChannelFreeItem) {
        super.bind(view)
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        view.listener = listener
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun unbind(view: BookChannelFreeItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's controller.
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookChannelFreeItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BookChannelFreeItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindData()
    }

    /**
     * FULL_IMPRESSION_VISIBLE (4) and its loss (3) go to the full-visibility listener, VISIBLE (5)
     * and INVISIBLE (6) to the visibility listener, each with the item's sensor data.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookChannelFreeItem) {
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

    override fun getViewType(): Int = 0

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    fun data(book: Book): BookChannelFreeItemModel {
        requiredFields.set(0)
        onMutation()
        this.book = book
        return this
    }

    fun recommend(recommend: StoreRecommend): BookChannelFreeItemModel {
        requiredFields.set(1)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun sensorData(sensorData: ItemSensorData): BookChannelFreeItemModel {
        requiredFields.set(2)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    fun onItemClicked(listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)?): BookChannelFreeItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun onItemVisibleChangeListener(visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): BookChannelFreeItemModel {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    fun onFullVisibleChangeListener(fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): BookChannelFreeItemModel {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return this
    }

    override fun reset(): EpoxyModel<BookChannelFreeItem> {
        requiredFields.clear()
        book = null
        recommend = null
        sensorData = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookChannelFreeItemModel) return false
        if (!super.equals(other)) return false
        if (book != other.book) return false
        if (recommend != other.recommend) return false
        if (sensorData != other.sensorData) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((listener == null) != (other.listener == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        if ((fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "BookChannelFreeItemModel{" +
            "book=" + book +
            ", recommend=" + recommend +
            ", sensorData=" + sensorData +
            "}" + super.toString()
}

/** Adds a book of a section's horizontal row, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.bookRankingItem(modelInitializer: BookChannelFreeItemModel.() -> Unit) {
    add(BookChannelFreeItemModel().apply(modelInitializer))
}

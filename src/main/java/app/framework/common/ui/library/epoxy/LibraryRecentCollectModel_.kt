/*
 * Epoxy model that builds a LibraryRecentCollectItem in code and binds one recently collected book
 * to it. Each builder setter calls onMutation before writing its field, and the three required
 * setters also set a bit in requiredFields, which addTo checks. On binding, bind copies the data
 * and callbacks onto the view, handlePostBind then draws it with view.bind, and unbind detaches
 * the callbacks from a view that will be reused. equals and hashCode feed Epoxy's diffing: data by
 * value, callbacks only by whether they are set.
 */
package app.framework.common.ui.library.epoxy

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.BookItem
import app.reader.model.RecentCollect
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model for a [LibraryRecentCollectItem] built in code: one book of the recently collected
 * list. item, recentCollect and itemSensorData are required; the click callbacks may be null.
 */
class LibraryRecentCollectModel_ : EpoxyModel<LibraryRecentCollectItem>(),
    GeneratedModel<LibraryRecentCollectItem> {

    /**
     * Bit 0 is item, 1 recentCollect, 2 itemSensorData; each setter sets its own bit and reset
     * clears them all.
     */
    @JvmField
    val requiredFields = BitSet(3)
    @JvmField
    var item: BookItem? = null
    @JvmField
    var recentCollect: RecentCollect? = null
    @JvmField
    var itemSensorData: ItemSensorData? = null
    @JvmField
    var onClick: ((BookItem) -> Unit)? = null
    @JvmField
    var viewBookContentClick: ((BookItem) -> Unit)? = null
    @JvmField
    var contentClick: ((BookItem) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /**
     * Fails the build of the controller's models when a required setter was not called. Example: a
     * model given item and recentCollect but not itemSensorData has bits 0 and 1 set, passes the
     * first two checks and throws at the third.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for item")
        }
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for recentCollect")
        }
        if (!requiredFields.get(2)) {
            throw IllegalStateException("A value is required for itemSensorData")
        }
    }

    /**
     * The width fills the list and the height follows the item's own content.
     */
    override fun buildView(parent: ViewGroup): View {
        return LibraryRecentCollectItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(view: LibraryRecentCollectItem) {
        super.bind(view)
        // The three non-null assertions rely on the check in addTo; a model bound without those
        // values throws here.
        view.book = item!!
        view.recommend = recentCollect!!
        view.sensorData = itemSensorData!!
        // The item reports the book and its list; the screen's callback takes the book alone.
        val click = onClick
        // With no onClick the item gets null, not an empty lambda.
        view.listener = if (click == null) null else { book, _ -> click(book) }
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
    }

    override fun unbind(view: LibraryRecentCollectItem) {
        super.unbind(view)
        // A recycled view must not call back into this model's screen.
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    /**
     * The screen's visibility tracker reports the item's states here, as the recommend dialog's
     * items do: a full impression (4) and its end (3) go to [fullVisibleChangeListener] with the
     * book and list ids, a partial impression (5) and its end (6) to [visibleChangeListener].
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: LibraryRecentCollectItem) {
        // The ids are read from the view's book and list at the moment of the change, then turned
        // into strings.
        when (visibilityState) {
            3 -> view.fullVisibleChangeListener?.invoke(false, view.book.bookId.toString(), view.recommend.id.toString())
            4 -> view.fullVisibleChangeListener?.invoke(true, view.book.bookId.toString(), view.recommend.id.toString())
            5 -> view.visibleChangeListener?.invoke(true, view.sensorData)
            6 -> view.visibleChangeListener?.invoke(false, view.sensorData)
        }
        // The base class still receives every state, including those not matched above.
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Epoxy compares the model's state now with the state recorded when addTo ran, so a setter
     * called after the model was added is reported before the view is bound.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: LibraryRecentCollectItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: LibraryRecentCollectItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has copied every field onto the view, so the item draws from the current
        // book, list and sensor data.
        view.bind()
    }

    /**
     * Only buildView supplies this model's view, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    /**
     * Every model of this class reports view type 0 to the adapter.
     */
    override fun getViewType(): Int = 0

    override fun id(key: CharSequence?): LibraryRecentCollectModel_ {
        super.id(key)
        return this
    }

    /**
     * onMutation runs before the write, so a change to a model already added is refused before the
     * field takes it; the required setters also mark their bit for addTo.
     */
    fun item(item: BookItem): LibraryRecentCollectModel_ {
        requiredFields.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun recentCollect(recentCollect: RecentCollect): LibraryRecentCollectModel_ {
        requiredFields.set(1)
        onMutation()
        this.recentCollect = recentCollect
        return this
    }

    fun itemSensorData(itemSensorData: ItemSensorData): LibraryRecentCollectModel_ {
        requiredFields.set(2)
        onMutation()
        this.itemSensorData = itemSensorData
        return this
    }

    fun onClick(onClick: ((BookItem) -> Unit)?): LibraryRecentCollectModel_ {
        onMutation()
        this.onClick = onClick
        return this
    }

    /**
     * Kept with the model; the item has no part of its own for it yet, so a click on the item
     * goes to [onClick].
     */
    fun setViewBookContentClick(viewBookContentClick: ((BookItem) -> Unit)?): LibraryRecentCollectModel_ {
        onMutation()
        this.viewBookContentClick = viewBookContentClick
        return this
    }

    /** Kept with the model, like [setViewBookContentClick]. */
    fun setContentClick(contentClick: ((BookItem) -> Unit)?): LibraryRecentCollectModel_ {
        onMutation()
        this.contentClick = contentClick
        return this
    }

    fun visibleChangeListener(visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): LibraryRecentCollectModel_ {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    fun fullVisibleChangeListener(fullVisibleChangeListener: ((Boolean, String, String) -> Unit)?): LibraryRecentCollectModel_ {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return this
    }

    /**
     * Clearing the bits means a reused model must be given item, recentCollect and itemSensorData
     * again before it can be added.
     */
    override fun reset(): EpoxyModel<LibraryRecentCollectItem> {
        requiredFields.clear()
        item = null
        recentCollect = null
        itemSensorData = null
        onClick = null
        viewBookContentClick = null
        contentClick = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LibraryRecentCollectModel_) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (recentCollect != other.recentCollect) return false
        if (itemSensorData != other.itemSensorData) return false
        // Callbacks count by nullness only, as in the other generated models.
        if ((onClick == null) != (other.onClick == null)) return false
        if ((viewBookContentClick == null) != (other.viewBookContentClick == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        if ((fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) return false
        return (contentClick == null) == (other.contentClick == null)
    }

    /**
     * Uses the same fields as equals, with each callback adding 1 when set and 0 when null. So two
     * models with the same data whose non-null onClick lambdas differ are equal and hash alike,
     * and Epoxy sees no change between them.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (recentCollect?.hashCode() ?: 0)
        result = 31 * result + (itemSensorData?.hashCode() ?: 0)
        result = 31 * result + (if (onClick != null) 1 else 0)
        result = 31 * result + (if (viewBookContentClick != null) 1 else 0)
        result = 31 * result + (if (contentClick != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
        return result
    }

    /**
     * Shows the three data fields only; the callbacks are left out.
     */
    override fun toString(): String {
        return "LibraryRecentCollectModel_{item=" + item + ", recentCollect=" + recentCollect +
            ", itemSensorData=" + itemSensorData + "}" + super.toString()
    }
}

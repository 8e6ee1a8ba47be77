/*
 * Builds a RecommendDialogSixItem view in code and fills it with a book, a recommend, sensor data,
 * an in-library flag, a title and three callbacks. Callers set values through chained setters.
 * Each setter calls onMutation, and the required ones also mark a bit in assignedFlags. addTo
 * rejects the model unless book, recommend, sensorData and title were all set. A full bind copies
 * every value and handlePostBind then calls holder.bind(), while the diff bind copies only what
 * changed since the previous model; visibility events are turned into calls to the view's
 * listeners, unbind drops the callbacks and reset clears everything.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import android.view.ViewGroup

import app.framework.common.ui.home.ItemSensorData

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import app.reader.model.Book
import app.reader.model.Recommend

import java.util.BitSet

class RecommendDialogSixItemModel : EpoxyModel<RecommendDialogSixItem>(),
    GeneratedModel<RecommendDialogSixItem> {
    /**
     * Bits record which required setters ran: 0 for book, 1 for recommend, 2 for sensorData and 4
     * for title. Bit 3 is never set here. inLib and the listeners have no bit, so they may stay at
     * their defaults.
     */
    private val assignedFlags = BitSet(8)
  var book: Book? = null
  var recommend: Recommend? = null
  var sensorData: ItemSensorData? = null

  var inLib: Boolean = false

  var title: String? = null

  /**
   * Callbacks count in equals, hashCode and the diff bind only by being null or non-null.
   * Replacing one non-null lambda with another therefore does not by itself count as a change.
   */
  var listener : ((View, Book, Recommend, ItemSensorData) -> Unit)? = null

  var visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null

  var fullVisibleChangeListener
      : ((Boolean, String, String) -> Unit)? = null


    /**
     * Epoxy checks that the model's state matches what it was at addTo, so a setter called in
     * between fails this check.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: RecommendDialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Validation runs after the model is added, so a missing value throws from inside the
     * controller's build. For example, a model given book, recommend and sensorData but no title
     * fails with the title message.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags[0]) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedFlags[2]) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedFlags[1]) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!assignedFlags[4]) {
            throw IllegalStateException("A value is required for title")
        }
    }

    /**
     * holder.bind() runs only after bind has copied the fields, so the view renders from values
     * that are already in place.
     */
    override fun handlePostBind(holder: RecommendDialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        holder.bind()
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning totalSpanCount makes the item fill a whole row, for example 3 of 3 spans in a
     * grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * The view is made here at full width and wrap-content height rather than from a layout
     * resource, which is why getDefaultLayout and layout throw.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = RecommendDialogSixItem(parent.context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return view
    }

    /**
     * The required fields are read with !!, relying on addTo having checked that their setters
     * ran. inLib goes through setInLib rather than a property.
     */
    override fun bind(holder: RecommendDialogSixItem) {
        super.bind(holder)
        holder.visibleChangeListener = visibleChangeListener
        holder.fullVisibleChangeListener = fullVisibleChangeListener
        holder.book = book!!
        holder.sensorData = sensorData!!
        holder.setInLib(inLib)
        holder.listener = listener
        holder.recommend = recommend!!
        holder.title = title!!
    }

    /**
     * Epoxy uses this form when it rebinds a view for an updated model. If the previous model is
     * of another type, it falls back to a full bind.
     */
    override fun bind(holder: RecommendDialogSixItem, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecommendDialogSixItemModel) {
            bind(holder)
            return
        }
        super.bind(holder)
        // A listener is reassigned only when exactly one of the two models has it null, in line
        // with equals.
        if ((visibleChangeListener == null) != (previousModel.visibleChangeListener == null)) {
            holder.visibleChangeListener = visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (previousModel.fullVisibleChangeListener == null)) {
            holder.fullVisibleChangeListener = fullVisibleChangeListener
        }
        // Data fields are pushed to the view only when they differ by equals from the previous
        // model's value, which skips setter work for unchanged items.
        if (book != null) {
            if (book != previousModel.book) {
                holder.book = book!!
            }
        } else if (previousModel.book != null) {
            holder.book = book!!
        }
        if (sensorData != null) {
            if (sensorData != previousModel.sensorData) {
                holder.sensorData = sensorData!!
            }
        } else if (previousModel.sensorData != null) {
            holder.sensorData = sensorData!!
        }
        if (inLib != previousModel.inLib) {
            holder.setInLib(inLib)
        }
        if ((listener == null) != (previousModel.listener == null)) {
            holder.listener = listener
        }
        if (recommend != null) {
            if (recommend != previousModel.recommend) {
                holder.recommend = recommend!!
            }
        } else if (previousModel.recommend != null) {
            holder.recommend = recommend!!
        }
        if (title != null) {
            if (title != previousModel.title) {
                holder.title = title!!
            }
        } else if (previousModel.title != null) {
            holder.title = title!!
        }
    }

    /**
     * Clearing the callbacks stops a recycled view from calling lambdas of a model it no longer
     * shows. The data fields stay on the view until the next bind overwrites them.
     */
    override fun unbind(holder: RecommendDialogSixItem) {
        super.unbind(holder)
        holder.listener = null
        holder.visibleChangeListener = null
        holder.fullVisibleChangeListener = null
    }

    /**
     * Data fields are compared by equals and listeners only by presence. Epoxy relies on this to
     * decide whether an item needs rebinding.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RecommendDialogSixItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as RecommendDialogSixItemModel
        if (book != that.book) {
            return false
        }
        if (recommend != that.recommend) {
            return false
        }
        if (sensorData != that.sensorData) {
            return false
        }
        if (inLib != that.inLib) {
            return false
        }
        if (title != that.title) {
            return false
        }
        if ((listener == null) != (that.listener == null)) {
            return false
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false
        }
        return if (fullVisibleChangeListener == null != (that.fullVisibleChangeListener == null)) {
            false
        } else true
    }

    /**
     * Follows equals field for field, adding 1 or 0 for inLib and for each listener's presence.
     * For example, a null title or an absent listener only multiplies the running value by 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // four always-empty slots
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        result = 31 * result + if (inLib) 1 else 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (listener != null) 1 else 0
        result = 31 * result + if (visibleChangeListener != null) 1 else 0
        result = 31 * result + if (fullVisibleChangeListener != null) 1 else 0
        return result
    }

    /**
     * The listeners are left out of the text.
     */
    override fun toString(): String {
        return "RecommendDialogSixItemModel_{" +
                "book_Book=" + book +
                ", recommend_Recommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", inLib_Boolean=" + inLib +
                ", title_String=" + title +
                "}" +
                super.toString()
    }

    /**
     * States 3 and 4 report that full visibility was lost or gained, passing the book and
     * recommend ids as strings. States 5 and 6 report that visibility was gained or lost, passing
     * sensorData. States 0 to 2 call no listener. The listeners are read from the view, so they
     * are the ones set at the last bind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: RecommendDialogSixItem) {
        // every known state reads the bound book, even where nothing else happens
        when (visibilityState) {
            0 -> {
                view.book.name
            }
            1 -> {
                view.book.name
            }
            2 -> {
                view.book.name
            }
            3 -> {
                view.fullVisibleChangeListener?.invoke(false, view.book.id.toString(), view.recommend.id.toString())
                view.book.name
            }
            4 -> {
                view.fullVisibleChangeListener?.invoke(true, view.book.id.toString(), view.recommend.id.toString())
                view.book.name
            }
            5 -> {
                view.visibleChangeListener?.invoke(true, view.sensorData)
                view.book.name
                view.book.id
            }
            6 -> {
                view.visibleChangeListener?.invoke(false, view.sensorData)
                view.book.name
            }
        }
        // The base handling runs after the listener calls.
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Calls no listener and only passes the values on to the base class.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalViewHeight: Int,
        totalViewWidth: Int,
        view: RecommendDialogSixItem
    ) {
        view.book.name
        System.identityHashCode(view)
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            totalViewHeight,
            totalViewWidth,
            view
        )
    }

    /**
     * onMutation runs before the write, which lets Epoxy catch changes made after the model was
     * added.
     */
    fun book(book: Book): RecommendDialogSixItemModel {
        assignedFlags.set(0)
        onMutation()
        this.book = book
        return this
    }

    fun sensorData(sensorData: ItemSensorData): RecommendDialogSixItemModel {
        assignedFlags.set(2)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    /**
     * inLib sets no flag, so if it is never called the view is bound with false.
     */
    fun inLib(inLib: Boolean): RecommendDialogSixItemModel {
        onMutation()
        this.inLib = inLib
        return this
    }

    fun recommend(recommend: Recommend): RecommendDialogSixItemModel {
        assignedFlags.set(1)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun listener(listener : ((View, Book, Recommend, ItemSensorData) -> Unit)?): RecommendDialogSixItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun visibleChangeListener(visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)?): RecommendDialogSixItemModel {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    fun fullVisibleChangeListener(fullVisibleChangeListener : ((Boolean, String, String) -> Unit)?): RecommendDialogSixItemModel {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return this
    }

    /**
     * title accepts a nullable argument but throws IllegalArgumentException on null, so no null
     * title gets past this setter.
     */
    fun title(title: String?): RecommendDialogSixItemModel {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        assignedFlags.set(4)
        onMutation()
        this.title = title
        return this
    }

    /**
     * The id overloads only narrow the return type so that calls can keep chaining.
     */
    override fun id(id: Long): RecommendDialogSixItemModel {
        super.id(id)
        return this
    }

    override fun id(key1: Long, key2: Long): RecommendDialogSixItemModel {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?): RecommendDialogSixItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): RecommendDialogSixItemModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): RecommendDialogSixItemModel {
        super.id(key, id)
        return this
    }

    override fun id(vararg otherIds: Number): RecommendDialogSixItemModel {
        super.id(*otherIds)
        return this
    }

    override fun layout(layoutRes: Int): RecommendDialogSixItemModel {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Clearing the flags means addTo again requires every required value before the model is
     * reused.
     */
    override fun reset(): RecommendDialogSixItemModel {
        assignedFlags.clear()
        book = null
        recommend = null
        sensorData = null
        inLib = false
        title = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun show(): RecommendDialogSixItemModel {
        super.show()
        return this
    }

    override fun show(show: Boolean): RecommendDialogSixItemModel {
        super.show(show)
        return this
    }

    override fun hide(): RecommendDialogSixItemModel {
        super.hide()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): RecommendDialogSixItemModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }
}

/*
 * An Epoxy model drives a DialogSixItem row built in code, carrying a book, its sensor data, an
 * in-library flag, a title and a click listener. Every setter calls onMutation. The setters for
 * book, sensorData and title also mark a bit, so addTo can reject a model that lacks them. bind
 * copies the values into the view, or only the changed ones when the previous model was also a
 * DialogSixItemModel. onVisibilityStateChanged later calls the view's visibility listeners for
 * some states. equals and hashCode cover the same fields, and count the listener only by whether
 * it is null.
 */
package app.framework.common.view.actiondialog

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.ItemSensorData
import app.reader.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class DialogSixItemModel : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {
  // Bits 0, 1 and 3 record that book, sensorData and title have been set.
  val assignedAttributes = BitSet(7)

  var book: Book? = null

  var sensorData: ItemSensorData? = null

  var inLib: Boolean = false

  var title: String? = null

  var listener: ((View, Book, ItemSensorData) -> Unit)? = null

  override fun handlePreBind(holder: EpoxyViewHolder, item: DialogSixItem, position: Int) {
    // Throws if the model changed after it was added to the controller, so a late setter call
    // fails here before the view is bound.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.",
      position
    )
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // These checks run after the model has been added and throw for the first required field never
    // set; inLib and listener may stay at their defaults.
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for book")
    }
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for sensorData")
    }
    if (!assignedAttributes.get(3)) {
      throw IllegalStateException("A value is required for title")
    }
  }

  override fun handlePostBind(item: DialogSixItem, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // bindViews runs after bind has copied every field, so it sees the full set of values.
    item.bindViews()
  }

  override fun buildView(parent: ViewGroup): View {
    // The row is constructed in code rather than inflated, which is why getDefaultLayout and
    // layout throw.
    val view = DialogSixItem(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun bind(item: DialogSixItem) {
    super.bind(item)
    // A full bind clears both visibility listeners, so the callbacks in onVisibilityStateChanged
    // reach nothing unless the listeners are set on the view afterwards.
    item.visibleChangeListener = null
    item.fullVisibleChangeListener = null
    // These !! casts hold because addTo rejects a model without book, sensorData or title.
    item.book = book!!
    item.sensorData = sensorData!!
    item.inLib = inLib
    item.listener = listener
    item.title = title!!
  }

  fun book(book: Book): DialogSixItemModel {
    assignedAttributes.set(0)
    onMutation()
    this.book = book
    return this
  }

  fun id(id: String): DialogSixItemModel {
    super.id(id)
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is DialogSixItemModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (book != other.book) {
      return false
    }
    if (sensorData != other.sensorData) {
      return false
    }
    if (inLib != other.inLib) {
      return false
    }
    if (title != other.title) {
      return false
    }
    // Listeners are lambdas, so only their presence is compared; two models that differ only in
    // which non-null listener they hold are equal.
    return (listener == null) == (other.listener == null)
  }

  fun inLib(inLib: Boolean): DialogSixItemModel {
    onMutation()
    this.inLib = inLib
    return this
  }

  fun listener(listener: ((View, Book, ItemSensorData) -> Unit)?): DialogSixItemModel {
    onMutation()
    this.listener = listener
    return this
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // The row always spans the full width of a grid.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  fun sensorData(sensorData: ItemSensorData): DialogSixItemModel {
    assignedAttributes.set(1)
    onMutation()
    this.sensorData = sensorData
    return this
  }

  override fun hashCode(): Int {
    // Int arithmetic wraps on overflow. With every field null or false and no listener, the result
    // is super.hashCode() times 31 to the 11th power. Setting a listener adds 31 × 31 = 961 to
    // that, which matches equals counting only the listener's presence.
    val base = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
    val withBook = (base + (book?.hashCode() ?: 0)) * 31
    val withInLib = ((withBook + (sensorData?.hashCode() ?: 0)) * 31 + (if (inLib) 1 else 0)) * 31
    return (((withInLib + (title?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)) * 31 + 0) * 31 + 0
  }

  override fun hide(): EpoxyModel<DialogSixItem> {
    super.hide()
    return this
  }

  fun title(title: String?): DialogSixItemModel {
    if (title == null) {
      // Null is rejected before the bit is set, so bit 3 always means a real string.
      throw IllegalArgumentException("title cannot be null")
    }
    assignedAttributes.set(3)
    onMutation()
    this.title = title
    return this
  }

  override fun id(id: Long): EpoxyModel<DialogSixItem> {
    super.id(id)
    return this
  }

  override fun layout(layoutRes: Int): EpoxyModel<DialogSixItem> {
    throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
  }

  override fun unbind(item: DialogSixItem) {
    super.unbind(item)
    item.listener = null
    item.visibleChangeListener = null
    item.fullVisibleChangeListener = null
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: DialogSixItem,
  ) {
    view.book.name
    System.identityHashCode(view)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: DialogSixItem) {
    // Only states 3 to 6 call listeners. States 4 and 3 report full visibility as true and false
    // with the book id as text, and states 5 and 6 report visibility as true and false with the
    // sensor data. Every case reads view.book, so it must be set.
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
        view.fullVisibleChangeListener?.invoke(false, view.book.id.toString())
        view.book.name
      }

      4 -> {
        view.fullVisibleChangeListener?.invoke(true, view.book.id.toString())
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

      else -> {
      }
    }
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun reset(): EpoxyModel<DialogSixItem> {
    // Clearing the bits means a reused model must get book, sensorData and title again before
    // addTo accepts it.
    assignedAttributes.clear()
    book = null
    sensorData = null
    inLib = false
    title = null
    listener = null
    super.reset()
    return this
  }

  override fun show(): EpoxyModel<DialogSixItem> {
    super.show()
    return this
  }

  override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<DialogSixItem> {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  override fun toString(): String {
    return "DialogSixItemModel_{book_Book=$book, sensorData_ItemSensorData=$sensorData, inLib_Boolean=$inLib" +
      ", title_String=$title}" + super.toString()
  }

  override fun bind(item: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {
    // A previous model of another type gives nothing to compare against, so every field is copied.
    if (previouslyBoundModel !is DialogSixItemModel) {
      bind(item)
      return
    }
    // Calls super directly rather than the one-argument bind, so this path leaves the view's
    // visibility listeners as they were.
    super.bind(item)
    if (book != previouslyBoundModel.book) {
      item.book = book!!
    }
    if (sensorData != previouslyBoundModel.sensorData) {
      item.sensorData = sensorData!!
    }
    if (inLib != previouslyBoundModel.inLib) {
      item.inLib = inLib
    }
    // This matches equals: the listener is pushed only when it switches between null and non-null.
    if ((listener == null) != (previouslyBoundModel.listener == null)) {
      item.listener = listener
    }
    if (title != previouslyBoundModel.title) {
      item.title = title!!
    }
  }

  override fun id(vararg ids: Number?): EpoxyModel<DialogSixItem> {
    super.id(*ids)
    return this
  }

  override fun show(show: Boolean): EpoxyModel<DialogSixItem> {
    super.show(show)
    return this
  }

  override fun id(id1: Long, id2: Long): EpoxyModel<DialogSixItem> {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<DialogSixItem> {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<DialogSixItem> {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<DialogSixItem> {
    super.id(key, id)
    return this
  }
}

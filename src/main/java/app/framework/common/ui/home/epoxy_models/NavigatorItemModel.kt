/*
 * Builds the home feed's full-width navigation row for Epoxy: callers set the list through data
 * and the click callback through onItemClicked, addTo rejects a model whose data was never set,
 * and bind pushes both onto a NavigatorItem created in code. When a view is rebound from an
 * earlier model of this class, only the fields that changed are written, and handlePostBind then
 * calls bindData so the view rebuilds from them. equals and hashCode compare the list by value but
 * the listener only by whether it is null, which is also the rule the diffing bind follows.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import app.reader.model.StoreNavigation

class NavigatorItemModel : EpoxyModel<NavigatorItem>(), GeneratedModel<NavigatorItem> {

  /**
   * Bit 0 is set by data and checked in addTo; reset clears it.
   */
  @JvmField
  val requiredFields = BitSet(2)
  @JvmField
  var navigationItems: List<StoreNavigation>? = null
  @JvmField
  var listener: ((StoreNavigation) -> Unit)? = null

  // The feed's bare id() only reads the id, so the row carries its own.
  init {
    id("navigatorItem")
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // This check runs after the model has been added, so a model without data fails
    // here.
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for storeNavigation")
    }
  }

  override fun buildView(parent: ViewGroup): View {
    return NavigatorItem(parent.context, null).apply {
      layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }
  }

  override fun bind(
    view: NavigatorItem,
    previousModel: EpoxyModel<*>
  ) {
    // A first bind, or a rebind from another model class, writes every field.
    if (previousModel !is NavigatorItemModel) {
      super.bind(view)
      view.storeNavigation = this.navigationItems
      view.listener = listener
      return
    }
    val that = previousModel
    super.bind(view)
    if (this.navigationItems != that.navigationItems) {
      view.storeNavigation = this.navigationItems
    }
    // Only a switch between null and non-null reaches the view, so replacing one non-null listener
    // with another keeps the old one on a reused view.
    if ((this.listener == null) != (that.listener == null)) {
      view.listener = listener
    }
  }

  override fun getDefaultLayout(): Int {
    // Views come from buildView, so there is no layout resource to return.
    throw UnsupportedOperationException(
      "Layout resources are unsupported for views created programmatically."
    )
  }

  override fun layout(layoutRes: Int): EpoxyModel<NavigatorItem> {
    throw UnsupportedOperationException(
      "Layout resources are unsupported with programmatic views."
    )
  }

  override fun bind(view: NavigatorItem) {
    super.bind(view)
    view.storeNavigation = this.navigationItems
    view.listener = listener
  }

  override fun unbind(view: NavigatorItem) {
    super.unbind(view)
    // The listener is cleared before recycle so a pooled view holds no callback from this model.
    view.listener = null
    view.recycle()
  }

  override fun getViewType(): Int {
    return 0
  }

  fun setNavigationItemId(): NavigatorItemModel {
    // Replaces the id set in init with this fixed string.
    super.id("navigationItem")
    return this
  }

  override fun id(id: Long): EpoxyModel<NavigatorItem> {
    super.id(id)
    return this
  }

  override fun id(id: CharSequence?): EpoxyModel<NavigatorItem> {
    super.id(id)
    return this
  }

  override fun id(
    id: CharSequence?,
    key2: Long
  ): EpoxyModel<NavigatorItem> {
    super.id(id, key2)
    return this
  }

  override fun id(
    id: CharSequence?,
    vararg keys: CharSequence?
  ): EpoxyModel<NavigatorItem> {
    super.id(id, *keys)
    return this
  }

  override fun id(vararg ids: Number?): EpoxyModel<NavigatorItem> {
    super.id(*ids)
    return this
  }

  override fun id(
    key1: Long,
    key2: Long
  ): EpoxyModel<NavigatorItem> {
    super.id(key1, key2)
    return this
  }

  override fun show(): EpoxyModel<NavigatorItem> {
    super.show()
    return this
  }

  override fun show(show: Boolean): EpoxyModel<NavigatorItem> {
    super.show(show)
    return this
  }

  override fun hide(): EpoxyModel<NavigatorItem> {
    super.hide()
    return this
  }

  fun onItemClicked(listener: ((StoreNavigation) -> Unit)?): NavigatorItemModel {
    // onMutation runs before the field changes so Epoxy can reject edits to a model already added
    // to a controller.
    onMutation()
    this.listener = listener
    return this
  }

  fun data(storeNavigation: List<StoreNavigation>?): NavigatorItemModel {
    // Null is rejected before the required bit is set, so a failed call leaves the model still
    // failing addTo.
    if (storeNavigation == null) {
      throw IllegalArgumentException("storeNavigation cannot be null")
    }
    requiredFields.set(0)
    onMutation()
    this.navigationItems = storeNavigation
    return this
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    view: NavigatorItem
  ) {
    super.onVisibilityStateChanged(visibilityState, view)
  }
  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: NavigatorItem
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  /**
   * Asks Epoxy to save the view's state when it is unbound and restore it on a later bind.
   */
  override fun shouldSaveViewState(): Boolean {
    return true
  }

  override fun reset(): EpoxyModel<NavigatorItem> {
    requiredFields.clear()
    navigationItems = null
    listener = null
    super.reset()
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is NavigatorItemModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (this.navigationItems != other.navigationItems) {
      return false
    }
    return (this.listener == null) == (other.listener == null)
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // four fields that always hash to 0
    repeat(4) {
      result = 31 * result
    }
    result = 31 * result + (navigationItems?.hashCode() ?: 0)
    // Two models with equal lists and any non-null listeners hash to the same value, just as
    // equals treats them as equal.
    result = 31 * result + (if (listener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "NavigatorItemModel_{storeNavigation_List=" + navigationItems + "}" + super.toString()
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    view: NavigatorItem,
    position: Int
  ) {
    // Compares the model's current hash with the one taken when it was added and throws if they
    // differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(
    view: NavigatorItem,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // bindData runs after every bind path, once all fields are on the view.
    view.bindData()
  }

  fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): NavigatorItemModel {
    super.spanSizeOverride(callback)
    return this
  }

  override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<NavigatorItem> {
    super.spanSizeOverride(callback)
    return this
  }

  override fun getSpanSize(
    spanCount: Int,
    position: Int,
    itemCount: Int
  ): Int {
    // Returning spanCount makes the row take the full width of a grid layout.
    return spanCount
  }
}

/** Adds the home feed's navigation row, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.navigatorItem(modelInitializer: NavigatorItemModel.() -> Unit) {
  // The initializer runs on the new model before it is handed to add.
  add(NavigatorItemModel().apply(modelInitializer))
}

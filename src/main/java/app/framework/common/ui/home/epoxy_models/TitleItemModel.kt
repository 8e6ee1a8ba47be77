/*
 * Builds a full-width section title for the Epoxy home feed from a StoreRecommend, a top margin
 * and a see-more callback taking a String. data is required and checked in addTo; topPadding and
 * onSeeMoreClicked are optional, with margin defaulting to 0 and listener to null. bind writes the
 * margin into the view's MarginLayoutParams and then sets the listener and recommend, and on a
 * rebind from an earlier TitleItemModel only the fields that differ are written. handlePostBind
 * finishes every bind by calling bindData on the view.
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
import app.reader.model.StoreRecommend

class TitleItemModel : EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {

  @JvmField
  val requiredFields = BitSet(3)
  @JvmField
  var recommend: StoreRecommend? = null
  @JvmField
  var margin: Int = 0
  @JvmField
  var listener: ((String) -> Unit)? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // This check runs after the model has been added, so a model without data fails here
    // with IllegalStateException.
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for recommend")
    }
  }

  override fun buildView(parent: ViewGroup): View {
    return TitleItem(parent.context).apply {
      layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }
  }

  override fun bind(
    view: TitleItem,
    previousModel: EpoxyModel<*>
  ) {
    if (previousModel !is TitleItemModel) {
      super.bind(view)
      val margin = this.margin
      // The cast relies on buildView having installed MarginLayoutParams; any other params type
      // would throw ClassCastException.
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = margin
      // Assigning layoutParams back, rather than only editing them, makes the view request a new
      // layout with the new margin.
      view.layoutParams = params
      view.listener = listener
      // The !! relies on data having been called, which addTo enforces; otherwise this throws
      // NullPointerException.
      view.recommend = this.recommend!!
      return
    }
    val that = previousModel
    super.bind(view)
    // Example: topPadding(16) after an earlier model with 0 rewrites topMargin to 16 pixels; equal
    // margins skip the layout pass.
    if (this.margin != that.margin) {
      val newMargin = margin
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = newMargin
      view.layoutParams = params
    }
    if ((this.listener == null) != (that.listener == null)) {
      view.listener = listener
    }
    // recommend is compared with equals, so an equal but distinct object leaves the view
    // untouched.
    if (this.recommend != that.recommend) {
      view.recommend = this.recommend!!
    }
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically."
    )
  }

  override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
    throw UnsupportedOperationException(
        "Layout resources are unsupported with programmatic views."
    )
  }

  override fun bind(view: TitleItem) {
    super.bind(view)
    val margin = this.margin
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = margin
    view.layoutParams = params
    view.listener = listener
    view.recommend = this.recommend!!
  }

  override fun unbind(view: TitleItem) {
    super.unbind(view)
    // Unlike the navigation row, unbind only drops the listener; margin and recommend stay on the
    // view until the next bind overwrites them.
    view.listener = null
  }

  override fun getViewType(): Int {
    return 0
  }

  fun setStringId(id: String): TitleItemModel {
    // Lets callers key the title by a String through a method that returns TitleItemModel rather
    // than the base type.
    super.id(id)
    return this
  }

  override fun id(id: Long): EpoxyModel<TitleItem> {
    super.id(id)
    return this
  }

  override fun id(id: CharSequence?): EpoxyModel<TitleItem> {
    super.id(id)
    return this
  }

  override fun id(
    id: CharSequence?,
    key2: Long
  ): EpoxyModel<TitleItem> {
    super.id(id, key2)
    return this
  }

  override fun id(
    id: CharSequence?,
    vararg keys: CharSequence?
  ): EpoxyModel<TitleItem> {
    super.id(id, *keys)
    return this
  }

  override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
    super.id(*ids)
    return this
  }

  override fun id(
    key1: Long,
    key2: Long
  ): EpoxyModel<TitleItem> {
    super.id(key1, key2)
    return this
  }

  override fun show(): EpoxyModel<TitleItem> {
    super.show()
    return this
  }

  override fun show(show: Boolean): EpoxyModel<TitleItem> {
    super.show(show)
    return this
  }

  override fun hide(): EpoxyModel<TitleItem> {
    super.hide()
    return this
  }

  fun onSeeMoreClicked(listener: ((String) -> Unit)?): TitleItemModel {
    onMutation()
    this.listener = listener
    return this
  }

  fun topPadding(margin: Int): TitleItemModel {
    // onMutation comes first so Epoxy can refuse changes to a model already added to a controller.
    onMutation()
    this.margin = margin
    return this
  }

  fun data(recommend: StoreRecommend?): TitleItemModel {
    // A null recommend throws before the required bit is set.
    if (recommend == null) {
      throw IllegalArgumentException("recommend cannot be null")
    }
    requiredFields.set(0)
    onMutation()
    this.recommend = recommend
    return this
  }

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    view: TitleItem
  ) {
    super.onVisibilityStateChanged(visibilityState, view)
  }
  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: TitleItem
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  override fun reset(): EpoxyModel<TitleItem> {
    // This also clears the required mark, so data must be called again before the next
    // addTo.
    requiredFields.clear()
    recommend = null
    margin = 0
    listener = null
    super.reset()
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is TitleItemModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (this.recommend != other.recommend) {
      return false
    }
    if (this.margin != other.margin) {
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
    result = 31 * result + (recommend?.hashCode() ?: 0)
    // margin is added as is, so models differing only by margin, say 0 and 16, hash differently.
    result = 31 * result + margin
    // The listener adds only 1 or 0, matching equals, which ignores which callback is set.
    result = 31 * result + (if (listener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "TitleItemModel_{recommend_StoreRecommend=" + recommend + ", margin_Int=" + margin + "}" + super.toString()
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    view: TitleItem,
    position: Int
  ) {
    // Throws if the model's hash no longer matches the one taken when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(
    view: TitleItem,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // bindData runs last, after margin, listener and recommend are on the view.
    view.bindData()
  }

  fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): TitleItemModel {
    super.spanSizeOverride(callback)
    return this
  }

  override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
    super.spanSizeOverride(callback)
    return this
  }

  override fun getSpanSize(
    spanCount: Int,
    position: Int,
    itemCount: Int
  ): Int {
    // The title spans all columns of a grid.
    return spanCount
  }
}

/** Adds a section title, set up by [modelInitializer], to this collector. */
inline fun ModelCollector.titleItem(modelInitializer: TitleItemModel.() -> Unit) {
  add(TitleItemModel().apply(modelInitializer))
}

/*
 * Describes one full-width banner tile for an Epoxy home list, backed by a TopicStreamerItem view
 * built in code. A controller sets the HomeBanner and the posId, both required, tracked in
 * setFlags and checked in addTo, plus a position number and two callbacks. bind copies these onto
 * the view, and handlePostBind then calls onBound. Visibility events are not interpreted here: the
 * view receives onVisible and the raw state number. equals and hashCode decide whether a rebuilt
 * model differs, and the diff bind copies only the fields that changed.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.reader.model.HomeBanner;

public final class TopicStreamerItemModel extends EpoxyModel implements GeneratedModel<TopicStreamerItem> {
  /**
   * Bit 0 is set by data and bit 1 by posId; no other bit is set in this code.
   */
  public final BitSet setFlags = new BitSet(5);

  public HomeBanner recommendBanner_StoreRecommendBanner;

  public String posId_String;

  /**
   * Never copied to the view; it matters only through equals, hashCode and toString, so a
   * different position makes the model differ.
   */
  public int realPos = 0;

  /**
   * Click callback that receives a String and the banner; equals, hashCode and the diff bind check
   * only whether it is null.
   */
  public Function2<? super String, ? super HomeBanner, Unit> listener_OnShowListener = null;

  public Function2<? super Boolean, ? super HomeBanner, Unit> visibleChangeListener_OnVisibleChangeListener = null;

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicStreamerItem o, int position) {
    // With Epoxy's debug validation on, this throws if hashCode no longer matches the value
    // recorded at add time, for example after position() was called on a model that is already
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TopicStreamerItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // onBound runs once all fields are on the view, so it can rely on posId and recommendBanner
    // both being set.
    object.onBound();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // posId is checked before recommendBanner, so when both are missing the posId message is
    // thrown.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for posId");
    }
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for recommendBanner");
    }
  }

  @Override
  public void unbind(Object o) {
    TopicStreamerItem object = (TopicStreamerItem) o;
    super.unbind(object);
    // Listeners are dropped so a recycled view keeps no callbacks from the old model; posId and
    // the banner stay until the next bind.
    object.setListener(null);
    object.setVisibleChangeListener(null);
  }

  public TopicStreamerItemModel() {
    super();
  }

  @Override
  public View buildView(ViewGroup parent) {
    TopicStreamerItem v = new TopicStreamerItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "MixedMutableAndImmutable"
  })
  public void bind(Object o) {
    TopicStreamerItem object = (TopicStreamerItem) o;
    // The full bind pushes every field: listeners go through setters, while posId and
    // recommendBanner are assigned directly.
    super.bind(object);
    object.posId = posId_String;
    object.setVisibleChangeListener(visibleChangeListener_OnVisibleChangeListener);
    object.setListener(listener_OnShowListener);
    object.recommendBanner = recommendBanner_StoreRecommendBanner;
  }

  @Override
  public void bind(Object o, EpoxyModel previousModel) {
    TopicStreamerItem object = (TopicStreamerItem) o;
    // Any other previous model type leaves nothing to diff against, so every field is bound.
    if (!(previousModel instanceof TopicStreamerItemModel)) {
      bind(object);
      return;
    }
    TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
    super.bind(object);
    // posId and the banner are compared with equals, but listeners only by null-ness. Replacing
    // one non-null listener with another therefore leaves the view's current listener in place.
    if ((posId_String == null ? that.posId_String != null : !posId_String.equals(that.posId_String))) {
      object.posId = posId_String;
    }
    if ((visibleChangeListener_OnVisibleChangeListener == null) != (that.visibleChangeListener_OnVisibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener_OnVisibleChangeListener);
    }
    if ((listener_OnShowListener == null) != (that.listener_OnShowListener == null)) {
      object.setListener(listener_OnShowListener);
    }
    if ((recommendBanner_StoreRecommendBanner == null ? that.recommendBanner_StoreRecommendBanner != null : !recommendBanner_StoreRecommendBanner.equals(that.recommendBanner_StoreRecommendBanner))) {
      object.recommendBanner = recommendBanner_StoreRecommendBanner;
    }
  }

  /**
   * Each id overload calls the base method and returns this for chaining; withId forwards a String
   * to id(CharSequence).
   */
  public TopicStreamerItemModel withId(String key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object o) {
    TopicStreamerItem object = (TopicStreamerItem) o;
    // Every visibility-change call reaches the view with no arguments; the percentages and sizes
    // go only to the base class.
    object.onVisible();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object o) {
    TopicStreamerItem object = (TopicStreamerItem) o;
    // The raw state number goes to the view unchanged, so the view decides what it means.
    object.onVisibilityState(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Required. A null banner throws before bit 0 is set, so a failed call does not satisfy addTo.
   */
  public TopicStreamerItemModel data(HomeBanner recommendBanner) {
    if (recommendBanner == null) {
      throw new IllegalArgumentException("recommendBanner cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.recommendBanner_StoreRecommendBanner = recommendBanner;
    return this;
  }

  /**
   * Required. Null throws before bit 1 is set.
   */
  public TopicStreamerItemModel posId(String posId) {
    if (posId == null) {
      throw new IllegalArgumentException("posId cannot be null");
    }
    setFlags.set(1);
    onMutation();
    this.posId_String = posId;
    return this;
  }

  /**
   * Any int is accepted. onMutation runs first so Epoxy's debug validation can reject the change
   * on a model that is already added.
   */
  public TopicStreamerItemModel position(int realPos) {
    onMutation();
    this.realPos = realPos;
    return this;
  }

  /**
   * Null is accepted and clears the callback; unbind also clears it on the view.
   */
  public TopicStreamerItemModel onItemClicked(
      Function2<? super String, ? super HomeBanner, Unit> listener) {
    onMutation();
    this.listener_OnShowListener = listener;
    return this;
  }

  public TopicStreamerItemModel onItemVisibleChangeListener(
      Function2<? super Boolean, ? super HomeBanner, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener_OnVisibleChangeListener = visibleChangeListener;
    return this;
  }

  public TopicStreamerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // Clearing setFlags makes addTo require data and posId again when the model is reused.
    setFlags.clear();
    recommendBanner_StoreRecommendBanner = null;
    posId_String = null;
    realPos = 0;
    listener_OnShowListener = null;
    visibleChangeListener_OnVisibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the whole span count, so the banner fills a grid row, for example all 4 spans of 4.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    return "TopicStreamerItemModel_{"
        + "recommendBanner_StoreRecommendBanner=" + recommendBanner_StoreRecommendBanner
        + ", posId_String=" + posId_String
        + ", realPos=" + realPos
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopicStreamerItemModel)) return false;
    // super.equals covers base model state such as the id before the fields here are compared.
    if (!super.equals(o)) return false;
    TopicStreamerItemModel that = (TopicStreamerItemModel) o;
    if (recommendBanner_StoreRecommendBanner != null ? !recommendBanner_StoreRecommendBanner.equals(that.recommendBanner_StoreRecommendBanner) : that.recommendBanner_StoreRecommendBanner != null) {
      return false;
    }
    if (posId_String != null ? !posId_String.equals(that.posId_String) : that.posId_String != null) {
      return false;
    }
    if (realPos != that.realPos) {
      return false;
    }
    if ((listener_OnShowListener == null) != (that.listener_OnShowListener == null)) {
      return false;
    }
    if ((visibleChangeListener_OnVisibleChangeListener == null) != (that.visibleChangeListener_OnVisibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // mixes super.hashCode() with constant terms before the field hashes
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Starts from super.hashCode() times 31^5 (28629151), wrapping on overflow, then adds each
    // field as 31 * result + term; each listener adds 1 or 0.
    result = result + (recommendBanner_StoreRecommendBanner != null ? recommendBanner_StoreRecommendBanner.hashCode() : 0);
    result = 31 * result + (posId_String != null ? posId_String.hashCode() : 0);
    result = 31 * result + realPos;
    result = 31 * result + (listener_OnShowListener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener_OnVisibleChangeListener != null ? 1 : 0);
    return result;
  }

  /**
   * show and hide call the base method and return this so calls can be chained.
   */
  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }
}

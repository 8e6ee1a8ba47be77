/*
 * Adds builder-style setters, identity, equality and a fixed layout to PaymentChannelTitleItem,
 * whose currentMode flag is the only state handled here. onlyOneChannel writes that flag after
 * onMutation, reset restores it to false, and equals, hashCode and toString all read it. A flipped
 * flag therefore makes the controller treat the model as changed. Binding itself is left to the
 * parent class; the pre- and post-bind hooks only check that the model was not changed after being
 * added or during binding.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem
    implements GeneratedModel<ViewBindingHolder>, PaymentChannelTitleItemBuilder {
  // Runs before the holder is bound.
  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position_epoxyGeneratedModel) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);
  }

  /**
   * No required-field check follows, so the model can be added without calling any setter.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Runs after the holder is bound.
  @Override
  public final void handlePostBind(final ViewBindingHolder object, final int position_epoxyGeneratedModel) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  /**
   * Every instance that takes the default id gets this same string id.
   */
  public final PaymentChannelTitleItem_ setDefaultId(
      ) {
    super.id("paymentChannelTitleItem");
    return this;
  }

  /**
   * The value is stored in currentMode, and toString prints it under the onlyOneChannel label.
   */
  public final PaymentChannelTitleItem_ onlyOneChannel(boolean onlyOneChannel) {
    onMutation();
    currentMode = onlyOneChannel;
    return this;
  }

  /**
   * Resource used when layout(int) has not been called.
   */
  @Override
  public final int getDefaultLayout() {
    return R.layout.payment_item_channel_title;
  }

  @Override
  public final PaymentChannelTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public final PaymentChannelTitleItem_ setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Puts the flag back to false before the base reset.
   */
  @Override
  public final PaymentChannelTitleItem_ reset() {
    currentMode = false;
    super.reset();
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentChannelTitleItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * The visibility and unbind overrides only delegate to the parent class.
   */
  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  /**
   * Apart from the base comparison, only currentMode decides equality.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentChannelTitleItem_)) return false;
    if (!super.equals(o)) return false;
    PaymentChannelTitleItem_ that = (PaymentChannelTitleItem_) o;
    if (currentMode != that.currentMode) {
      return false;
    }
    return true;
  }

  /**
   * Four zero terms follow the base hash, then the flag adds 1 or 0; with base hash h and the flag
   * true, the result is h·31^5 + 1.
   */
  @Override
  public final int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (currentMode ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "PaymentChannelTitleItem_{" +
        "onlyOneChannel=" + currentMode +
        "}" + super.toString();
  }
}

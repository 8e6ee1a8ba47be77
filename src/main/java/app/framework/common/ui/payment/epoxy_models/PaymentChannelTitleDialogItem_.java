/*
 * Epoxy model for the title row of the payment-channel dialog, bound with
 * payment_item_channel_dialog_title and holding a single boolean, currentMode. It can take a fixed
 * id from withDefaultId(), and its setter and id overrides return this type for chaining. As with
 * the other models, addTo records the hash, and both bind hooks throw if it has changed.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public class PaymentChannelTitleDialogItem_ extends PaymentChannelTitleDialogItem implements GeneratedModel<ViewBindingHolder>, PaymentChannelTitleDialogItemBuilder {

  @Override
  public final int getDefaultLayout() {
    return R.layout.payment_item_channel_dialog_title;
  }

  /**
   * Uses a fixed string key, so every model given this id has the same id as every other; two such
   * title rows in one list would have equal ids.
   */
  public final PaymentChannelTitleDialogItem_ withDefaultId() {
    super.id("paymentChannelTitleDialogItem");
    return this;
  }

  /**
   * onMutation() runs before the write; this flag is the only field the class adds to equals and
   * hashCode.
   */
  public final PaymentChannelTitleDialogItem_ currentMode(boolean currentMode) {
    onMutation();
    this.currentMode = currentMode;
    return this;
  }

  /**
   * Adds the model to the controller's list, then records the hash that the bind hooks compare
   * against.
   */
  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(CharSequence key, long identifierOffset) {
    super.id(key, identifierOffset);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(CharSequence key,
      CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(Number[] keys) {
    super.id(keys);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentChannelTitleDialogItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Only currentMode is cleared here; the rest is left to super.reset().
   */
  @Override
  public final PaymentChannelTitleDialogItem_ reset() {
    this.currentMode = false;
    super.reset();
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentChannelTitleDialogItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelTitleDialogItem_ that = (PaymentChannelTitleDialogItem_) o;
    // Equality reduces to the superclass check plus currentMode, so two otherwise equal models
    // holding true and false differ.
    if (currentMode != that.currentMode) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // base hash from the superclass
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // The result is h*28629151 plus 1 or 0, with h the superclass hash. For h = 2 that gives
    // 57258302 or 57258303, and any h above 75 wraps around the int range.
    result = result + (currentMode ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The value of currentMode is printed under the label onlyOneChannel.
    return "PaymentChannelTitleDialogItem_{" +
        "onlyOneChannel=" + currentMode +
        "}" + super.toString();
  }
}

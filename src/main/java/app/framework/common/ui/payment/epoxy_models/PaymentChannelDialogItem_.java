/*
 * Epoxy model for one payment-channel row in a dialog, bound with the payment_item_channel_dialog
 * layout. Chained setters supply the channel, an int layout type, the selected, hide-mark and
 * discount-hint flags, and a callback that receives a String. Once configured, the model is added
 * to a controller, and its hashCode() is then checked before and after binding, so every hashed
 * field must be settled by then. reset() restores the defaults, and equals and hashCode span all
 * six fields.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import app.reader.model.PaymentChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one channel row in the dialog. Each setter calls onMutation(), so the checks in
 * handlePreBind and handlePostBind compare against the state recorded in addTo.
 */
public class PaymentChannelDialogItem_ extends PaymentChannelDialogItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public final int getDefaultLayout() {
    return R.layout.payment_item_channel_dialog;
  }

  /**
   * super.addTo places the model in the controller's list, and the state recording follows it.
   */
  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The recorded state is what handlePreBind and handlePostBind later validate against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws with this message when hashCode() no longer equals the value saved in addTo, for
    // example if the PaymentChannel object is changed in place after the model was added.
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

  /**
   * Does the same as id(CharSequence) and also returns this type.
   */
  public final PaymentChannelDialogItem_ withId(CharSequence key) {
    super.id(key);
    return this;
  }

  public final PaymentChannelDialogItem_ paymentChannel(PaymentChannel paymentChannel) {
    onMutation();
    this.paymentChannel = paymentChannel;
    return this;
  }

  public final PaymentChannelDialogItem_ layoutType(int layoutType) {
    onMutation();
    this.layoutType = layoutType;
    return this;
  }

  public final PaymentChannelDialogItem_ selected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public final PaymentChannelDialogItem_ hideSelectedMark(boolean hideSelectedMark) {
    onMutation();
    this.hideSelectedMark = hideSelectedMark;
    return this;
  }

  public final PaymentChannelDialogItem_ showDiscountHint(boolean showDiscountHint) {
    onMutation();
    this.showDiscountHint = showDiscountHint;
    return this;
  }

  /**
   * The callback is compared with its own equals, so a fresh instance on each rebuild makes this
   * model unequal to the one built before, which the library treats as a change.
   */
  public final PaymentChannelDialogItem_ onChannelSelected(Function1<? super String, Unit> onChannelSelected) {
    onMutation();
    this.onChannelSelected = onChannelSelected;
    return this;
  }

  /**
   * These id overrides return PaymentChannelDialogItem_, so setters can be chained after an id
   * call.
   */
  @Override
  public final PaymentChannelDialogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ id(CharSequence key, long identifierOffset) {
    super.id(key, identifierOffset);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ id(Number[] keys) {
    super.id(keys);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Sets the id from a String but returns nothing, so unlike withId(CharSequence) it ends a call
   * chain.
   */
  public final void withId(String id) {
    super.id(id);
  }

  @Override
  public final PaymentChannelDialogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentChannelDialogItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * layoutType goes back to 0 and every flag to false before super.reset() clears the base model's
   * state.
   */
  @Override
  public final PaymentChannelDialogItem_ reset() {
    this.onChannelSelected = null;
    this.paymentChannel = null;
    this.layoutType = 0;
    this.selected = false;
    this.hideSelectedMark = false;
    this.showDiscountHint = false;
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
    if (!(o instanceof PaymentChannelDialogItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelDialogItem_ that = (PaymentChannelDialogItem_) o;
    // Null-safe checks: two nulls match, and a null against a non-null does not.
    if (onChannelSelected != null ? !onChannelSelected.equals(that.onChannelSelected) : that.onChannelSelected != null) {
      return false;
    }
    if (paymentChannel != null ? !paymentChannel.equals(that.paymentChannel) : that.paymentChannel != null) {
      return false;
    }
    // Primitive fields compare directly, so layoutType 1 against 2 makes the models unequal.
    if (layoutType != that.layoutType) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (hideSelectedMark != that.hideSelectedMark) {
      return false;
    }
    if (showDiscountHint != that.showDiscountHint) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // base hash from the superclass
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // The base is the superclass hash times 31 to the fifth power (28629151). The first field is
    // added to it directly, and each later field multiplies the sum by 31 first. With every other
    // term at 0, selected true adds 31*31 = 961 more than false.
    result = result + (onChannelSelected != null ? onChannelSelected.hashCode() : 0);
    result = 31 * result + (paymentChannel != null ? paymentChannel.hashCode() : 0);
    // layoutType is added as its raw int value.
    result = 31 * result + layoutType;
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (hideSelectedMark ? 1 : 0);
    result = 31 * result + (showDiscountHint ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "PaymentChannelDialogItem_{" +
        "paymentChannel=" + paymentChannel +
        ", orderType=" + layoutType +
        ", selected=" + selected +
        ", onlyOneChannel=" + hideSelectedMark +
        ", skusIsSelect=" + showDiscountHint +
        "}" + super.toString();
  }
}

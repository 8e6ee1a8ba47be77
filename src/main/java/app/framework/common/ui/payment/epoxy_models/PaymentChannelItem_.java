/*
 * Epoxy model for a payment-channel tag, bound with the item_payment_sku_tag layout. Chained
 * setters supply the String callback, the channel, and the selected and single-channel flags
 * before the model is added to a controller. addTo records its state, and the pre- and post-bind
 * hooks compare hashCode() with it, so no hashed field may change afterwards. equals, hashCode and
 * reset() also cover layoutType, which no setter here writes.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.reader.model.PaymentChannel;

public class PaymentChannelItem_ extends PaymentChannelItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_payment_sku_tag;
  }

  /**
   * Stores the callback, which receives a String, in onChannelSelected.
   */
  public final PaymentChannelItem_ clickListener(
      Function1<? super String, Unit> listener) {
    onMutation();
    this.onChannelSelected = listener;
    return this;
  }

  /**
   * onMutation() runs before the write, so calling this after addTo fails the validation in
   * handlePreBind and handlePostBind.
   */
  public final PaymentChannelItem_ paymentChannel(PaymentChannel paymentChannel) {
    onMutation();
    this.paymentChannel = paymentChannel;
    return this;
  }

  /**
   * Writes the selected flag, which counts in equals and hashCode.
   */
  public final PaymentChannelItem_ isSelected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  /**
   * Writes hideSelectedMark, so the parameter name and the field name differ.
   */
  public final PaymentChannelItem_ onlyOneChannel(boolean onlyOneChannel) {
    onMutation();
    this.hideSelectedMark = onlyOneChannel;
    return this;
  }

  /**
   * super.addTo adds the model to the controller's list, and addWithDebugValidation then records
   * the hash checked at bind time.
   */
  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws when the hash no longer matches the recorded one, for example if a channel object is
    // changed in place after addTo.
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
  public final PaymentChannelItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentChannelItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentChannelItem_ id(CharSequence key, long identifierOffset) {
    super.id(key, identifierOffset);
    return this;
  }

  @Override
  public final PaymentChannelItem_ id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentChannelItem_ id(Number[] keys) {
    super.id(keys);
    return this;
  }

  @Override
  public final PaymentChannelItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Same as id(CharSequence), but typed for a String and returning this type.
   */
  public final PaymentChannelItem_ withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentChannelItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final PaymentChannelItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentChannelItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentChannelItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentChannelItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Clears all five fields, layoutType included, before super.reset().
   */
  @Override
  public final PaymentChannelItem_ reset() {
    this.onChannelSelected = null;
    this.paymentChannel = null;
    this.layoutType = 0;
    this.selected = false;
    this.hideSelectedMark = false;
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
    if (!(o instanceof PaymentChannelItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelItem_ that = (PaymentChannelItem_) o;
    // Null-safe checks: two nulls match, and a null against a non-null does not; the callback uses
    // its own equals.
    if (onChannelSelected != null ? !onChannelSelected.equals(that.onChannelSelected) : that.onChannelSelected != null) {
      return false;
    }
    if (paymentChannel != null ? !paymentChannel.equals(that.paymentChannel) : that.paymentChannel != null) {
      return false;
    }
    if (layoutType != that.layoutType) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (hideSelectedMark != that.hideSelectedMark) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // base hash from the superclass
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // The base is the superclass hash times 28629151 (31 to the fifth power). onChannelSelected is
    // added directly, and each later field multiplies by 31 first. With everything else at 0,
    // hideSelectedMark true adds exactly 1 and selected true adds 31.
    result = result + (onChannelSelected != null ? onChannelSelected.hashCode() : 0);
    result = 31 * result + (paymentChannel != null ? paymentChannel.hashCode() : 0);
    result = 31 * result + layoutType;
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (hideSelectedMark ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The callback is left out of the printed text.
    return "PaymentChannelItem_{" +
        "paymentChannel=" + paymentChannel +
        ", orderType=" + layoutType +
        ", selected=" + selected +
        ", onlyOneChannel=" + hideSelectedMark +
        "}" + super.toString();
  }
}

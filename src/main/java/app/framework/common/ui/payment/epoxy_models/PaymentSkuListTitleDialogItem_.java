/*
 * Adds builder-style setters, identity, equality and the payment_sku_list_title_dialog_item layout
 * to PaymentSkuListTitleDialogItem, managing its upPercent and topUpFirst fields. Both setters
 * call onMutation before writing, and reset restores 0 and false. equals, hashCode and toString
 * read both fields, so a change to either marks the model as different to the controller. Binding
 * is left to the parent class; the pre- and post-bind hooks only check that the model was not
 * changed after it was added or while it was bound.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public class PaymentSkuListTitleDialogItem_ extends PaymentSkuListTitleDialogItem
    implements GeneratedModel<ViewBindingHolder>, PaymentSkuListTitleDialogItemBuilder {
  // Runs before the holder is bound.
  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position_epoxyGeneratedModel) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position_epoxyGeneratedModel);
  }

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
   * Every instance that takes the default id gets the same string id.
   */
  public final PaymentSkuListTitleDialogItem_ setDefaultId(
      ) {
    super.id("paymentSkuListTitleDialogItem");
    return this;
  }

  /**
   * Stored in topUpFirst, which toString prints under the label first.
   */
  public final PaymentSkuListTitleDialogItem_ setFirst(boolean first) {
    onMutation();
    topUpFirst = first;
    return this;
  }

  /**
   * Any int is stored; no range check is made here.
   */
  public final PaymentSkuListTitleDialogItem_ setUpPercent(int upPercent) {
    onMutation();
    this.upPercent = upPercent;
    return this;
  }

  /**
   * Resource used when layout(int) has not been called.
   */
  @Override
  public final int getDefaultLayout() {
    return R.layout.payment_sku_list_title_dialog_item;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Clears both fields to 0 and false before the base reset.
   */
  @Override
  public final PaymentSkuListTitleDialogItem_ reset() {
    upPercent = 0;
    topUpFirst = false;
    super.reset();
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentSkuListTitleDialogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * These overrides pass straight through to the parent class.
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
   * Equal only when the base comparison, upPercent and topUpFirst all match.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentSkuListTitleDialogItem_)) return false;
    if (!super.equals(o)) return false;
    PaymentSkuListTitleDialogItem_ that = (PaymentSkuListTitleDialogItem_) o;
    if (upPercent != that.upPercent) {
      return false;
    }
    if (topUpFirst != that.topUpFirst) {
      return false;
    }
    return true;
  }

  /**
   * With base hash h, the result is (h·31^5 + upPercent)·31 + (topUpFirst ? 1 : 0). For example,
   * upPercent 20 with topUpFirst true gives (h·31^5 + 20)·31 + 1, wrapping on int overflow.
   */
  @Override
  public final int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + upPercent;
    result = 31 * result + (topUpFirst ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "PaymentSkuListTitleDialogItem_{" +
        "upPercent=" + upPercent +
        ", first=" + topUpFirst +
        "}" + super.toString();
  }
}

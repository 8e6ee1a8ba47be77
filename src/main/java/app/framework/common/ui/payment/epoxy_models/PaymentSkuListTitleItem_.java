/*
 * Adds builder-style setters, identity, equality and the payment_sku_list_title_item layout to
 * PaymentSkuListTitleItem, managing the same upPercent and topUpFirst fields as the dialog
 * variant. Its setters are named first and upPercent and call onMutation before writing. reset
 * returns the fields to 0 and false, and equals, hashCode and toString read both, so changing
 * either one makes the controller see a different model. Binding belongs to the parent class; the
 * pre- and post-bind hooks only validate that nothing changed after the model was added or during
 * the bind.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

public class PaymentSkuListTitleItem_ extends PaymentSkuListTitleItem
    implements GeneratedModel<ViewBindingHolder>, PaymentSkuListTitleItemBuilder {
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
   * Writes topUpFirst, which toString reports under the label first.
   */
  public final PaymentSkuListTitleItem_ first(boolean first) {
    onMutation();
    topUpFirst = first;
    return this;
  }

  /**
   * Fixed string id, shared by every instance that takes the default.
   */
  public final PaymentSkuListTitleItem_ setDefaultId(
      ) {
    super.id("paymentSkuListTitleItem");
    return this;
  }

  /**
   * Alias for spanSizeOverride that returns this type for chaining.
   */
  public final PaymentSkuListTitleItem_ setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Any int is stored as given; reset returns it to 0.
   */
  public final PaymentSkuListTitleItem_ upPercent(int upPercent) {
    onMutation();
    this.upPercent = upPercent;
    return this;
  }

  /**
   * Resource used when layout(int) has not been called.
   */
  @Override
  public final int getDefaultLayout() {
    return R.layout.payment_sku_list_title_item;
  }

  @Override
  public final PaymentSkuListTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Both fields go back to 0 and false before the base reset runs.
   */
  @Override
  public final PaymentSkuListTitleItem_ reset() {
    upPercent = 0;
    topUpFirst = false;
    super.reset();
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final PaymentSkuListTitleItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * These overrides only delegate to the parent class.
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
   * Equal only when the base comparison, upPercent and topUpFirst all agree.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentSkuListTitleItem_)) return false;
    if (!super.equals(o)) return false;
    PaymentSkuListTitleItem_ that = (PaymentSkuListTitleItem_) o;
    if (upPercent != that.upPercent) {
      return false;
    }
    if (topUpFirst != that.topUpFirst) {
      return false;
    }
    return true;
  }

  /**
   * With base hash h the result is (h·31^5 + upPercent)·31 + (topUpFirst ? 1 : 0); for example
   * upPercent 5 with topUpFirst false gives (h·31^5 + 5)·31, wrapping on int overflow.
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
    return "PaymentSkuListTitleItem_{" +
        "upPercent=" + upPercent +
        ", first=" + topUpFirst +
        "}" + super.toString();
  }
}

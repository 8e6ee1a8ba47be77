/*
 * Completes the week card model with what the list needs around its bind. The parent class fills
 * the offer's text and price from the binding and sets its click target; this class adds the
 * required check on skus, a fixed default id, the setters and the equality that drives rebinding.
 * Unlike the rows built in code, it uses the week SKU dialog layout, which getDefaultLayout
 * returns and layout() may replace.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;
import app.framework.common.ui.payment.SkuWrapper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model of the week card offer in the week card dialog. skus is required.
 */
public class WeekCardSkuItem_ extends WeekCardSkuItem implements GeneratedModel<ViewBindingHolder> {
  /**
   * Bit 0 records that skus was set; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  @Override
  public int getDefaultLayout() {
    return R.layout.item_payment_week_sku_dialog;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Without this check, binding would reach the parent's lateinit skus unset and fail there
    // instead of here.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for skus");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // Only validates; the parent's bind has already filled the views.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Gives the model the fixed id "weekCardSkuItem", so one such row fits a controller's list.
   */
  public WeekCardSkuItem_ defaultId() {
    super.id("weekCardSkuItem");
    return this;
  }

  public WeekCardSkuItem_ skus(SkuWrapper skus) {
    // Null is refused before the bit is set, so a failed call leaves the model still without its
    // offer.
    if (skus == null) {
      throw new IllegalArgumentException("skus cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation lets the library reject a change made after the model was added to a controller.
    onMutation();
    this.skus = skus;
    return this;
  }

  public WeekCardSkuItem_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WeekCardSkuItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WeekCardSkuItem_ layout(int layoutRes) {
    // Passes the layout on, since this model inflates a layout resource instead of building its
    // view in code.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WeekCardSkuItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public WeekCardSkuItem_ show() {
    super.show();
    return this;
  }

  @Override
  public WeekCardSkuItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WeekCardSkuItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public WeekCardSkuItem_ reset() {
    assignedAttributes.clear();
    // With skus and its bit cleared, a reset model must get a new offer before it can be added
    // again.
    this.skus = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeekCardSkuItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeekCardSkuItem_ that = (WeekCardSkuItem_) o;
    if (skus != null ? !skus.equals(that.skus) : that.skus != null) {
      return false;
    }
    // The click listener counts only by being set or not, so a new lambda on each build does not
    // force a rebind.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // With skus hash S and a listener set, the result is 31·(B+S)+1, where B is the base hash
    // times 31 to the fifth.
    result = result + (skus != null ? skus.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeekCardSkuItem_{" +
        "skus=" + skus +
        "}" + super.toString();
  }
}

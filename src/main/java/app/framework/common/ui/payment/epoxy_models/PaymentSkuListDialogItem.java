/*
 * Feeds a list of SKU models into a PaymentHorizontalScroller that forms one row of the payment
 * dialog. addTo refuses the row until models has been set. On bind the selected position goes to
 * the scroller before the models, and handlePostBind then calls setModelsToController, so that
 * call comes only after both values are in place. equals compares the selected position and the
 * list, whose equals compares the models in it one by one, so rebuilding an equal list does not
 * rebind the row.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

/**
 * Model for the PaymentHorizontalScroller row that lists the SKUs of the payment dialog. models
 * is required; selectPos is the SKU to scroll to once the models are set.
 */
public class PaymentSkuListDialogItem extends EpoxyModel<PaymentHorizontalScroller> implements GeneratedModel<PaymentHorizontalScroller> {
  /**
   * Bit 0 records that models was set; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  int selectPos = 0;

  List<? extends EpoxyModel<?>> models;

  @Override
  public PaymentHorizontalScroller buildView(ViewGroup parent) {
    PaymentHorizontalScroller v = new PaymentHorizontalScroller(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a row with no models fails when the list is built
    // rather than at bind.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for models");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaymentHorizontalScroller object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentHorizontalScroller object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so this call sees the selection and the models that bind has just set on
    // the scroller.
    object.setModelsToController();
  }

  @Override
  public void bind(PaymentHorizontalScroller object) {
    super.bind(object);
    object.setSelectedPosition(selectPos);
    object.setModels(models);
  }

  @Override
  public void unbind(PaymentHorizontalScroller object) {
    // The scroller keeps its models on unbind; the next bind replaces them through setModels.
    super.unbind(object);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "paymentSkuListDialogItem", so one such row fits a controller's list.
   */
  public PaymentSkuListDialogItem setDefaultId() {
    super.id("paymentSkuListDialogItem");
    return this;
  }

  public PaymentSkuListDialogItem selectPos(int selectPos) {
    onMutation();
    this.selectPos = selectPos;
    return this;
  }

  public PaymentSkuListDialogItem models(List<? extends EpoxyModel<?>> models) {
    // Null is refused before the bit is set; an empty list is accepted and still counts as set.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation lets the library reject a change made after the model was added to a controller.
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PaymentSkuListDialogItem spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem show() {
    super.show();
    return this;
  }

  @Override
  public PaymentSkuListDialogItem show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentSkuListDialogItem hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentSkuListDialogItem reset() {
    assignedAttributes.clear();
    // With the bit and the list cleared, a reset row must get models again before it can be added.
    this.selectPos = 0;
    this.models = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSkuListDialogItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSkuListDialogItem that = (PaymentSkuListDialogItem) o;
    if (selectPos != that.selectPos) {
      return false;
    }
    // A null list equals only another null list, which is the state a reset model is in.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Example: selectPos 2 and a list with hash L give 31·(B+2)+L, where B is the base hash times
    // 31 to the fifth.
    result = result + selectPos;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentSkuListDialogItem{" +
        "selectPos=" + selectPos +
        ", models=" + models +
        "}" + super.toString();
  }
}

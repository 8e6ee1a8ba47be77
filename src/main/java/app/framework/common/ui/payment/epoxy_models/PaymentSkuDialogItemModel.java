/*
 * Turns one SKU of the payment dialog into a bound PaymentSkuDialogItem row. Setters store the
 * row's index, the selected index, the SKU and the click listener, and addTo refuses the model if
 * no SKU was given. bind copies those values onto the view, and handlePostBind then calls the
 * view's own bind, so the view draws only once every field is in place. equals and hashCode decide
 * when the list rebinds a row: they compare the indexes and the SKU by value, but the listener
 * only by whether it is set.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.ViewGroup;

import app.framework.common.ui.payment.SkuWrapper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one PaymentSkuDialogItem in the SKU list of the payment dialog. sku is required;
 * the row shows as selected when selectPos equals realIndex, and the listener gets realIndex.
 */
public class PaymentSkuDialogItemModel extends EpoxyModel<PaymentSkuDialogItem> implements GeneratedModel<PaymentSkuDialogItem> {
  /**
   * Bit 0 records that sku was set; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  int realIndex = 0;

  int selectPos = 0;

  SkuWrapper sku;

  Function1<? super Integer, Unit> listener = null;

  @Override
  public PaymentSkuDialogItem buildView(ViewGroup parent) {
    PaymentSkuDialogItem v = new PaymentSkuDialogItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a model with no SKU fails here instead of when it is
    // bound.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for sku");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaymentSkuDialogItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentSkuDialogItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Must follow bind, which has just set position, selection, product and listener on the view.
    object.bind();
  }

  @Override
  public void bind(PaymentSkuDialogItem object) {
    super.bind(object);
    object.setPosition(realIndex);
    object.setSelectedPosition(selectPos);
    object.product = sku;
    object.setListener(listener);
  }

  @Override
  public void unbind(PaymentSkuDialogItem object) {
    super.unbind(object);
    // Drops the listener so a recycled view cannot report a click to a model that no longer owns
    // it.
    object.setListener(null);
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
   * Works as id(key) does: the model gets a key-based id and the call returns this model.
   */
  public PaymentSkuDialogItemModel withId(CharSequence key) {
    super.id(key);
    return this;
  }

  public PaymentSkuDialogItemModel realIndex(int realIndex) {
    onMutation();
    this.realIndex = realIndex;
    return this;
  }

  public PaymentSkuDialogItemModel selectPos(int selectPos) {
    onMutation();
    this.selectPos = selectPos;
    return this;
  }

  public PaymentSkuDialogItemModel sku(SkuWrapper sku) {
    // Null is refused before the bit is set, so a failed call leaves the model still missing its
    // SKU.
    if (sku == null) {
      throw new IllegalArgumentException("sku cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation lets the library reject a change to a model that was already added to a
    // controller.
    onMutation();
    this.sku = sku;
    return this;
  }

  public PaymentSkuDialogItemModel listener(Function1<? super Integer, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PaymentSkuDialogItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel show() {
    super.show();
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentSkuDialogItemModel reset() {
    assignedAttributes.clear();
    // With every field zeroed and the bit cleared, a reset model must get a new SKU before it can
    // be added again.
    this.realIndex = 0;
    this.selectPos = 0;
    this.sku = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSkuDialogItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSkuDialogItemModel that = (PaymentSkuDialogItemModel) o;
    if (realIndex != that.realIndex) {
      return false;
    }
    if (selectPos != that.selectPos) {
      return false;
    }
    if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
      return false;
    }
    // Listeners are compared only by being null or not, so a new lambda on each build does not
    // force a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Example: realIndex 2, selectPos 1, no sku and a listener give 31·(31·(31·(B+2)+1))+1, where
    // B is the base hash times 31 to the fifth; int overflow wraps silently.
    result = result + realIndex;
    result = 31 * result + selectPos;
    result = 31 * result + (sku != null ? sku.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentSkuDialogItemModel{" +
        "realIndex=" + realIndex +
        ", selectPos=" + selectPos +
        ", sku=" + sku +
        "}" + super.toString();
  }
}

/*
 * Feeds one purchasable SKU row of the reader's payment dialog, a view built in code, with its
 * product, position, selection, theme and tap callback. product must be set before addTo; the
 * other fields have defaults. bind copies the fields onto the view, handlePostBind then calls
 * bindView so the view draws from the complete set, and unbind removes the callback. Because
 * selectPos is part of equals, changing it makes each row that received it unequal to its old
 * model, so Epoxy rebinds those rows.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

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
 * Model for one ReaderPaymentSkuDialogItem in the reader's SKU list. product is required; the
 * row shows as selected when selectPos equals realIndex, and themeId picks its colours.
 */
public class ReaderPaymentSkuModel extends EpoxyModel<ReaderPaymentSkuDialogItem> implements GeneratedModel<ReaderPaymentSkuDialogItem> {
  /**
   * Five bits are reserved, but only bit 0, for product, is ever set or read.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  /**
   * Null keeps whatever theme the view already has, because bind only copies a non-null value.
   */
  String themeId = null;

  int realIndex = 0;

  int selectPos = 0;

  SkuWrapper product;

  Function1<? super Integer, Unit> listener = null;

  @Override
  public ReaderPaymentSkuDialogItem buildView(ViewGroup parent) {
    ReaderPaymentSkuDialogItem v = new ReaderPaymentSkuDialogItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Raises IllegalStateException if product was never set or was cleared by reset.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for product");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReaderPaymentSkuDialogItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReaderPaymentSkuDialogItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has copied the fields, so bindView sees this model's product and indices
    // rather than a recycled row's.
    object.bindView();
  }

  @Override
  public void bind(ReaderPaymentSkuDialogItem object) {
    super.bind(object);
    if (themeId != null) {
      object.themeId = themeId;
    }
    object.myNumber = realIndex;
    object.selectedNumber = selectPos;
    object.product = product;
    object.setListener(listener);
  }

  @Override
  public void unbind(ReaderPaymentSkuDialogItem object) {
    super.unbind(object);
    // Clears the tap callback so a recycled row cannot reach the old model's lambda.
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

  public ReaderPaymentSkuModel themeId(String themeId) {
    onMutation();
    this.themeId = themeId;
    return this;
  }

  public ReaderPaymentSkuModel realIndex(int realIndex) {
    onMutation();
    this.realIndex = realIndex;
    return this;
  }

  public ReaderPaymentSkuModel selectPos(int selectPos) {
    onMutation();
    this.selectPos = selectPos;
    return this;
  }

  public ReaderPaymentSkuModel product(SkuWrapper product) {
    // Null is refused before the flag is set, so a failed call leaves addTo still throwing.
    if (product == null) {
      throw new IllegalArgumentException("product cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.product = product;
    return this;
  }

  public ReaderPaymentSkuModel listener(Function1<? super Integer, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel layout(int layoutRes) {
    // Always throws, since buildView creates the row directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReaderPaymentSkuModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel show() {
    super.show();
    return this;
  }

  @Override
  public ReaderPaymentSkuModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReaderPaymentSkuModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ReaderPaymentSkuModel reset() {
    // Clears the product flag along with the fields, so a reset model needs product again before
    // addTo.
    assignedAttributes.clear();
    this.themeId = null;
    this.realIndex = 0;
    this.selectPos = 0;
    this.product = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReaderPaymentSkuModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReaderPaymentSkuModel that = (ReaderPaymentSkuModel) o;
    if (themeId != null ? !themeId.equals(that.themeId) : that.themeId != null) {
      return false;
    }
    if (realIndex != that.realIndex) {
      return false;
    }
    if (selectPos != that.selectPos) {
      return false;
    }
    // SkuWrapper's equals decides whether a refreshed product counts as a change.
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    // Only whether a listener is set is compared, so a new lambda alone does not make the models
    // differ or trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (themeId != null ? themeId.hashCode() : 0);
    // realIndex and selectPos enter in order; for example, from a prior r with values 2 and 2, the
    // hash becomes 961r + 64 before the product hash is mixed in.
    result = 31 * result + realIndex;
    result = 31 * result + selectPos;
    result = 31 * result + (product != null ? product.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderPaymentSkuModel{" +
        "themeId=" + themeId +
        ", realIndex=" + realIndex +
        ", selectPos=" + selectPos +
        ", product=" + product +
        "}" + super.toString();
  }
}

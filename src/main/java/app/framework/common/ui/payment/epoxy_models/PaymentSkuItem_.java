/*
 * Turns one SKU of the payment list into a bound PaymentSkuItem row. The setters hold the SKU
 * wrapper, the row's index, a click callback and a limit-finish callback, and addTo refuses the
 * model without a wrapper. bind hands the wrapper and both callbacks to the view, handlePostBind
 * then has the view draw itself, and unbind takes the callbacks back. equals and hashCode compare
 * wrapper and index by value but the callbacks only by whether they are set, and so decide when
 * the list rebinds the row.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Model for one PaymentSkuItem row of the payment list. wrapper is required; position is the
 * row's index among the SKUs and only tells models apart.
 */
public class PaymentSkuItem_ extends EpoxyModel<PaymentSkuItem> implements GeneratedModel<PaymentSkuItem> {
  /**
   * Bit 0 records that wrapper was set; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  SkuWrapper wrapper;

  public int position = 0;

  Function1<? super SkuWrapper, Unit> onClick = null;

  Function0<Unit> limitFinishListener = null;

  @Override
  public PaymentSkuItem buildView(ViewGroup parent) {
    PaymentSkuItem v = new PaymentSkuItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs once the model has been added, so a row without a wrapper fails when the list
    // is built rather than at bind.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for wrapper");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaymentSkuItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentSkuItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Must come after bind, so the view draws with the product and callbacks just set on it.
    object.bind();
  }

  @Override
  public void bind(PaymentSkuItem object) {
    super.bind(object);
    object.product = wrapper;
    object.setListener(onClick);
    object.setLimitFinishListener(limitFinishListener);
  }

  @Override
  public void unbind(PaymentSkuItem object) {
    super.unbind(object);
    // Both callbacks are cleared so a recycled view cannot fire into a model that no longer owns
    // it.
    object.setListener(null);
    object.setLimitFinishListener(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public PaymentSkuItem_ wrapper(SkuWrapper wrapper) {
    // Null is refused before the bit is set, so a failed call leaves the model still without its
    // wrapper.
    if (wrapper == null) {
      throw new IllegalArgumentException("wrapper cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation lets the library reject a change once the model has been added to a controller.
    onMutation();
    this.wrapper = wrapper;
    return this;
  }

  public PaymentSkuItem_ position(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public PaymentSkuItem_ onClick(Function1<? super SkuWrapper, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public PaymentSkuItem_ limitFinishListener(Function0<Unit> limitFinishListener) {
    onMutation();
    this.limitFinishListener = limitFinishListener;
    return this;
  }

  @Override
  public PaymentSkuItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSkuItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentSkuItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentSkuItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentSkuItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentSkuItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentSkuItem_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PaymentSkuItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PaymentSkuItem_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentSkuItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentSkuItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentSkuItem_ reset() {
    // With the bit cleared, a reset model must get a new wrapper before it can be added again.
    assignedAttributes.clear();
    this.wrapper = null;
    this.position = 0;
    this.onClick = null;
    this.limitFinishListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSkuItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSkuItem_ that = (PaymentSkuItem_) o;
    if (wrapper != null ? !wrapper.equals(that.wrapper) : that.wrapper != null) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    // Callbacks count only by being set or not, so a fresh lambda on each build does not cause a
    // rebind, while adding or removing one does.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    if ((limitFinishListener == null) != (that.limitFinishListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // With wrapper hash W, position 3 and both callbacks set, the result is
    // 31·(31·(31·(B+W)+3)+1)+1, with B the base hash times 31 to the fifth; int overflow wraps
    // silently.
    result = result + (wrapper != null ? wrapper.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (onClick != null ? 1 : 0);
    result = 31 * result + (limitFinishListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentSkuItem_{" +
        "wrapper=" + wrapper +
        ", position=" + position +
        "}" + super.toString();
  }
}

/*
 * Puts the promotion banner at the head of the reader's payment list as a view built in code,
 * feeding it an ActOperation and two callbacks. The controller must call operation before addTo,
 * which checks a flag bit and throws otherwise; clickListener and visibleChangeListener are
 * optional. bind hands all three to the view, handlePostBind then loads the image, and unbind
 * drops both callbacks. Epoxy's visibility callbacks are forwarded to the banner's refresh and
 * conditionAction.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Model for the ReaderPaymentBanner at the top of the reader's payment list. operation is
 * required; the banner reports taps and its visibility with it.
 */
public class ReaderPaymentHeaderModel extends EpoxyModel<ReaderPaymentBanner> implements GeneratedModel<ReaderPaymentBanner> {
  /**
   * Only bit 0 is used, marking that operation was set; reset clears it, so a reset model must be
   * given an operation again.
   */
  private final BitSet assignedAttributes = new BitSet(3);

  ActOperation operation;

  Function1<? super ActOperation, Unit> clickListener = null;

  Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener = null;

  @Override
  public ReaderPaymentBanner buildView(ViewGroup parent) {
    ReaderPaymentBanner v = new ReaderPaymentBanner(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model is added, so a missing operation fails as soon as the
    // controller builds its list.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for operation");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReaderPaymentBanner object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReaderPaymentBanner object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after bind, once act and both listeners are already in place on the banner.
    object.bindImage();
  }

  @Override
  public void bind(ReaderPaymentBanner object) {
    super.bind(object);
    object.act = operation;
    object.setListener(clickListener);
    object.setVisibleChangeListener(visibleChangeListener);
  }

  @Override
  public void unbind(ReaderPaymentBanner object) {
    super.unbind(object);
    // Drops the callbacks so a recycled banner cannot call back into the lambdas of a model no
    // longer shown.
    object.setListener(null);
    object.setVisibleChangeListener(null);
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
   * Gives the model the fixed id "readerPaymentHeader", so one such row fits a controller's list.
   */
  public ReaderPaymentHeaderModel defaultId() {
    super.id("readerPaymentHeader");
    return this;
  }

  public ReaderPaymentHeaderModel operation(ActOperation operation) {
    // Null is rejected at once, so a set operation is never null; the null branches in equals and
    // hashCode only cover an unset or reset model.
    if (operation == null) {
      throw new IllegalArgumentException("operation cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.operation = operation;
    return this;
  }

  public ReaderPaymentHeaderModel clickListener(Function1<? super ActOperation, Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public ReaderPaymentHeaderModel visibleChangeListener(Function2<? super Boolean, ? super ActOperation, Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReaderPaymentBanner object) {
    // Epoxy's visibility tracking calls this on each change of visible size, and the banner
    // refreshes before the base handling runs.
    object.refresh();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReaderPaymentBanner object) {
    // The banner reports itself shown or gone from the visibility state.
    object.conditionAction(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReaderPaymentHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel layout(int layoutRes) {
    // Always throws, because the banner is built in buildView, not inflated.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReaderPaymentHeaderModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ReaderPaymentHeaderModel reset() {
    assignedAttributes.clear();
    this.operation = null;
    this.clickListener = null;
    this.visibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReaderPaymentHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReaderPaymentHeaderModel that = (ReaderPaymentHeaderModel) o;
    // Operations are compared with their own equals, so a new but equal ActOperation does not
    // force a rebind.
    if (operation != null ? !operation.equals(that.operation) : that.operation != null) {
      return false;
    }
    // Listeners count only by being set or not. Replacing one lambda with another keeps the models
    // equal, so Epoxy leaves the view bound to the old lambda until something else changes.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a base hash of 1, this line yields 31^5 = 28629151, before the operation hash is added.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (operation != null ? operation.hashCode() : 0);
    // Each listener adds a 0 or 1 digit in base 31; for example, both listeners set adds 31 + 1 =
    // 32 over both unset.
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderPaymentHeaderModel{" +
        "operation=" + operation +
        "}" + super.toString();
  }
}

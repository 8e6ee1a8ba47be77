/*
 * Builds the footer row in code and feeds it to an Epoxy controller. buildView makes the
 * PaymentFooter, addTo registers the model with the library's debug checks, and each bind ends in
 * handlePostBind, which sets up the help text after the library's own bind has run. The model
 * carries no attributes, so equals and hashCode rest wholly on the base model. Two footers with
 * the same id therefore never count as changed, and the list does not rebind them.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the PaymentFooter view at the end of the payment list. It has no attributes; the
 * help text is set up once the view is bound.
 */
public class PaymentFooterItem_ extends EpoxyModel<PaymentFooter> implements GeneratedModel<PaymentFooter> {

  @Override
  public PaymentFooter buildView(ViewGroup parent) {
    // The view takes the parent's context, fills the row's width and lets its height follow its
    // content.
    PaymentFooter v = new PaymentFooter(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug checks run as the model joins the controller; with no required attributes, nothing
    // else is checked here.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaymentFooter object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentFooter object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after validation on every bind, a recycled view included, so the help text is set up
    // each time the row is shown.
    object.setupHelpText();
  }

  @Override
  public void bind(PaymentFooter object) {
    super.bind(object);
  }

  @Override
  public void unbind(PaymentFooter object) {
    super.unbind(object);
  }

  @Override
  protected int getViewType() {
    // No layout id stands behind this view, so 0 is returned in its place.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PaymentFooterItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentFooterItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentFooterItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentFooterItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentFooterItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentFooterItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentFooterItem_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PaymentFooterItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PaymentFooterItem_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentFooterItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentFooterItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentFooterItem_ reset() {
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentFooterItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no fields of its own the hash is the base hash times 31 to the fifth, so a base hash of
    // 1 gives 28629151; int overflow wraps silently.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    return result;
  }

  @Override
  public String toString() {
    return "PaymentFooterItem_{" +
        "}" + super.toString();
  }
}

/*
 * Builds the reader's channel title in code rather than from a layout, so both layout setters
 * throw, and passes a night-mode flag to the view. The controller sets nightMode before adding the
 * model. bind copies the flag into the view's highlighted field, and handlePostBind then has the
 * view recolour itself. Equality and hash cover nightMode, so flipping it makes Epoxy rebind the
 * row.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the ReaderPaymentChannelTitleItem over the reader's channel list; nightMode
 * switches the title to the night colour.
 */
public class ReaderPaymentChannelTitleModel extends EpoxyModel<ReaderPaymentChannelTitleItem> implements GeneratedModel<ReaderPaymentChannelTitleItem> {

  /**
   * Stays false unless nightMode(true) is called, and reset puts it back to false.
   */
  boolean nightMode = false;

  @Override
  public ReaderPaymentChannelTitleItem buildView(ViewGroup parent) {
    // Each row spans the list's width and is as tall as its content.
    ReaderPaymentChannelTitleItem v = new ReaderPaymentChannelTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReaderPaymentChannelTitleItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReaderPaymentChannelTitleItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so updateTextColor reads the highlighted value bind just set rather than a
    // stale one left on a recycled view.
    object.updateTextColor();
  }

  @Override
  public void bind(ReaderPaymentChannelTitleItem object) {
    super.bind(object);
    object.highlighted = nightMode;
  }

  @Override
  public void unbind(ReaderPaymentChannelTitleItem object) {
    super.unbind(object);
  }

  @Override
  protected int getViewType() {
    // Returning 0 lets Epoxy derive the view type from the model class, since there is no layout
    // id to use.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "readerPaymentChannelTitle", so one such row fits a controller's list.
   */
  public ReaderPaymentChannelTitleModel defaultId() {
    super.id("readerPaymentChannelTitle");
    return this;
  }

  public ReaderPaymentChannelTitleModel nightMode(boolean nightMode) {
    // Throws when debug validation is on and the model was already added to a controller, because
    // models must not change after addTo.
    onMutation();
    this.nightMode = nightMode;
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel layout(int layoutRes) {
    // Always throws, because the view is built in buildView and there is no layout resource to
    // swap.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReaderPaymentChannelTitleModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel show() {
    super.show();
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ReaderPaymentChannelTitleModel reset() {
    // Clears the attribute before the base reset, so a reused model starts with night mode off.
    this.nightMode = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReaderPaymentChannelTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReaderPaymentChannelTitleModel that = (ReaderPaymentChannelTitleModel) o;
    if (nightMode != that.nightMode) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Adds 1 for night mode, so two otherwise equal models differ by exactly 1 in hash.
    result = result + (nightMode ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReaderPaymentChannelTitleModel{" +
        "nightMode=" + nightMode +
        "}" + super.toString();
  }
}

/*
 * Epoxy model subclass of DetailTopTips that inflates R.layout.book_detail_tips and adds the
 * builder setters and debug checks around it. origin arrives only through the constructor; the
 * click listener is set with setOnClickListener and cleared by reset. equals and hashCode include
 * origin and whether a listener is present, not which one, so changing only the listener does not
 * make the row count as changed.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model of the tips row under the book detail's header. origin, given to the constructor, picks
 * the wording for original works.
 */
public class DetailTopTips_ extends DetailTopTips implements GeneratedModel<ViewBindingHolder> {

  public DetailTopTips_(boolean origin) {
    super(origin);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.book_detail_tips;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state so the validate calls in the bind hooks can tell whether it
    // changed after it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Gives the model the fixed id "detailTopTipsItem", so one such row fits a controller's list.
   */
  public DetailTopTips_ setTopTipsItemId() {
    super.id("detailTopTipsItem");
    return this;
  }

  public DetailTopTips_ setOnClickListener(Function0<Unit> listener) {
    // Reports the change before the write, so changing a model already added is caught.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public DetailTopTips_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailTopTips_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailTopTips_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailTopTips_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailTopTips_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailTopTips_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailTopTips_ layout(int layoutRes) {
    // Unlike the programmatic top-books model, this one accepts a layout override.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailTopTips_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTopTips_ show() {
    super.show();
    return this;
  }

  @Override
  public DetailTopTips_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailTopTips_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailTopTips_ reset() {
    // The listener is cleared before the base reset.
    this.listener = null;
    super.reset();
    return this;
  }

  public DetailTopTips_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTopTips_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailTopTips_ that = (DetailTopTips_) o;
    // Rows with different origin values are unequal, so switching origin rebinds the row.
    if (origin != that.origin) {
      return false;
    }
    // Only the listener's presence is compared, so a new lambda on every build does not force a
    // rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The constant steps multiply super.hashCode() by 31^5; origin then adds 1 or 0.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (origin ? 1 : 0);
    // The listener adds 1 or 0, in line with equals.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailTopTips_{" +
        "origin=" + origin +
        "}" + super.toString();
  }
}

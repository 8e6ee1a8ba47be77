/*
 * Epoxy model that builds a DetailTopViewPagerItem in code, hands it a BookDetailViewPagerInfo and
 * a page listener on bind, and starts its pager after each bind. Setters report changes through
 * onMutation, and setTopBooksInfo marks a bit that addTo checks, so a model added without info
 * fails at once. The pre- and post-bind hooks check that the model was not changed after it was
 * added or during bind. equals and hashCode compare the info by value but the listener only by
 * whether one is set, so swapping one listener for another does not count as a change.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import app.reader.model.BookDetailViewPagerInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Model for the DetailTopViewPagerItem, the pager of top books over the book detail.
 * topBooksInfo is required; the listener gets the id and name of the book paged to.
 */
public class DetailTopBooksItemModel extends EpoxyModel<DetailTopViewPagerItem> implements GeneratedModel<DetailTopViewPagerItem> {
  /**
   * Bit 0 is set by setTopBooksInfo and checked in addTo; reset clears every bit.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  BookDetailViewPagerInfo topBooksInfo;

  Function2<? super Integer, ? super String, Unit> onItemClickListener = null;

  @Override
  public DetailTopViewPagerItem buildView(ViewGroup parent) {
    DetailTopViewPagerItem v = new DetailTopViewPagerItem(parent.getContext());
    // Fills the parent's width and takes only the height its content needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state so the validate calls in the bind hooks can detect later changes.
    addWithDebugValidation(controller);
    // Checked while the controller adds models, so a missing topBooksInfo fails during the build
    // rather than at bind.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for topBooksInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailTopViewPagerItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailTopViewPagerItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has set bookDetailViewPagerInfo and the listener, so the pager is set up
    // from the current data.
    object.setupPager();
  }

  @Override
  public void bind(DetailTopViewPagerItem object) {
    super.bind(object);
    object.bookDetailViewPagerInfo = topBooksInfo;
    object.setListenerSelect(onItemClickListener);
  }

  @Override
  public void unbind(DetailTopViewPagerItem object) {
    super.unbind(object);
    // Clears the listener so a recycled view cannot call the old one.
    object.setListenerSelect(null);
  }

  @Override
  protected int getViewType() {
    // 0 lets Epoxy pick a view type per model class, since no layout resource identifies this
    // view.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "detailTopBooksItem", so one such row fits a controller's list.
   */
  public DetailTopBooksItemModel setTopBooksItemId() {
    super.id("detailTopBooksItem");
    return this;
  }

  public DetailTopBooksItemModel setTopBooksInfo(BookDetailViewPagerInfo topBooksInfo) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model marked as missing
    // its info.
    if (topBooksInfo == null) {
      throw new IllegalArgumentException("topBooksInfo cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation comes before the write, so a change to a model already added is caught before the
    // field changes.
    onMutation();
    this.topBooksInfo = topBooksInfo;
    return this;
  }

  public DetailTopBooksItemModel setOnItemClickListener(Function2<? super Integer, ? super String, Unit> onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  public DetailTopBooksItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailTopBooksItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailTopBooksItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailTopBooksItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTopBooksItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailTopBooksItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailTopBooksItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailTopBooksItemModel reset() {
    // With the bits cleared, topBooksInfo must be set again before the model can be added.
    assignedAttributes.clear();
    this.topBooksInfo = null;
    this.onItemClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTopBooksItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailTopBooksItemModel that = (DetailTopBooksItemModel) o;
    if (topBooksInfo != null ? !topBooksInfo.equals(that.topBooksInfo) : that.topBooksInfo != null) {
      return false;
    }
    // Listeners are compared only by presence: two models with different non-null listeners are
    // equal.
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The four "+ 0" steps add nothing but each multiplies by 31, so this is super.hashCode()
    // times 31^5; for a base hash of 1 that gives 28629151 before the info's hash is added.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (topBooksInfo != null ? topBooksInfo.hashCode() : 0);
    // The listener adds only 1 or 0, matching equals, which checks only its presence.
    result = 31 * result + (onItemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailTopBooksItemModel{" +
        "topBooksInfo=" + topBooksInfo +
        "}" + super.toString();
  }
}

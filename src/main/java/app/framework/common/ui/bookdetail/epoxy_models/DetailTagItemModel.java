/*
 * Describes one tag chip of the book detail's tags row. buildView creates a full-width
 * DetailTagItem, and bind passes tagName to bindTag and hands over the callback. handlePostBind
 * then calls attachClickListener, after that assignment has happened. Nothing is required, so both
 * fields may be null, and addTo only records the model for change checks. Ids come from
 * setIdFromString or the id overloads, since nothing here sets one by default. Equality follows
 * the tag name and whether a callback exists.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one DetailTagItem in the tags carousel of the book detail. The builder sets
 * tagName and onClickListener directly.
 */
public class DetailTagItemModel extends EpoxyModel<DetailTagItem> implements GeneratedModel<DetailTagItem> {

  /**
   * Public and written directly, so no onMutation check runs when it changes; the bind hooks' hash
   * checks are the only guard.
   */
  public String tagName = null;

  /**
   * Receives a String argument; null means no callback.
   */
  public Function1<? super String, Unit> onClickListener = null;

  @Override
  public DetailTagItem buildView(ViewGroup parent) {
    DetailTagItem v = new DetailTagItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required attributes, so unlike the header models, nothing is checked after the hash is
    // recorded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailTagItem object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailTagItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Follows bind, so the listener set there is already on the view when attachClickListener is
    // called.
    object.attachClickListener();
  }

  @Override
  public void bind(DetailTagItem object) {
    super.bind(object);
    // A null tagName is passed on as null; nothing here substitutes a default.
    object.bindTag(tagName);
    object.setListener(onClickListener);
  }

  @Override
  public void unbind(DetailTagItem object) {
    super.unbind(object);
    // Leaves the tag text in place and only removes the callback, so a reused view cannot report
    // this tag.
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
   * Behaves like id(CharSequence) under a builder-style name; two tags given the same key end up
   * with the same id.
   */
  public DetailTagItemModel setIdFromString(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailTagItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailTagItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailTagItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailTagItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailTagItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailTagItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailTagItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailTagItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTagItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailTagItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailTagItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailTagItemModel reset() {
    // There is no assignedAttributes here, so clearing these two fields covers all the state this
    // class owns.
    this.tagName = null;
    this.onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTagItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailTagItemModel that = (DetailTagItemModel) o;
    // String equality on the name, so two tags with the same name and matching callback presence
    // differ only by base state such as id.
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (tagName != null ? tagName.hashCode() : 0);
    // Adds 1 when a callback exists, after multiplying by 31; a running value of 100 becomes 3101.
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailTagItemModel{" +
        "tagName=" + tagName +
        "}" + super.toString();
  }
}

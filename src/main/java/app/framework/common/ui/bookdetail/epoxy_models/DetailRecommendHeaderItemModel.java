/*
 * Produces the title row above the recommendations: buildView creates a full-width
 * DetailTitleItem, and bind hands it the model's title through bindTitle. The title is the single
 * required attribute. setTitle rejects null and marks it as set, and addTo throws if it never was.
 * Equality and hash follow the title and the base model, so rebuilding with the same text leaves
 * the row as it is, while new text makes the diff rebind it. Unlike the header and reward models,
 * handlePostBind does nothing beyond the change check.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for the DetailTitleItem above the book detail's recommendations. title is required.
 */
public class DetailRecommendHeaderItemModel extends EpoxyModel<DetailTitleItem> implements GeneratedModel<DetailTitleItem> {
  /**
   * One bit, for title: setTitle sets it, addTo reads it and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  String title;

  @Override
  public DetailTitleItem buildView(ViewGroup parent) {
    DetailTitleItem v = new DetailTitleItem(parent.getContext());
    // Built without a layout resource, so the size is set here: full width, with the height taken
    // from the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added with no title fails here, during list building, rather than passing a null
    // title to bindTitle at bind time.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailTitleItem object, final int position) {
    // Fails if the hash no longer matches the one stored in addTo, meaning the title or the base
    // state changed after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailTitleItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(DetailTitleItem object) {
    super.bind(object);
    // The whole title goes to the view in one call, and no post-bind step follows.
    object.bindTitle(title);
  }

  @Override
  public void unbind(DetailTitleItem object) {
    // Nothing to clear, since the model gives the view no listener.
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
   * Gives the model the fixed id "detailRecommendHeaderItem", so one such row fits a controller's list.
   */
  public DetailRecommendHeaderItemModel setRecommendHeaderItemId() {
    super.id("detailRecommendHeaderItem");
    return this;
  }

  public DetailRecommendHeaderItemModel setTitle(String title) {
    // Checking null first means the required bit is only ever set alongside a real string; an
    // empty string still passes.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes.set(0);
    // Called before the write, so a model that was already added is rejected with its title
    // untouched.
    onMutation();
    this.title = title;
    return this;
  }

  public DetailRecommendHeaderItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel layout(int layoutRes) {
    // Always throws, because the view comes from buildView; getDefaultLayout throws for the same
    // reason.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailRecommendHeaderItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailRecommendHeaderItemModel reset() {
    // Clears the required bit too, so setTitle must run again before the model can be added.
    assignedAttributes.clear();
    this.title = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailRecommendHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailRecommendHeaderItemModel that = (DetailRecommendHeaderItemModel) o;
    // Titles compare by String.equals, so the same text counts as equal even when the strings are
    // different objects.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // The title's hash is added after the base hash is scaled by 31 five times; a base of 1 and
    // the title "a" (hash 97) give 28629151 + 97 = 28629248.
    result = result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailRecommendHeaderItemModel{" +
        "title=" + title +
        "}" + super.toString();
  }
}

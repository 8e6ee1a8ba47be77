/*
 * Describes a heading row inflated from the book_detail_item_tags_header layout rather than built
 * in code, so layout() forwards a resource where the programmatic models throw. It carries no
 * data. addTo only records the hash for debug checks, the bind hooks only compare it, and equals
 * and hashCode reduce to the base model's state. setTagsHeaderItemId gives it a fixed id, so
 * rebuilt lists keep matching the same row.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

/**
 * Model for the heading in front of the tags carousel of the book detail. It has no attributes.
 */
public final class DetailTagsHeaderItemModel extends BookDetailEpoxyModelB implements GeneratedModel<View> {

  @Override
  public int getDefaultLayout() {
    // This resource is the row's whole content; nothing in this class sets values on the inflated
    // view.
    return R.layout.book_detail_item_tags_header;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash so handlePreBind and handlePostBind can tell whether base state, such as the
    // id, changed after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final View object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final View object, int position) {
    // Nothing follows the check, since the model has no fields to pass to the view.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Gives the model the fixed id "detailTagsHeaderItem", so one such row fits a controller's list.
   */
  public DetailTagsHeaderItemModel setTagsHeaderItemId() {
    super.id("detailTagsHeaderItem");
    return this;
  }

  public DetailTagsHeaderItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel layout(int layoutRes) {
    // Forwards the resource to the base model, so a caller can replace the default layout for this
    // row.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailTagsHeaderItemModel reset() {
    // Only base state to reset, because this class has no fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTagsHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no fields, two models are equal exactly when the base equals says so.
    return true;
  }

  @Override
  public int hashCode() {
    // The base hash times 31 to the fifth power, with int wrap-around; a base of 3 gives 85887453.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    return result;
  }

  @Override
  public String toString() {
    return "DetailTagsHeaderItemModel{" +
        "}" + super.toString();
  }
}

/*
 * Binds the end page's title row to the end_book_title layout through its base class's
 * view-binding holder, and wraps binding in Epoxy's debug checks. With no attributes of its own,
 * every setter forwards to EpoxyModel and returns this typed model so calls chain. Equality and
 * hash depend on the base model alone.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

/**
 * Model of the title row above the end page's recommendations. It has no attributes.
 */
public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel<ViewBindingHolder> {

  /**
   * Epoxy inflates this layout unless layout(int) picked another resource.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.end_book_title;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // When the controller has debug validation on, this records the model's hash so a later
    // mutation can be detected.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Throws if the hash recorded at addTo no longer matches, meaning the model was mutated after
    // being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EndBookTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EndBookTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EndBookTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EndBookTitleItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EndBookTitleItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EndBookTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EndBookTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EndBookTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EndBookTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public EndBookTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EndBookTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EndBookTitleItem_ reset() {
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookTitleItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplies the base hash by 31 five times; for example, a base hash of 1 gives 28629151, and
    // larger values wrap around int.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    return result;
  }

  @Override
  public String toString() {
    return "EndBookTitleItem_{" +
        "}" + super.toString();
  }
}

/*
 * Epoxy model for a carousel view built in code rather than from a layout. models must be set
 * before the model is added to a controller, and addTo enforces this. bind passes the selected
 * position and the child models to the scroller, and handlePostBind then scrolls it to that
 * position. equals and hashCode cover selectedPosition and models, so a change to either makes
 * Epoxy see a different model.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

/**
 * Model for the EndBookHorizontalScroller carousel of the end page. models is required;
 * selectedPosition is the cover to scroll to once the models are set.
 */
public class EndBookRecommendCarouselItem extends EpoxyModel<EndBookHorizontalScroller> implements GeneratedModel<EndBookHorizontalScroller> {
  /**
   * Bit 0 is set by models() and checked in addTo; no other bit is used here.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  /**
   * 0 unless selectedPosition() is called; reset() restores 0.
   */
  int selectedPosition = 0;

  List<? extends EpoxyModel<?>> models;

  @Override
  public EndBookHorizontalScroller buildView(ViewGroup parent) {
    // No layout resource is involved, so the view is created directly with full width and
    // wrap-content height.
    EndBookHorizontalScroller v = new EndBookHorizontalScroller(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Throws IllegalStateException when models() was never called, for example on a model that
    // reset() has just cleared.
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for models");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EndBookHorizontalScroller object, final int position) {
    // Throws if a setter ran after the model was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EndBookHorizontalScroller object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so the scroller already holds the position and models set there when it
    // scrolls.
    object.scrollToPosition();
  }

  @Override
  public void bind(EndBookHorizontalScroller object) {
    super.bind(object);
    // The position is set before the models.
    object.setPosition(selectedPosition);
    object.setModels(models);
  }

  @Override
  public void unbind(EndBookHorizontalScroller object) {
    super.unbind(object);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, because the view is built by buildView instead of from a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public EndBookRecommendCarouselItem selectedPosition(int selectedPosition) {
    // onMutation() is called before the field changes, so Epoxy can flag a change made after the
    // model was added.
    onMutation();
    this.selectedPosition = selectedPosition;
    return this;
  }

  public EndBookRecommendCarouselItem models(List<? extends EpoxyModel<?>> models) {
    // Null is refused before bit 0 is set, so a failed call leaves the model still unassigned.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(long id) {
    // Each id overload calls the superclass and returns this type, so calls can keep chaining with
    // the carousel's own setters.
    super.id(id);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem layout(int layoutRes) {
    // Always throws; the model has no layout resource to replace.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EndBookRecommendCarouselItem spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem show() {
    super.show();
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem hide() {
    super.hide();
    return this;
  }

  @Override
  public EndBookRecommendCarouselItem reset() {
    // Clears the required-bit along with both fields, so addTo throws again until models() is
    // called.
    assignedAttributes.clear();
    this.selectedPosition = 0;
    this.models = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookRecommendCarouselItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EndBookRecommendCarouselItem that = (EndBookRecommendCarouselItem) o;
    if (selectedPosition != that.selectedPosition) {
      return false;
    }
    // Compares models with equals, so two different list objects holding equal child models count
    // as equal.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The four "* 31 + 0" steps add constants, so the result is super.hashCode() * 31^6 + 31 *
    // selectedPosition + the models hash, wrapping on int overflow; for example, a super hash of
    // 1, position 2 and null models give 887503743.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + selectedPosition;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EndBookRecommendCarouselItem{" +
        "selectedPosition=" + selectedPosition +
        ", models=" + models +
        "}" + super.toString();
  }
}

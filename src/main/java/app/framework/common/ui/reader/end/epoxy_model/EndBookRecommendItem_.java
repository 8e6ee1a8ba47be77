/*
 * Epoxy model for the recommended-book card, laid out from the recommend_book layout and held in a
 * ViewBindingHolder. The book must be set through endPageBook before addTo, which throws
 * otherwise. Setters call onMutation so Epoxy can flag changes made after the model was added, and
 * the bind hooks check that nothing changed between adding and binding. equals and hashCode add
 * only the book to the superclass's values.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;
import app.reader.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import java.util.BitSet;

/**
 * Model of the end page's recommended book card. The book is required.
 */
public class EndBookRecommendItem_ extends EndBookRecommendItem implements GeneratedModel<ViewBindingHolder> {
  /**
   * Bit 0 records that endPageBook() has set the book; addTo and reset read and clear it.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  @Override
  public int getDefaultLayout() {
    // The default layout; unlike the carousel, layout() below may replace it.
    return R.layout.recommend_book;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws IllegalStateException when the book was never set, or was cleared by reset().
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Throws if a setter ran after the model was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The setter is named endPageBook but fills the field book; null is refused before bit 0 is set.
   */
  public EndBookRecommendItem_ endPageBook(EndPageBook book) {
    if (book == null) {
      throw new IllegalArgumentException("book cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation() is called before the field changes, so Epoxy can flag a change made after the
    // model was added.
    onMutation();
    this.book = book;
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(long id) {
    // Each id overload calls the superclass and returns this type so calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EndBookRecommendItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EndBookRecommendItem_ layout(int layoutRes) {
    // Delegates to the superclass, so a caller can swap the layout used instead of recommend_book.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EndBookRecommendItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EndBookRecommendItem_ show() {
    super.show();
    return this;
  }

  @Override
  public EndBookRecommendItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EndBookRecommendItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EndBookRecommendItem_ reset() {
    // Clears the required-bit and the book, so addTo throws again until endPageBook() is called.
    assignedAttributes.clear();
    this.book = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookRecommendItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EndBookRecommendItem_ that = (EndBookRecommendItem_) o;
    // Two cards are equal when their books are equal by equals, not only when they are the same
    // object.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The constant steps leave super.hashCode() * 31^5 plus the book's hash, wrapping on int
    // overflow; with a super hash of 0 the result is just the book's hash.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (book != null ? book.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EndBookRecommendItem_{" +
        "book=" + book +
        "}" + super.toString();
  }
}

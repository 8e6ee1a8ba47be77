/*
 * Epoxy model for one cover in the recommendation carousel, laid out from end_book_recommend_top
 * and held in a ViewBindingHolder. endPageBook must be set before addTo, which throws otherwise;
 * the listener is optional and may stay null. Setters call onMutation, and the bind hooks check
 * that the model did not change after it was added. equals and hashCode compare the book by value
 * but the listener only by whether it is set.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model of one cover in the end page's carousel of recommended books. endPageBook is required.
 */
public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements GeneratedModel<ViewBindingHolder> {
  /**
   * Bit 0 records that endPageBook() was called; the listener has no bit because it is not
   * required.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  @Override
  public int getDefaultLayout() {
    // The default layout; layout() below may replace it.
    return R.layout.end_book_recommend_top;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws IllegalStateException when endPageBook was never set or was cleared by reset().
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for endPageBook");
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

  public EndBookRecommendTopItem_ endPageBook(EndPageBook endPageBook) {
    // Null is refused before bit 0 is set, so a failed call leaves the model still unassigned.
    if (endPageBook == null) {
      throw new IllegalArgumentException("endPageBook cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation() is called before the field changes, so Epoxy can flag a change made after the
    // model was added.
    onMutation();
    this.endPageBook = endPageBook;
    return this;
  }

  /**
   * No null check; a null listener is stored as is, and addTo does not require one.
   */
  public EndBookRecommendTopItem_ listener(Function0<Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(long id) {
    // Each id overload calls the superclass and returns this type so calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ show() {
    super.show();
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EndBookRecommendTopItem_ reset() {
    // Clears the required-bit, the book and the listener, so addTo throws again until
    // endPageBook() is called.
    assignedAttributes.clear();
    this.endPageBook = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EndBookRecommendTopItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EndBookRecommendTopItem_ that = (EndBookRecommendTopItem_) o;
    if (endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null) {
      return false;
    }
    // Listeners are compared only by being set or not: two models with equal books and different
    // non-null listeners count as equal, so a new listener alone does not make Epoxy treat the
    // model as changed.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (endPageBook != null ? endPageBook.hashCode() : 0);
    // The listener adds 1 when set and 0 when null, in line with equals; the whole result is
    // super.hashCode() * 31^6 + 31 * the book hash + that flag, wrapping on int overflow.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the book is printed; the listener is left out.
    return "EndBookRecommendTopItem_{" +
        "endPageBook=" + endPageBook +
        "}" + super.toString();
  }
}

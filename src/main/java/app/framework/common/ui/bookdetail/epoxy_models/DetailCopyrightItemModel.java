/*
 * An Epoxy model that builds a DetailCopyrightItem in code. It carries a required book, a fold
 * flag and two optional callbacks, one for the expand toggle and one for the report link. Setters
 * report each change through onMutation, and addTo rejects a model with no book. bind copies all
 * four values onto the view, then handlePostBind calls bindCopyright so the note draws with them.
 * The fold flag takes part in equality, so a model with the flag flipped counts as a changed row.
 * The callbacks count only by whether they are present.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.ViewGroup;

import app.reader.model.Book;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Model for the DetailCopyrightItem at the end of the book detail. book is required;
 * showMoreCopyRight unfolds the note.
 */
public class DetailCopyrightItemModel extends EpoxyModel<DetailCopyrightItem> implements GeneratedModel<DetailCopyrightItem> {
  /**
   * Four bits are reserved, but only bit 0 is read or set: it records that setBook stored a
   * non-null book.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  Book book;

  boolean showMoreCopyRight = false;

  Function1<? super Boolean, Unit> onExpandChangeListener = null;

  Function0<Unit> onMoreClickListener = null;

  @Override
  public DetailCopyrightItem buildView(ViewGroup parent) {
    DetailCopyrightItem v = new DetailCopyrightItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The book check runs once the model is already in the controller; if the book is missing, the
    // model build ends with an IllegalStateException.
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailCopyrightItem object, final int position) {
    // Catches a setter call made between addTo and binding, by comparing the model's state now
    // with its state when added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailCopyrightItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last, so bindCopyright sees the book, the fold flag and both callbacks that bind has
    // just set.
    object.bindCopyright();
  }

  @Override
  public void bind(DetailCopyrightItem object) {
    super.bind(object);
    object.book = book;
    // The view itself never changes this flag; its toggle only reports !showMoreCopyRight, so
    // unfolding needs a new model built with the new value.
    object.setShowMoreCopyRight(showMoreCopyRight);
    object.setOnExpandChangeListener(onExpandChangeListener);
    object.setOnMoreClickListener(onMoreClickListener);
  }

  @Override
  public void unbind(DetailCopyrightItem object) {
    super.unbind(object);
    // Both callbacks are removed so a recycled view cannot report to the row it showed before;
    // book and the fold flag stay until the next bind.
    object.setOnExpandChangeListener(null);
    object.setOnMoreClickListener(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // The view is created in buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "detailCopyrightItem", so one such row fits a controller's list.
   */
  public DetailCopyrightItemModel setCopyrightItemId() {
    super.id("detailCopyrightItem");
    return this;
  }

  public DetailCopyrightItemModel setBook(Book book) {
    if (book == null) {
      throw new IllegalArgumentException("book cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public DetailCopyrightItemModel setShowMoreCopyRight(boolean showMoreCopyRight) {
    // Each setter calls onMutation before the write, which lets Epoxy check changes made to a
    // model already in a controller.
    onMutation();
    this.showMoreCopyRight = showMoreCopyRight;
    return this;
  }

  public DetailCopyrightItemModel setOnExpandChangeListener(Function1<? super Boolean, Unit> onExpandChangeListener) {
    onMutation();
    this.onExpandChangeListener = onExpandChangeListener;
    return this;
  }

  public DetailCopyrightItemModel setOnMoreClickListener(Function0<Unit> onMoreClickListener) {
    onMutation();
    this.onMoreClickListener = onMoreClickListener;
    return this;
  }

  public DetailCopyrightItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailCopyrightItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailCopyrightItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailCopyrightItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailCopyrightItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailCopyrightItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailCopyrightItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailCopyrightItemModel reset() {
    // After a reset, the fold flag is false and addTo fails until setBook is called again.
    assignedAttributes.clear();
    this.book = null;
    this.showMoreCopyRight = false;
    this.onExpandChangeListener = null;
    this.onMoreClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailCopyrightItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailCopyrightItemModel that = (DetailCopyrightItemModel) o;
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    // The fold flag is part of equality, so toggling it marks the row as changed and leads to a
    // rebind that applies the new maxLines.
    if (showMoreCopyRight != that.showMoreCopyRight) {
      return false;
    }
    // Listeners count only by presence, so passing a new lambda with the same presence does not on
    // its own make two models unequal.
    if ((onExpandChangeListener == null) != (that.onExpandChangeListener == null)) {
      return false;
    }
    if ((onMoreClickListener == null) != (that.onMoreClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The zero terms leave the base hash times 31^5. The fold flag and each present listener then
    // add 1 after a further × 31, and sums past the int range wrap as Java arithmetic does.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (showMoreCopyRight ? 1 : 0);
    result = 31 * result + (onExpandChangeListener != null ? 1 : 0);
    result = 31 * result + (onMoreClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text shows the book and the fold flag but not the callbacks.
    return "DetailCopyrightItemModel{" +
        "book=" + book +
        ", showMoreCopyRight=" + showMoreCopyRight +
        "}" + super.toString();
  }
}

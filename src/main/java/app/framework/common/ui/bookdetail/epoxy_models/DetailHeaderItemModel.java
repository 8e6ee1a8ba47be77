/*
 * Builds the book detail's top header row in code: buildView creates a full-width
 * DetailCoverHeaderItem, and the model carries a Book plus an optional click callback for it.
 * Epoxy calls handlePreBind, bind and handlePostBind in that order. So bind copies both values
 * onto the view, and bindBook runs only afterwards, once they are in place. setBook must run
 * before the controller adds the model, because addTo rejects a model without it. Equality and
 * hash follow the book, and for the callback only whether one is set, so a rebuilt model with the
 * same book counts as unchanged in Epoxy's diff.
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

/**
 * Model for the DetailCoverHeaderItem at the top of the book detail. book is required.
 */
public class DetailHeaderItemModel extends EpoxyModel<DetailCoverHeaderItem> implements GeneratedModel<DetailCoverHeaderItem> {
  /**
   * Bit 0 records that setBook has run; addTo reads it and reset clears it. Bit 1 is never set or
   * read in this class.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  Book book;

  /**
   * Optional; bind hands it to the view even when it is null.
   */
  Function0<Unit> onClickListener = null;

  @Override
  public DetailCoverHeaderItem buildView(ViewGroup parent) {
    DetailCoverHeaderItem v = new DetailCoverHeaderItem(parent.getContext());
    // There is no layout resource, so the row's size is fixed here: full parent width, with the
    // height wrapped to the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's hash at add time and rejects a model added twice; both bind hooks later
    // compare against that stored hash.
    addWithDebugValidation(controller);
    // A model never given a book fails here, while the controller builds its list, rather than
    // reaching the view with a null book at bind time.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailCoverHeaderItem object, final int position) {
    // Throws if the hash differs from the one taken in addTo, which means a setter or base change
    // ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailCoverHeaderItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so the view's book and listener are already assigned when bindBook is
    // called.
    object.bindBook();
  }

  @Override
  public void bind(DetailCoverHeaderItem object) {
    super.bind(object);
    // The book goes straight into the view's field; the view's own bindBook call waits until
    // handlePostBind.
    object.book = book;
    object.setListener(onClickListener);
  }

  @Override
  public void unbind(DetailCoverHeaderItem object) {
    super.unbind(object);
    // Clears the callback so a recycled view cannot fire this model's listener for another row;
    // the book field stays until the next bind replaces it.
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
   * Gives the model the fixed id "detailHeaderItem", so one such row fits a controller's list.
   */
  public DetailHeaderItemModel setHeaderItemId() {
    super.id("detailHeaderItem");
    return this;
  }

  public DetailHeaderItemModel setBook(Book book) {
    // Null is rejected up front, so the required bit is only ever set together with a non-null
    // book.
    if (book == null) {
      throw new IllegalArgumentException("book cannot be null");
    }
    assignedAttributes.set(0);
    // Runs before the field is written, so a change made after the model was added fails before
    // any state moves.
    onMutation();
    this.book = book;
    return this;
  }

  public DetailHeaderItemModel setOnClickListener(Function0<Unit> onClickListener) {
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public DetailHeaderItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailHeaderItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailHeaderItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailHeaderItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailHeaderItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailHeaderItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailHeaderItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailHeaderItemModel reset() {
    // Clears the required bit too, so a reset model needs setBook again before addTo accepts it.
    assignedAttributes.clear();
    this.book = null;
    this.onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailHeaderItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailHeaderItemModel that = (DetailHeaderItemModel) o;
    // Books compare by Book.equals, and two null books count as equal.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    // Only whether a listener is set counts, so replacing one callback with another leaves the
    // models equal, and that change alone does not make the row rebind.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each zero term still multiplies by 31, so the base hash is scaled by 31 five times. A base
    // of 1 gives 28629151, and the book's hash is then added to it; int overflow wraps silently.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (book != null ? book.hashCode() : 0);
    // The listener adds 1 or 0 after one more multiply by 31, which matches equals looking only at
    // its presence.
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out; only the book and the base model's text appear.
    return "DetailHeaderItemModel{" +
        "book=" + book +
        "}" + super.toString();
  }
}

/*
 * An Epoxy model that builds a DetailCatalogItem in code and hands it a required book and an
 * optional click callback. Setters report each change through onMutation, and addTo rejects a
 * model whose book was never set. bind copies the values onto the view, and then handlePostBind
 * calls bindCatalog, so the view draws with every value in place. Equality and hash use the book,
 * but only whether a click callback exists, and this decides when the list treats the row as
 * changed.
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
 * Model for the DetailCatalogItem row of the book detail. book is required; the click opens the
 * contents.
 */
public class DetailActionItemModel extends EpoxyModel<DetailCatalogItem> implements GeneratedModel<DetailCatalogItem> {
  /**
   * Only bit 0 is used, and setBook sets it. Because setBook refuses null, a set bit means a
   * non-null book.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  Book book;

  Function0<Unit> onClickListener = null;

  @Override
  public DetailCatalogItem buildView(ViewGroup parent) {
    DetailCatalogItem v = new DetailCatalogItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The book check comes after the model has been added to the controller, and a missing book
    // ends the model build with an IllegalStateException.
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailCatalogItem object, final int position) {
    // Compares the model's current state with its state when added, so a setter called after addTo
    // is caught before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailCatalogItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // This must run after bind has copied every value, because bindCatalog reads the view's book
    // and sets up its click.
    object.bindCatalog();
  }

  @Override
  public void bind(DetailCatalogItem object) {
    super.bind(object);
    object.book = book;
    object.setListener(onClickListener);
  }

  @Override
  public void unbind(DetailCatalogItem object) {
    super.unbind(object);
    // The callback is cleared so that a recycled view keeps no click from its last row; the book
    // stays on the view until the next bind.
    object.setListener(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Gives the model the fixed id "detailActionItem", so one such row fits a controller's list.
   */
  public DetailActionItemModel setActionItemId() {
    super.id("detailActionItem");
    return this;
  }

  public DetailActionItemModel setBook(Book book) {
    if (book == null) {
      throw new IllegalArgumentException("book cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public DetailActionItemModel setOnClickListener(Function0<Unit> onClickListener) {
    // onMutation comes before the write so that Epoxy can check the change against a model that
    // has already been added.
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public DetailActionItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailActionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailActionItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailActionItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailActionItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailActionItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailActionItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailActionItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DetailActionItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailActionItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DetailActionItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailActionItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailActionItemModel reset() {
    // Puts the model back in its unset state; addTo fails again until setBook is called.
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
    if (!(o instanceof DetailActionItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailActionItemModel that = (DetailActionItemModel) o;
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    // Only null versus non-null is compared, so replacing one click lambda with another does not
    // on its own make two models unequal.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The four zero terms leave super.hashCode() × 31^5 here. With a base hash of 1, a null book
    // and a click set, this gives 28629151, then 31 × 28629151 + 1 = 887503682.
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    result = result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the book and the base model's text are printed; the click callback is left out.
    return "DetailActionItemModel{" +
        "book=" + book +
        "}" + super.toString();
  }
}

/*
 * An Epoxy model that feeds one BookGridItem view built in code. A caller chains data, recommend
 * and sensorData (each recorded in setFlags) and any optional position or listeners, then adds the
 * model, and addTo refuses it if a required value is missing. Epoxy then calls bind to copy the
 * fields onto the view, or the two-argument bind to copy only what differs from the previous
 * model, and handlePostBind has the view render. Visibility states are routed to the listeners
 * held by the view, and unbind clears those listeners. equals and hashCode compare values and only
 * the presence of listeners, and Epoxy's diffing relies on them.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.reader.model.Book;
import app.reader.model.StoreRecommend;

/**
 * Model for a full-width BookGridItem. book, recommend and sensorData are required before
 * adding. realPos and the three listeners are optional and keep 0 or null if never set.
 */
public final class BookGridItemModel extends EpoxyModel implements GeneratedModel<BookGridItem> {
  /**
   * Bit 0 records book, bit 1 recommend and bit 2 sensorData; addTo reads these three bits, and
   * reset clears them.
   */
  public final BitSet setFlags = new BitSet(7);

  public Book book_Book;

  public StoreRecommend recommend_StoreRecommend;

  public ItemSensorData sensorData_ItemSensorData;

  /**
   * Part of equals, hashCode and toString but never copied to the view in bind, so changing it
   * only makes the model compare as different.
   */
  public int position = 0;

  /**
   * Receives the book, its section, a string and the sensor data; equals and the diffing bind
   * compare it only by whether it is null.
   */
  public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener_OnShowListener = null;

  public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_OnVisibleChangeListener = null;

  public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener_OnFullVisibleChangeListener = null;

  @Override
  public int getDefaultLayout() {
    // The view comes from buildView, so Epoxy never needs a layout resource for this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookGridItem o, int position) {
    // Fails if a setter ran on this model after it was added to a controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BookGridItem object, int position) {
    // Runs after bind has assigned every field, so bindData sees the book, section and sensor data
    // together.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and then each required bit is checked in the order book,
    // sensorData, recommend; for example, a model given only data(book) throws "A value is
    // required for sensorData".
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void unbind(Object o) {
    BookGridItem object = (BookGridItem) o;
    super.unbind(object);
    // The view may be recycled for another model, so it must not keep this model's callbacks.
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  public BookGridItemModel() {
    super();
  }

  @Override
  public View buildView(ViewGroup parent) {
    BookGridItem v = new BookGridItem(parent.getContext());
    // Fills the parent's width and takes the height its content needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(Object o) {
    bind((BookGridItem) o);
  }

  @SuppressWarnings({
      "unchecked",
      "MixedMutableAndImmutable"
  })
  public void bind(BookGridItem object) {
    super.bind(object);
    // Copies every field except position; the view's listeners are replaced even when they are
    // null.
    object.setVisibleChangeListener(visibleChangeListener_OnVisibleChangeListener);
    object.setFullVisibleChangeListener(fullVisibleChangeListener_OnFullVisibleChangeListener);
    object.book = book_Book;
    object.sensorData = sensorData_ItemSensorData;
    object.setListener(listener_OnShowListener);
    object.recommend = recommend_StoreRecommend;
  }

  @Override
  public void bind(Object o, EpoxyModel previousModel) {
    BookGridItem object = (BookGridItem) o;
    // A previous model of another class gives no fields to compare against, so a full bind is
    // done.
    if (!(previousModel instanceof BookGridItemModel)) {
      bind(object);
      return;
    }
    BookGridItemModel that = (BookGridItemModel) previousModel;
    super.bind(object);
    // Listeners are compared only by nullness, as in equals, so the view is updated only when a
    // listener appears or disappears.
    if ((visibleChangeListener_OnVisibleChangeListener == null) != (that.visibleChangeListener_OnVisibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener_OnVisibleChangeListener);
    }
    if ((fullVisibleChangeListener_OnFullVisibleChangeListener == null) != (that.fullVisibleChangeListener_OnFullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener_OnFullVisibleChangeListener);
    }
    // Book, sensor data and section are compared with equals, so an equal replacement leaves the
    // view's field untouched.
    if ((book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book))) {
      object.book = book_Book;
    }
    if ((sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData))) {
      object.sensorData = sensorData_ItemSensorData;
    }
    if ((listener_OnShowListener == null) != (that.listener_OnShowListener == null)) {
      object.setListener(listener_OnShowListener);
    }
    if ((recommend_StoreRecommend == null ? that.recommend_StoreRecommend != null : !recommend_StoreRecommend.equals(that.recommend_StoreRecommend))) {
      object.recommend = recommend_StoreRecommend;
    }
  }

  /**
   * Required: the book shown. Marks bit 0.
   */
  public BookGridItemModel data(Book book) {
    // The null check comes before the flag is set, so a rejected call leaves bit 0 unset and addTo
    // still fails.
    if (book == null) {
      throw new IllegalArgumentException("book cannot be null");
    }
    setFlags.set(0);
    // Gives Epoxy the chance to report a change to a model that has already been added, before the
    // field is written.
    onMutation();
    this.book_Book = book;
    return this;
  }

  /**
   * Required: the section the book is listed in. Marks bit 1.
   */
  public BookGridItemModel recommend(StoreRecommend recommend) {
    if (recommend == null) {
      throw new IllegalArgumentException("recommend cannot be null");
    }
    setFlags.set(1);
    onMutation();
    this.recommend_StoreRecommend = recommend;
    return this;
  }

  /**
   * Required: what the item reports when shown or clicked. Marks bit 2.
   */
  public BookGridItemModel sensorData(ItemSensorData sensorData) {
    if (sensorData == null) {
      throw new IllegalArgumentException("sensorData cannot be null");
    }
    setFlags.set(2);
    onMutation();
    this.sensorData_ItemSensorData = sensorData;
    return this;
  }

  /**
   * The item's place in its section. It is kept with the model only, as the comment at hashCode
   * says.
   */
  public BookGridItemModel position(int position) {
    // Optional: it takes no null check and sets no flag, so an unset position stays 0.
    onMutation();
    this.position = position;
    return this;
  }

  public BookGridItemModel onItemClicked(
      Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
    // Optional like the other two listeners; setting one to null is allowed and is what reset
    // restores.
    onMutation();
    this.listener_OnShowListener = listener;
    return this;
  }

  public BookGridItemModel onItemVisibleChangeListener(
      Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.visibleChangeListener_OnVisibleChangeListener = listener;
    return this;
  }

  public BookGridItemModel onFullVisibleChangeListener(
      Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
    onMutation();
    this.fullVisibleChangeListener_OnFullVisibleChangeListener = listener;
    return this;
  }

  public BookGridItemModel withId(String key) {
    // Passes the string key to the CharSequence id overload and returns this model typed as itself
    // so the chain can continue.
    super.id(key);
    return this;
  }

  public BookGridItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    // Each id overload returns this instance, so a chain that starts with id still reaches the
    // setters after a cast.
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    // The view is always made in buildView, so a layout cannot be set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object o) {
    BookGridItem object = (BookGridItem) o;
    String bookName = object.getBook().getName();
    int bookId = object.getBook().getId();
    System.identityHashCode(object);
    // Epoxy's own handling of visibility changes still runs after the view is read.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object o) {
    BookGridItem object = (BookGridItem) o;
    // States 3 and 4 call the full-visibility listener with false and true, 5 and 6 the visibility
    // listener with true and false; 0 to 2 and any other value reach no listener.
    switch (visibilityState) {
      case 0: {
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 1: {
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 2: {
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 3: {
        // The listener comes from the view, so it is the one from the last bind, or null after
        // unbind.
        Function2 listener = object.getFullVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.FALSE, object.getSensorData());
        }
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 4: {
        Function2 listener = object.getFullVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.TRUE, object.getSensorData());
        }
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 5: {
        Function2 listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.TRUE, object.getSensorData());
        }
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      case 6: {
        Function2 listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.FALSE, object.getSensorData());
        }
        String bookName = object.getBook().getName();
        int bookId = object.getBook().getId();
        break;
      }
      default: {
        break;
      }
    }
    // Listeners are called before Epoxy's own handling of the state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel reset() {
    // After a reset every required bit is clear, so data, recommend and sensorData must be set
    // again before the model can be added.
    setFlags.clear();
    book_Book = null;
    recommend_StoreRecommend = null;
    sensorData_ItemSensorData = null;
    position = 0;
    listener_OnShowListener = null;
    visibleChangeListener_OnVisibleChangeListener = null;
    fullVisibleChangeListener_OnFullVisibleChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public int getViewType() {
    // Every instance returns the same fixed view type.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span: with a total span count of 2 it returns 2, so each item fills a whole grid
    // row.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    return "BookGridItemModel_{"
        + "book_Book=" + book_Book
        + ", recommend_StoreRecommend=" + recommend_StoreRecommend
        + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
        + ", position=" + position
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookGridItemModel)) return false;
    // Epoxy's own fields, such as the id, must match before this model's fields are compared.
    if (!super.equals(o)) return false;
    BookGridItemModel that = (BookGridItemModel) o;
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      return false;
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
      return false;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
      return false;
    }
    // Position is compared even though bind never copies it to the view.
    if (position != that.position) {
      return false;
    }
    // Two different non-null listeners count as equal; only a null on one side makes the models
    // differ.
    if ((listener_OnShowListener == null) != (that.listener_OnShowListener == null)) {
      return false;
    }
    if ((visibleChangeListener_OnVisibleChangeListener == null) != (that.visibleChangeListener_OnVisibleChangeListener == null)) {
      return false;
    }
    if ((fullVisibleChangeListener_OnFullVisibleChangeListener == null) != (that.fullVisibleChangeListener_OnFullVisibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // mixes super.hashCode() with constant terms before the field hashes
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Hashes the same fields as equals in the same order, with each listener counted as 1 or 0, so
    // equal models get equal hashes.
    result = result + (book_Book != null ? book_Book.hashCode() : 0);
    result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (listener_OnShowListener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener_OnVisibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener_OnFullVisibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel show() {
    // show, show(boolean) and hide return this instance so calls can keep chaining after them.
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }
}

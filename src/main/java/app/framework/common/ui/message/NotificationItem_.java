/*
 * Epoxy list model for one notification row, layered on NotificationItem and bound with the
 * notification_list_item layout. Chained setters fill the message, the link-click listener, the
 * delete and selection callbacks and the selected and edit-mode flags. The model is then added to
 * a controller. Every setter calls onMutation() first, and addTo records the model's state, which
 * handlePreBind and handlePostBind check against the current hashCode(), so every field change
 * must happen before addTo. equals and hashCode cover all six fields, callbacks included, and
 * reset() returns each to null or false before the superclass clears its own state.
 */
package app.framework.common.ui.message;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.moonovel.app.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import group.deny.app.util.ClickableTextBuilder;

import kotlin.Unit;

import model.Message;

public class NotificationItem_ extends NotificationItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public final int getDefaultLayout() {
    return R.layout.notification_list_item;
  }

  public final NotificationItem_ setMessage(Message message) {
    onMutation();
    this.message = message;
    return this;
  }

  public final NotificationItem_ setListener(ClickableTextBuilder.OnLinkClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Stores the Integer callback in singleItemDeleteListener, a field whose name differs from the
   * setter's.
   */
  public final NotificationItem_ setOnClick(
      Function1<? super Integer, Unit> listener) {
    onMutation();
    this.singleItemDeleteListener = listener;
    return this;
  }

  /**
   * Stores the two-argument callback, taking an Integer and a Boolean, in selectListener.
   */
  public final NotificationItem_ setOnSelectionChanged(
      Function2<? super Integer, ? super Boolean, Unit> listener) {
    onMutation();
    this.selectListener = listener;
    return this;
  }

  public final NotificationItem_ setSelected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  /**
   * The parameter isEditMode is written to editMode, and like every setter here it must run before
   * addTo.
   */
  public final NotificationItem_ setEditMode(boolean isEditMode) {
    onMutation();
    this.editMode = isEditMode;
    return this;
  }

  /**
   * super.addTo puts the model in the controller's list, and addWithDebugValidation then records
   * the hash that the two bind hooks compare against.
   */
  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Runs before binding and throws with this message when hashCode() differs from the value
   * recorded in addTo.
   */
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  /**
   * These id overrides return EpoxyModel, so a chain through them loses access to the setters
   * above; withId keeps the concrete type.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long identifierOffset) {
    super.id(key, identifierOffset);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] keys) {
    super.id(keys);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Same effect as id(CharSequence), but returns NotificationItem_, so the setters can follow
   * without a cast.
   */
  public final NotificationItem_ withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Clears every field this class sets to null or false, then lets the superclass reset its own
   * state.
   */
  @Override
  public final EpoxyModel reset() {
    this.message = null;
    this.listener = null;
    this.singleItemDeleteListener = null;
    this.selectListener = null;
    this.selected = false;
    this.editMode = false;
    super.reset();
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationItem_ that = (NotificationItem_) o;
    // Null-safe comparisons: two nulls match, and a null against a non-null does not. Callbacks
    // compare with their own equals, so a new callback object whose class does not override equals
    // makes the models unequal.
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (singleItemDeleteListener != null ? !singleItemDeleteListener.equals(that.singleItemDeleteListener) : that.singleItemDeleteListener != null) {
      return false;
    }
    if (selectListener != null ? !selectListener.equals(that.selectListener) : that.selectListener != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (editMode != that.editMode) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // base hash from the superclass
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // The base is the superclass hash multiplied by 31 five times with nothing added, so a base of
    // 1 becomes 28629151. The message hash is added without another multiply, and each later field
    // multiplies the running sum by 31 first. int arithmetic wraps silently on overflow.
    result = result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (singleItemDeleteListener != null ? singleItemDeleteListener.hashCode() : 0);
    result = 31 * result + (selectListener != null ? selectListener.hashCode() : 0);
    // Booleans add 1 or 0, so toggling selected after addTo changes the hash and trips the bind
    // checks.
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (editMode ? 1 : 0);
    return result;
  }

  /**
   * Both callbacks, singleItemDeleteListener and selectListener, are left out; only the message,
   * the link listener and the two flags are printed before the superclass text.
   */
  @Override
  public final String toString() {
    return "NotificationItem_{" +
        "message=" + message +
        ", listener=" + listener +
        ", selected=" + selected +
        ", editMode=" + editMode +
        "}" + super.toString();
  }
}

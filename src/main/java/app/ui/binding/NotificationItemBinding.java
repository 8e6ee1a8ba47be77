/*
 * Binds a swipeable notification list item whose root is a SwipeMenuLayout. It exposes a delete
 * button frame, a shadow mask frame, description, hint, timestamp and title texts, and a selection
 * checkbox. bind checks eight child ids in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The content ConstraintLayout is required but not stored. The root
 * is cast once and passed as both rootView and swipeMenuLayout, so both fields point at one
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.moonovel.app.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final FrameLayout flShadowMask;

  @NonNull
  public final TextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView itemMessageTimeStamp;

  @NonNull
  public final TextView itemMessageTitle;

  @NonNull
  public final AppCompatCheckBox itemNotificationCheckbox;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  public NotificationItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FrameLayout btnDelete, @NonNull FrameLayout flShadowMask,
      @NonNull TextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull TextView itemMessageTimeStamp, @NonNull TextView itemMessageTitle,
      @NonNull AppCompatCheckBox itemNotificationCheckbox,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.flShadowMask = flShadowMask;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTimeStamp = itemMessageTimeStamp;
    this.itemMessageTitle = itemMessageTitle;
    this.itemNotificationCheckbox = itemNotificationCheckbox;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it can still be read after a break; it is
    // assigned before each lookup, so it holds the id that failed.
    int id;
    missingId: {
      id = R.id.btn_delete;
      FrameLayout btnDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The content container must be present, but no field keeps it.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_shadow_mask;
      FrameLayout flShadowMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flShadowMask == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      TextView itemMessageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      TextView itemMessageTimeStamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      // If this checkbox is the only missing view, every earlier lookup has already succeeded, so
      // id ends as R.id.item_notification_checkbox and the error message names it.
      id = R.id.item_notification_checkbox;
      AppCompatCheckBox itemNotificationCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationCheckbox == null) {
        break missingId;
      }

      // The root view is also exposed as the swipe menu itself.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      // Argument order must match the constructor, with the ninth argument repeating the first.
      return new NotificationItemBinding(swipeMenuLayout, btnDelete, flShadowMask, itemMessageDesc, itemMessageHint, itemMessageTimeStamp, itemMessageTitle, itemNotificationCheckbox, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

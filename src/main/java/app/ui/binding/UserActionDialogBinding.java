/*
 * Binds a dialog whose root is a FrameLayout, with cancel and check TextViews, a cover image, a
 * description and a title. bind looks up five child IDs in order and throws an exception naming
 * the first missing one. Otherwise it stores the views with the root, which also fills
 * containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class UserActionDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView cancelButton;

  public final TextView checkButton;

  /**
   * Same object as rootView: bind casts the root once for this field and again in its return.
   */
  public final FrameLayout containerLayout;

  public final AppCompatImageView userActionCover;

  public final TextView userActionDesc;

  public final TextView userActionTitle;

  /**
   * Four parameters are TextView, so mixing up cancel and check, or description and title, in
   * bind's call would compile and bind the wrong views.
   */
  public UserActionDialogBinding(FrameLayout rootView, TextView cancelButton,
      TextView checkButton, FrameLayout containerLayout, AppCompatImageView userActionCover,
      TextView userActionDesc, TextView userActionTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.containerLayout = containerLayout;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this layout. Only views below the root are matched by ID.
   */
  public static UserActionDialogBinding bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView checkButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID. A root that is not a FrameLayout throws
      // ClassCastException after both button lookups succeed and before the cover is checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as containerLayout.
      return new UserActionDialogBinding((FrameLayout) rootView, cancelButton, checkButton, containerLayout, userActionCover, userActionDesc, userActionTitle);
    }
    // id holds the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

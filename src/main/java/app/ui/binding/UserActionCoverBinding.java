/*
 * Holds the ConstraintLayout root of a layout and the AreaClickView found under id
 * user_action_cover inside it. bind makes that one lookup and throws a NullPointerException that
 * names the id if the view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.AreaClickView;

import com.moonovel.app.R;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView userActionCoverArea;

  public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView userActionCoverArea) {
    this.rootView = rootView;
    this.userActionCoverArea = userActionCoverArea;
  }

  /**
   * getRoot narrows the return type to ConstraintLayout, which the ViewBinding interface allows,
   * so callers get the root without a cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_action_cover;
      AreaClickView userActionCoverArea = (AreaClickView) ViewBindings.findChildViewById(rootView, id);
      if (userActionCoverArea == null) {
        break missingId;
      }

      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCoverArea);
    }
    // This line is reached only when user_action_cover is absent, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

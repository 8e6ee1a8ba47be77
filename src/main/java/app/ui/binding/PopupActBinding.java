/*
 * Binds a layout rooted at a ConstraintLayout with a single required child, an AreaClickView. bind
 * throws a NullPointerException naming that id when the child is absent, and otherwise wraps the
 * root and the child.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.AreaClickView;

import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupActBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView coverArea;

  public PopupActBinding(@NonNull ConstraintLayout rootView, @NonNull AreaClickView coverArea) {
    this.rootView = rootView;
    this.coverArea = coverArea;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_popup_act_cover;
      // Only descendants of the root are searched, so a root carrying this id itself would not
      // satisfy the lookup.
      AreaClickView coverArea = ViewBindings.findChildViewById(rootView, id);
      if (coverArea == null) {
        break missingId;
      }

      // A root of any other class fails here with ClassCastException.
      return new PopupActBinding((ConstraintLayout) rootView, coverArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

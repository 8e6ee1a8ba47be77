/*
 * Wraps an already-inflated view with a FrameLayout root holding one CheckBox and four TextViews.
 * Only bind exists, so whoever inflates the layout passes its root here. bind checks the five ids
 * in a fixed order and throws with the resource name of the first one absent. Otherwise it returns
 * a binding holding the root and all five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_library_delete. Every field is non-null once bind returns.
 */
public final class LibraryDeleteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * cancelButton, closeButton and confirmButton are typed as TextView. A Button in the layout
   * still matches, since Button extends TextView, and click listeners attach through View methods.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  public LibraryDeleteBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView cancelButton, @NonNull TextView closeButton,
      @NonNull TextView confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDeleteBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.check_box;
      // The result takes the local variable's type. The view under check_box must be a CheckBox or
      // subclass, or the assignment throws ClassCastException.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found.
      return new LibraryDeleteBinding((FrameLayout) rootView, checkBox, cancelButton, closeButton,
          confirmButton, messageText);
    }
    // If check_box and cancel_button are found but close_button is not, id is R.id.close_button.
    // The message names it, and confirm_button and message_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

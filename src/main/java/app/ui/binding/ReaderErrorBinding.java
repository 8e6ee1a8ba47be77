/*
 * Wraps an inflated reader error layout whose FrameLayout root holds one required view with id
 * error_button. bind either returns that pair or throws, naming error_button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout reader_error_layout. Every field is non-null once bind returns.
 */
public final class ReaderErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget type may carry this id.
   */
  @NonNull
  public final View errorButton;

  public ReaderErrorBinding(@NonNull FrameLayout rootView, @NonNull View errorButton) {
    this.rootView = rootView;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderErrorBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.error_button;
      View errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ReaderErrorBinding((FrameLayout) rootView, errorButton);
    }
    // getResourceName yields the id's resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

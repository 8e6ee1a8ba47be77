/*
 * Wraps an already inflated status layout whose root is a FrameLayout; bind checks only the root
 * and casts it, and no child is resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root of layout end_book_status_layout; no child view is looked up.
 */
public final class EndBookStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public EndBookStatusLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBookStatusLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new EndBookStatusLayoutBinding((FrameLayout) rootView);
  }
}

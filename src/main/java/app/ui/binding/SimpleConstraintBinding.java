/*
 * Wraps a bare ConstraintLayout with no child lookups; bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleConstraintBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public SimpleConstraintBinding(ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static SimpleConstraintBinding bind(View rootView) {
    // A null view gets a NullPointerException with the message rootView before the cast is tried;
    // any view that is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SimpleConstraintBinding((ConstraintLayout) rootView);
  }
}

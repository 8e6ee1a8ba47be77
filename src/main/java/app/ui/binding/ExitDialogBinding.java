/*
 * Binds an exit dialog layout: bind() checks four required children in order, keeps only the two
 * MaterialButtons, and fails with the name of the first missing id. The other two views must be
 * present but are not exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.moonovel.app.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton exitCancel;

  @NonNull
  public final MaterialButton exitOk;

  public ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton exitCancel,
      @NonNull MaterialButton exitOk) {
    this.root = rootView;
    this.exitCancel = exitCancel;
    this.exitOk = exitOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exit_cancel;
      MaterialButton exitCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      id = R.id.exit_display;
      // exit_display and exit_hint_group must both be found for binding to succeed, yet neither is
      // stored in a field.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.exit_hint_group;
      LinearLayoutCompat linearLayout =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.exit_ok;
      MaterialButton exitOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exitOk == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces only when every child
      // was found.
      return new ExitDialogBinding((ConstraintLayout) rootView, exitCancel, exitOk);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

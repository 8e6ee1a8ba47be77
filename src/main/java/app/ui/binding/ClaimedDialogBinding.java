/*
 * Binds a claimed dialog and exposes two of its texts, available and vouchers, from a
 * ConstraintLayout root. bind also requires an icon and a title, checks all four children in
 * order, and stores only the two texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class ClaimedDialogBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final TextView availableText;

  public final TextView vouchersText;

  public ClaimedDialogBinding(
      ConstraintLayout rootView, TextView availableText,
      TextView vouchersText) {
    this.rootLayout = rootView;
    this.availableText = availableText;
    this.vouchersText = vouchersText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * The first null lookup ends the chain, and id then names that view in the thrown message.
   */
  public static ClaimedDialogBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.claimed_dialog_avliable;
      TextView availableText = (TextView) ViewBindings.findChildViewById(view, id);
      if (availableText != null) {
        id = R.id.claimed_dialog_icon;
        // The icon and the title must exist but are not kept after their null checks.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
          id = R.id.claimed_dialog_title;
          TextView title = (TextView) ViewBindings.findChildViewById(view, id);
          if (title != null) {
            id = R.id.claimed_dialog_vouchers;
            TextView vouchersText = (TextView) ViewBindings.findChildViewById(view, id);
            if (vouchersText != null) {
              // The root must be a ConstraintLayout or the cast throws ClassCastException.
              return new ClaimedDialogBinding((ConstraintLayout) view, availableText, vouchersText);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

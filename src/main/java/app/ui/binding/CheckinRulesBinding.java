/*
 * Binds a rules panel that has a close button and a description text under a LinearLayout root.
 * bind finds both by id and throws a message naming the first one missing. Otherwise it returns a
 * binding whose getRoot is that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class CheckinRulesBinding implements ViewBinding {

  public final LinearLayout rootLayout;

  public final ImageView closeButton;

  /**
   * Description text, found by the desc id and stored from the constructor's desc parameter.
   */
  public final TextView descText;

  public CheckinRulesBinding(
      LinearLayout rootView, ImageView closeButton, TextView desc) {
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.descText = desc;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static CheckinRulesBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.checkin_rules_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
      if (closeButton != null) {
        id = R.id.desc;
        TextView descText = (TextView) ViewBindings.findChildViewById(view, id);
        if (descText != null) {
          // The outer view must be a LinearLayout or the cast throws ClassCastException.
          return new CheckinRulesBinding((LinearLayout) view, closeButton, descText);
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

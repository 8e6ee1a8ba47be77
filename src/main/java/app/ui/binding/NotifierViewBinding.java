/*
 * Binds a MaterialCardView root that carries a button text, an icon and a message text. bind looks
 * up the three children by id in that order and throws a NullPointerException naming the first
 * missing one; the root is cast to MaterialCardView only after all three are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.moonovel.app.R;

public final class NotifierViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  public NotifierViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView buttonText,
      @NonNull ImageView iconView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order button, icon, message, so if both the icon and the message are
      // missing, only the icon's id appears in the error.
      id = R.id.notifier_view_button;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root of another view type makes this cast throw ClassCastException.
      return new NotifierViewBinding((MaterialCardView) rootView, buttonText, iconView,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

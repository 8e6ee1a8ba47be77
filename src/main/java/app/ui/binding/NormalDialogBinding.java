/*
 * Binds the dialog_nomal layout, with title and description texts and two button texts under a
 * FrameLayout root. bind checks title_text, desc_text, negative_button and positive_button in that
 * order and throws on the first id that is absent. There is no inflate helper, so the caller
 * supplies an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_nomal. Every field is non-null once bind returns.
 */
public final class NormalDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The title_text and desc_text ids are also used by NormalRulesDialogBinding; an R.id value is
   * fixed per name, so the same lookups work in either layout.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Both buttons are typed as TextView, so the layout may use any TextView subclass for them, and
   * callers attach click handling to these text views.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  public NormalDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descText = descText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The four views are passed in lookup order, and the root must be a FrameLayout for the cast
      // to succeed.
      return new NormalDialogBinding((FrameLayout) rootView, titleText, descText, negativeButton,
          positiveButton);
    }
    // Example: if only positive_button is missing, the three lookups before it succeed, and id
    // holds R.id.positive_button when its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

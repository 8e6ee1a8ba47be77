/*
 * Binds the normal_rules_dialog layout: a title text, a description text and a close view under a
 * FrameLayout root. bind resolves them in that order from an already inflated root and throws
 * naming the first id it cannot find.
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
 * Views of layout normal_rules_dialog. Every field is non-null once bind returns.
 */
public final class NormalRulesDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Typed only as View, so any widget under close_button is accepted without a cast failure.
   */
  @NonNull
  public final View closeButton;

  public NormalRulesDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descText = descText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalRulesDialogBinding bind(@NonNull View rootView) {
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

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other top-level element throws
      // ClassCastException here.
      return new NormalRulesDialogBinding((FrameLayout) rootView, titleText, descText, closeButton);
    }
    // Example: if close_button is missing, both text lookups succeed first and the message names
    // close_button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

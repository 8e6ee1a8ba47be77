/*
 * Binds the six required children of the input_email_reset layout, whose root is a
 * ConstraintLayout. editEmail is the project's AutoCompleteEditText, nextButton is a
 * ConstraintLayout container, and sendCodeButton is a TextView. inflate creates the tree, attaches
 * it only on request, and hands the root to bind. bind searches in field order and throws on the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;
import com.moonovel.app.R;

/**
 * Views of layout input_email_reset. Every field is non-null once bind returns.
 */
public final class InputEmailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final TextView emailDisplay;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  /**
   * A ConstraintLayout container, not a button widget; its inner views are not held here.
   */
  @NonNull
  public final ConstraintLayout nextButton;

  /**
   * Declared as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView sendCodeButton;

  public InputEmailBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView clearText,
      @NonNull AutoCompleteEditText editEmail, @NonNull TextView emailDisplay,
      @NonNull ProgressBar emailLoadingProgress, @NonNull ConstraintLayout nextButton,
      @NonNull TextView sendCodeButton) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.emailDisplay = emailDisplay;
    this.emailLoadingProgress = emailLoadingProgress;
    this.nextButton = nextButton;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.input_email_reset, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailBinding2 bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The search starts at clear_text and ends at send_code_button. If several ids are missing,
    // the earliest in this order is the one named.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // The generic lookup is cast to AutoCompleteEditText on assignment; another view class under
      // edit_email throws ClassCastException.
      AutoCompleteEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.email_display;
      TextView emailDisplay = ViewBindings.findChildViewById(rootView, id);
      if (emailDisplay == null) {
        break missingId;
      }

      // InputEmailBinding looks up the same id, email_loading_progress. Each bind searches only
      // below its own rootView, so the two layouts do not interfere.
      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.next_button;
      ConstraintLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new InputEmailBinding2((ConstraintLayout) rootView, clearText, editEmail, emailDisplay,
          emailLoadingProgress, nextButton, sendCodeButton);
    }
    // getResourceName yields package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

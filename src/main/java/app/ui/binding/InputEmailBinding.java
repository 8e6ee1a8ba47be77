/*
 * Collects the eight required children of the input_email layout, whose root is a
 * ConstraintLayout, behind one object. The two text inputs have different types. editCurrentEmail
 * is a plain EditText, while editNewEmail is the project's AutoCompleteEditText, so its own
 * methods are reachable without a cast. inflate creates the tree, attaches it only on request, and
 * calls bind. bind searches the children in field order and throws on the first one it cannot
 * find, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of layout input_email. Every field is non-null once bind returns.
 */
public final class InputEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearEmail;

  /**
   * A ConstraintLayout rather than a button widget; this binding holds only the container, so any
   * view inside it must be found separately.
   */
  @NonNull
  public final ConstraintLayout continueButton;

  @NonNull
  public final TextView currentEmailText;

  @NonNull
  public final EditText editCurrentEmail;

  /**
   * Typed as AutoCompleteEditText, unlike editCurrentEmail, so the lookup of edit_new_email
   * requires exactly that class or a subclass.
   */
  @NonNull
  public final AutoCompleteEditText editNewEmail;

  /**
   * Like continueButton, a ConstraintLayout container, found under its own id email_background.
   */
  @NonNull
  public final ConstraintLayout emailBackground;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView sendCodeText;

  public InputEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearEmail,
      @NonNull ConstraintLayout continueButton, @NonNull TextView currentEmailText,
      @NonNull EditText editCurrentEmail, @NonNull AutoCompleteEditText editNewEmail,
      @NonNull ConstraintLayout emailBackground, @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView sendCodeText) {
    this.rootView = rootView;
    this.clearEmail = clearEmail;
    this.continueButton = continueButton;
    this.currentEmailText = currentEmailText;
    this.editCurrentEmail = editCurrentEmail;
    this.editNewEmail = editNewEmail;
    this.emailBackground = emailBackground;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendCodeText = sendCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root; with attachToRoot true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.input_email, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The order runs from clear_email to send_code_text. If clear_email and send_code_text are
    // both missing, only clear_email is reported and the other lookups never run.
    missingId: {
      id = R.id.clear_email;
      ImageView clearEmail = ViewBindings.findChildViewById(rootView, id);
      if (clearEmail == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ConstraintLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.current_email_text;
      TextView currentEmailText = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailText == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      EditText editCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (editCurrentEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      // The generic lookup is cast on assignment. A plain EditText under edit_new_email would
      // throw ClassCastException here instead of the missing-id error.
      AutoCompleteEditText editNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.email_background;
      ConstraintLayout emailBackground = ViewBindings.findChildViewById(rootView, id);
      if (emailBackground == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_code_text;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; any other root class throws ClassCastException.
      return new InputEmailBinding((ConstraintLayout) rootView, clearEmail, continueButton,
          currentEmailText, editCurrentEmail, editNewEmail, emailBackground, emailLoadingProgress,
          sendCodeText);
    }
    // The resource name, package:id/entry, replaces the numeric id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the child views of an inflated layout whose root is a
 * ConstraintLayout, with each reference in a final field. The static bind method looks up every
 * required child by id under the given root. It stops at the first one that is absent and throws a
 * NullPointerException that names it. Otherwise it passes the found views to the constructor.
 * getRoot returns the same root that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.moonovel.app.R;

public final class BindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmailDescription;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  /**
   * editEmail is the project's AutoCompleteEditText type, so the cast in bind throws
   * ClassCastException if the view under edit_email is of another class.
   */
  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView sendStatus;

  public BindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindEmailDescription, @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail,
      @NonNull ConstraintLayout editEmailContainer, @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDescription = bindEmailDescription;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDescription == null) {
        break missingId;
      }

      // bind_email_title must exist for bind to succeed, but no field keeps it, so from this
      // binding it can be reached only through getRoot.
      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDescription, btnSendCode,
          clearText, editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    // After a break, id still holds the last id tried, which is the missing one. getResourceName
    // turns it into a package:id/entry name, so the message ends in id/send_status when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an email entry screen whose root is a CoordinatorLayout. It exposes the continue button
 * container, a clear icon, the custom email field and its container, a progress bar, a toolbar and
 * a tips text. bind resolves nine ids one by one and then builds the binding; the first lookup
 * that returns null ends the block, and the stored id names the missing view in the thrown
 * NullPointerException. Two looked-up views, the title text and the app bar, are required but not
 * stored. The root view fills both rootView and toolbarContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class EmailLoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar loginLoadingProgress;

  /**
   * Set from the root view itself rather than from a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout toolbarContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmailNotBindTips;

  public EmailLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull ImageView clearText,
      @NonNull AutoCompleteEditText editEmail, @NonNull ConstraintLayout editEmailContainer,
      @NonNull ProgressBar loginLoadingProgress, @NonNull CoordinatorLayout toolbarContainer,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvEmailNotBindTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.loginLoadingProgress = loginLoadingProgress;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
    this.tvEmailNotBindTips = tvEmailNotBindTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to id before its lookup. For example, if R.id.edit_email finds nothing,
      // the break leaves id equal to R.id.edit_email and the message names that resource.
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException at this point, after the earlier child checks have
      // passed.
      CoordinatorLayout toolbarContainer = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own R.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_email_not_bind_tips;
      AppCompatTextView tvEmailNotBindTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotBindTips == null) {
        break missingId;
      }

      // toolbarContainer is passed twice, once as the root and once as the toolbarContainer field.
      return new EmailLoginBinding(toolbarContainer, btnContinue, clearText, editEmail,
          editEmailContainer, loginLoadingProgress, toolbarContainer, toolbar, tvEmailNotBindTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

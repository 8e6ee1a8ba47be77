/*
 * Binds an email code verification screen whose root is a CoordinatorLayout. bind checks nine
 * child IDs in a fixed order and throws an exception naming the first absent one. Otherwise it
 * builds the binding from the found widgets and the root. The root is stored twice, as rootView
 * and as contentLayout, so both fields point at one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

public final class EmailVerifyBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatTextView resendButton;

  public final ConstraintLayout signInButton;

  /**
   * Refers to the same object as rootView, because bind passes the single cast root for both.
   */
  public final CoordinatorLayout contentLayout;

  public final SquarePinField emailCodeField;

  public final AppCompatTextView codeErrorTips;

  public final ProgressBar loginProgress;

  public final Toolbar toolbar;

  /**
   * Parameters are ordered differently from the fields: contentLayout is sixth and codeErrorTips
   * last. resendButton and codeErrorTips share a type, so swapping them in bind's call would still
   * compile.
   */
  public EmailVerifyBinding(CoordinatorLayout rootView, AppCompatTextView resendButton,
      ConstraintLayout signInButton, SquarePinField emailCodeField, ProgressBar loginProgress,
      CoordinatorLayout contentLayout, Toolbar toolbar, AppCompatTextView codeErrorTips) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.signInButton = signInButton;
    this.contentLayout = contentLayout;
    this.emailCodeField = emailCodeField;
    this.codeErrorTips = codeErrorTips;
    this.loginProgress = loginProgress;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this layout. findChildViewById looks only below the root, so the
   * root's own ID is never checked.
   */
  public static EmailVerifyBinding bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_resend;
      // The cast throws ClassCastException if the view under btn_resend is not an
      // AppCompatTextView.
      AppCompatTextView btnResend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      ConstraintLayout btnSignIn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) ViewBindings.findChildViewById(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a
      // CoordinatorLayout throws ClassCastException after the first four IDs are found but before
      // toolbar and the later IDs are checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // The cast targets the AppCompat Toolbar class, so a MaterialToolbar in the layout also
      // passes, being its subclass.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_code_error_tips;
      AppCompatTextView tvCodeErrorTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeErrorTips == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // contentLayout fills both the root parameter and the contentLayout parameter.
      return new EmailVerifyBinding(contentLayout, btnResend, btnSignIn, editEmailCode, loginLoadingProgress, contentLayout, toolbar, tvCodeErrorTips);
    }
    // id still holds the ID being searched when the break happened; it is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

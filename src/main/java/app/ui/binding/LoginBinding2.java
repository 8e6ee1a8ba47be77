/*
 * Keeps ready references to a login screen's sign-in rows, group controls, texts and toolbar. bind
 * checks a long, fixed sequence of child IDs under the root, including images, texts and a logo
 * that the binding does not keep. It throws at the first ID it cannot find. When all are present,
 * it casts the root to a CoordinatorLayout and passes only the kept views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout emailLayout;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references at once.
   */
  @NonNull
  public final Group googleGroup;

  @NonNull
  public final ConstraintLayout facebookLayout;

  @NonNull
  public final ConstraintLayout googleLayout;

  @NonNull
  public final Group lineGroup;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final TextView loginDes;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from field order: the root comes first, then both groups and the
   * description, then three of the row layouts, then the hint, the line layout and the toolbar.
   * Several parameters share a type, so swapping two ConstraintLayout or TextView arguments
   * compiles but binds the wrong view.
   */
  public LoginBinding2(@NonNull CoordinatorLayout rootView, @NonNull Group googleGroup,
      @NonNull Group lineGroup, @NonNull TextView loginDes,
      @NonNull ConstraintLayout emailLayout, @NonNull ConstraintLayout facebookLayout,
      @NonNull ConstraintLayout googleLayout, @NonNull TextView loginHint,
      @NonNull ConstraintLayout lineLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.googleGroup = googleGroup;
    this.lineGroup = lineGroup;
    this.loginDes = loginDes;
    this.emailLayout = emailLayout;
    this.facebookLayout = facebookLayout;
    this.googleLayout = googleLayout;
    this.loginHint = loginHint;
    this.lineLayout = lineLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    // Rewritten before every lookup, so it always names the lookup that just ran.
    int id;
    // Lookups run in this fixed order, and the exception names only the first one missing.
    // Example: with both login_email_img and login_hint absent, id stops at R.id.login_email_img
    // because it is tried earlier. The later lookup never runs.
    missingId: {
      id = R.id.group_google;
      Group googleGroup = ViewBindings.findChildViewById(rootView, id);
      if (googleGroup == null) {
        break missingId;
      }

      id = R.id.group_line;
      Group lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.login_des;
      TextView loginDes = ViewBindings.findChildViewById(rootView, id);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.login_email_img;
      AppCompatImageView loginEmailImg = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailImg == null) {
        break missingId;
      }

      id = R.id.login_email_text;
      TextView loginEmailText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailText == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_fb_img;
      AppCompatImageView loginFbImg = ViewBindings.findChildViewById(rootView, id);
      if (loginFbImg == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_line;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.login_line_img;
      AppCompatImageView loginLineImg = ViewBindings.findChildViewById(rootView, id);
      if (loginLineImg == null) {
        break missingId;
      }

      id = R.id.login_line_text;
      TextView loginLineText = ViewBindings.findChildViewById(rootView, id);
      if (loginLineText == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ShapeableImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast follows every lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only when all listed children exist.
      return new LoginBinding2((CoordinatorLayout) rootView, googleGroup, lineGroup, loginDes,
          emailLayout, facebookLayout, googleLayout, loginHint, lineLayout, toolbar);
    }
    // Reached only through a break. getResourceName turns the stored ID into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

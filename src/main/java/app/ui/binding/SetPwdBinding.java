/*
 * Binds set_pwd, a ConstraintLayout root with seven required children: a ProgressBar, an EditText,
 * two ConstraintLayouts (editPwdContainer and setPwdButton), an ImageView and two TextViews.
 * inflate creates the tree and passes it to bind. bind checks each child by id in a fixed order
 * and throws on the first one that is missing.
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

import com.moonovel.app.R;

/**
 * Views of layout set_pwd. Every field is non-null once bind returns.
 */
public final class SetPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar completeLoadingProgress;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ConstraintLayout editPwdContainer;

  /**
   * Typed ConstraintLayout rather than a button class, so any interaction is set up through the
   * general View API on this container.
   */
  @NonNull
  public final ConstraintLayout setPwdButton;

  @NonNull
  public final ImageView pwdToggle;

  @NonNull
  public final TextView setPwdDes;

  @NonNull
  public final TextView title;

  public SetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar completeLoadingProgress, @NonNull EditText editPwd,
      @NonNull ConstraintLayout editPwdContainer, @NonNull ConstraintLayout setPwdButton,
      @NonNull ImageView pwdToggle, @NonNull TextView setPwdDes, @NonNull TextView title) {
    this.rootView = rootView;
    this.completeLoadingProgress = completeLoadingProgress;
    this.editPwd = editPwd;
    this.editPwdContainer = editPwdContainer;
    this.setPwdButton = setPwdButton;
    this.pwdToggle = pwdToggle;
    this.setPwdDes = setPwdDes;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated layout root is what reaches bind, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.set_pwd, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPwdBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // complete_loading_progress is checked first and title last; if edit_pwd and title are both
    // missing, the message names edit_pwd.
    missingId: {
      id = R.id.complete_loading_progress;
      ProgressBar completeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (completeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout editPwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPwdContainer == null) {
        break missingId;
      }

      id = R.id.set_pwd_button;
      ConstraintLayout setPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (setPwdButton == null) {
        break missingId;
      }

      id = R.id.pwd_toggle;
      ImageView pwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (pwdToggle == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPwdDes = ViewBindings.findChildViewById(rootView, id);
      if (setPwdDes == null) {
        break missingId;
      }

      // The search returns the first descendant that has this id, so if the layout reused the
      // title id, the first match in tree order would be bound.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new SetPwdBinding((ConstraintLayout) rootView, completeLoadingProgress, editPwd,
          editPwdContainer, setPwdButton, pwdToggle, setPwdDes, title);
    }
    // For a missing edit_pwd, the resolved name ends in :id/edit_pwd, and the exception message is
    // built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

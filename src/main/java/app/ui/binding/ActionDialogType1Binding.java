/*
 * Holds the views of the dialog_user_action_type1 layout so callers reach them as typed fields
 * instead of looking them up again. bind takes a root view that is already inflated and finds five
 * children by id in a fixed order. It builds the binding only when all five exist; the first
 * absent one stops the lookups and is reported by name in a NullPointerException. getRoot hands
 * back the same root for use as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_user_action_type1. Every field is non-null once bind returns.
 */
public final class ActionDialogType1Binding implements ViewBinding {
  /**
   * Also what getRoot returns; bind casts the given root to FrameLayout, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Bound from the id dialog_action_check.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  public ActionDialogType1Binding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull AppCompatImageView coverImage,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogType1Binding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActionDialogType1Binding((FrameLayout) rootView, cancelButton, confirmButton,
          coverImage, descriptionText, titleText);
    }
    // Only reached through a break, so id still holds the failing lookup; if user_action_cover
    // were absent, the message would name that entry and the two later ids would not be tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout rooted at a LinearLayout. bind checks nine children in a fixed order and
 * throws a NullPointerException naming the first missing one. The binding exposes only five of
 * them, plus the root: the close icon, the ads and missions texts, the leave text and the
 * offerwall container. The content, title, offerwall_hot and offerwall_text views are required but
 * not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitVouchersDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Filled from the constructor parameter exitVouchersAds, so the field and parameter names
   * differ.
   */
  @NonNull
  public final AppCompatTextView exitGetVouchersAds;

  @NonNull
  public final TextView exitLeave;

  @NonNull
  public final AppCompatTextView exitMissions;

  @NonNull
  public final ConstraintLayout offerwall;

  public ExitVouchersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogClose, @NonNull AppCompatTextView exitVouchersAds,
      @NonNull TextView exitLeave, @NonNull AppCompatTextView exitMissions,
      @NonNull ConstraintLayout offerwall) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.exitGetVouchersAds = exitVouchersAds;
    this.exitLeave = exitLeave;
    this.exitMissions = exitMissions;
    this.offerwall = offerwall;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitVouchersDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_ads;
      AppCompatTextView exitVouchersAds = ViewBindings.findChildViewById(rootView, id);
      if (exitVouchersAds == null) {
        break missingId;
      }

      // Checked for presence only. A layout without this view makes bind throw, although no field
      // exposes it. The same holds for the offerwall_hot, offerwall_text and title lookups below.
      id = R.id.exit_get_vouchers_content;
      AppCompatTextView exitGetVouchersContent = ViewBindings.findChildViewById(rootView, id);
      if (exitGetVouchersContent == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_leave;
      TextView exitLeave = ViewBindings.findChildViewById(rootView, id);
      if (exitLeave == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_missions;
      AppCompatTextView exitMissions = ViewBindings.findChildViewById(rootView, id);
      if (exitMissions == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall;
      ConstraintLayout offerwall = ViewBindings.findChildViewById(rootView, id);
      if (offerwall == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall_hot;
      AppCompatTextView exitGetVouchersOfferwallHot = ViewBindings.findChildViewById(rootView, id);
      if (exitGetVouchersOfferwallHot == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_offerwall_text;
      AppCompatTextView exitGetVouchersOfferwallText = ViewBindings.findChildViewById(rootView, id);
      if (exitGetVouchersOfferwallText == null) {
        break missingId;
      }

      id = R.id.exit_get_vouchers_title;
      AppCompatTextView exitGetVouchersTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitGetVouchersTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all nine lookups succeed, so a
      // wrong root type fails with ClassCastException instead of the missing-view message.
      return new ExitVouchersDialogBinding((LinearLayout) rootView, dialogClose, exitVouchersAds,
          exitLeave, exitMissions, offerwall);
    }
    // Example: if the layout lacks exit_get_vouchers_missions, the first four lookups pass. id is
    // left at R.id.exit_get_vouchers_missions, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

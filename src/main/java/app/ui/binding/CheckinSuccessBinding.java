/*
 * Binds an already inflated check-in result layout to typed view references. The static bind walks
 * a fixed list of child ids, fetching each with ViewBindings.findChildViewById and casting it to
 * its expected widget class. The first lookup that returns null stops the walk and becomes a
 * NullPointerException naming that id. When every lookup succeeds, bind passes the views to the
 * constructor, which keeps them in final fields, and getRoot returns the root they were found
 * under.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class CheckinSuccessBinding implements ViewBinding {
  /**
   * The root given to bind. It is cast to ConstraintLayout only after every child lookup has
   * passed, so a root of another class fails with ClassCastException at that last step.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout checkinSuccessAd;

  public final TextView checkinSuccessAdVoucher;

  public final ShapeableImageView checkinSuccessBannerImage;

  public final TextView checkinSuccessButton;

  public final RecyclerView checkinSuccessRecommend;

  public final ConstraintLayout checkinSuccessRecommendGroup;

  public final RecyclerView prizeList;

  public final AppCompatImageView successCloseView;

  public final View successLine;

  public final AppCompatTextView successTitle;

  /**
   * Stores each reference as given, with no checks. bind makes sure none is null before calling
   * it; other callers get no such check.
   */
  public CheckinSuccessBinding(ConstraintLayout rootView,
      LinearLayout checkinSuccessAd, TextView checkinSuccessAdVoucher,
      ShapeableImageView checkinSuccessBannerImage, TextView checkinSuccessButton,
      RecyclerView checkinSuccessRecommend,
      ConstraintLayout checkinSuccessRecommendGroup, RecyclerView prizeList,
      AppCompatImageView successCloseView, View successLine,
      AppCompatTextView successTitle) {
    this.rootView = rootView;
    this.checkinSuccessAd = checkinSuccessAd;
    this.checkinSuccessAdVoucher = checkinSuccessAdVoucher;
    this.checkinSuccessBannerImage = checkinSuccessBannerImage;
    this.checkinSuccessButton = checkinSuccessButton;
    this.checkinSuccessRecommend = checkinSuccessRecommend;
    this.checkinSuccessRecommendGroup = checkinSuccessRecommendGroup;
    this.prizeList = prizeList;
    this.successCloseView = successCloseView;
    this.successLine = successLine;
    this.successTitle = successTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * id is declared outside the labeled block so that, after break missingId, it still holds the id
   * whose lookup failed. The block ends either in the return on full success or in a break at the
   * first null, and only the break reaches the throw below. A rootView that is not a ViewGroup
   * makes findChildViewById return null, so the very first lookup fails.
   */
  public static CheckinSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkin_success_ad;
      // Lookups stop at the first miss, so if both checkin_success_ad and prize_list are absent,
      // only checkin_success_ad is reported. A view that has the id but another class fails the
      // cast with ClassCastException instead of the missing-id error.
      LinearLayout checkinSuccessAd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessAd == null) {
        break missingId;
      }

      id = R.id.checkin_success_ad_voucher;
      TextView checkinSuccessAdVoucher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessAdVoucher == null) {
        break missingId;
      }

      id = R.id.checkin_success_banner_image;
      ShapeableImageView checkinSuccessBannerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessBannerImage == null) {
        break missingId;
      }

      id = R.id.checkin_success_button;
      TextView checkinSuccessButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessButton == null) {
        break missingId;
      }

      id = R.id.checkin_success_recommend;
      RecyclerView checkinSuccessRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessRecommend == null) {
        break missingId;
      }

      id = R.id.checkin_success_recommend_group;
      ConstraintLayout checkinSuccessRecommendGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessRecommendGroup == null) {
        break missingId;
      }

      id = R.id.prize_list;
      RecyclerView prizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (prizeList == null) {
        break missingId;
      }

      // Required although no field keeps it: a missing success_bg ends bind with the same
      // exception as any stored view.
      id = R.id.success_bg;
      AppCompatImageView successBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (successBg == null) {
        break missingId;
      }

      id = R.id.success_close_view;
      AppCompatImageView successCloseView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (successCloseView == null) {
        break missingId;
      }

      // Likewise required only for its presence: success_content_view is checked and then dropped.
      id = R.id.success_content_view;
      LinearLayout successContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (successContentView == null) {
        break missingId;
      }

      id = R.id.success_line;
      View successLine = ViewBindings.findChildViewById(rootView, id);
      if (successLine == null) {
        break missingId;
      }

      id = R.id.success_title;
      AppCompatTextView successTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      return new CheckinSuccessBinding((ConstraintLayout) rootView, checkinSuccessAd,
          checkinSuccessAdVoucher, checkinSuccessBannerImage, checkinSuccessButton,
          checkinSuccessRecommend, checkinSuccessRecommendGroup, prizeList, successCloseView,
          successLine, successTitle);
    }
    // getResourceName renders the int id as package:type/entry, so a missing prize_list yields a
    // message ending in :id/prize_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a purchase dialog layout rooted in a ConstraintLayout. bind looks up twelve child ids in a
 * fixed order and throws a NullPointerException naming the first one missing. If all exist, the
 * root and eight views go to the constructor, which stores them in final fields that getRoot and
 * callers read.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class PurchaseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * blankView is kept as a plain View, with no narrower type.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvGiveUp;

  /**
   * tvOffPercent, tvOriginPrice and tvPrice are separate text views. Nothing in this class links
   * their contents, so each one is set on its own.
   */
  @NonNull
  public final AppCompatTextView tvOffPercent;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvVouchers;

  /**
   * Stores the given views with no checks. bind is the path that ensures each was found under the
   * root.
   */
  public PurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvGiveUp, @NonNull AppCompatTextView tvOffPercent,
      @NonNull AppCompatTextView tvOriginPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvVouchers) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.tvBuy = tvBuy;
    this.tvCoins = tvCoins;
    this.tvGiveUp = tvGiveUp;
    this.tvOffPercent = tvOffPercent;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvVouchers = tvVouchers;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the error path, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.blank_view;
      // No cast is needed because blankView is stored as a plain View.
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      // card and cl_container are checked only for presence; neither is passed to the constructor.
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // tv_coins_image is cast to AppCompatImageView. It and tv_desc must exist for bind to
      // succeed but are not stored.
      id = R.id.tv_coins_image;
      AppCompatImageView tvCoinsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      AppCompatTextView tvGiveUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_off_percent;
      AppCompatTextView tvOffPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOffPercent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView tvVouchers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVouchers == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PurchaseDialogBinding((ConstraintLayout) rootView, blankView, tvBuy, tvCoins,
          tvGiveUp, tvOffPercent, tvOriginPrice, tvPrice, tvVouchers);
    }
    // The resource name lets the exception message identify the missing view by name rather than
    // by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

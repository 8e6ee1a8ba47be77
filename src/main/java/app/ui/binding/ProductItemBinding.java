/*
 * Binds a product row layout rooted at a ConstraintLayout, with a badge, a local price, a divider
 * line, SKU title and voucher texts, and a prize group. bind checks ten children in a fixed order
 * and throws a NullPointerException naming the first missing one. Three of them, limit_time_group,
 * tv_sku_title_iv and tv_sku_vouchers_prize_icon, must exist but get no field. The root is exposed
 * twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView localPrice;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View outsideLine;

  /**
   * This is the same object as rootView: bind fills it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvSkuTitle;

  @NonNull
  public final AppCompatTextView tvSkuVouchers;

  @NonNull
  public final AppCompatTextView tvSkuVouchersPrize;

  @NonNull
  public final ConstraintLayout prizeGroup;

  public ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull TextView localPrice, @NonNull View outsideLine, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvSkuTitle, @NonNull AppCompatTextView tvSkuVouchers,
      @NonNull AppCompatTextView tvSkuVouchersPrize, @NonNull ConstraintLayout prizeGroup) {
    this.rootView = rootView;
    this.badge = badge;
    this.localPrice = localPrice;
    this.outsideLine = outsideLine;
    this.container = container;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuVouchers = tvSkuVouchers;
    this.tvSkuVouchersPrize = tvSkuVouchersPrize;
    this.prizeGroup = prizeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_product_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView localPrice = ViewBindings.findChildViewById(rootView, id);
      if (localPrice == null) {
        break missingId;
      }

      id = R.id.item_product_outside_line;
      View outsideLine = ViewBindings.findChildViewById(rootView, id);
      if (outsideLine == null) {
        break missingId;
      }

      // This cast runs partway through the sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three lookups and before the remaining seven are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Required but not kept: bind throws if this view is absent, though no field exposes it. The
      // same holds for the title icon and prize icon lookups below.
      id = R.id.limit_time_group;
      ConstraintLayout limitTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeGroup == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      AppCompatTextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_title_iv;
      AppCompatImageView tvSkuTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitleIv == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView tvSkuVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchers == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView tvSkuVouchersPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrize == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      ConstraintLayout prizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (prizeGroup == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_icon;
      AppCompatImageView tvSkuVouchersPrizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrizeIcon == null) {
        break missingId;
      }

      return new ProductItemBinding((ConstraintLayout) rootView, badge, localPrice, outsideLine,
          container, tvSkuTitle, tvSkuVouchers, tvSkuVouchersPrize, prizeGroup);
    }
    // Example: if only tv_sku_vouchers is absent, six lookups and the root cast pass. id is left
    // at R.id.tv_sku_vouchers, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

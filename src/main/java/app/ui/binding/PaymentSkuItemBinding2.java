/*
 * Gives typed access to one product row built from R.layout.item_google_play_sku: a title,
 * vouchers text, local price, badge, and a nested ConstraintLayout group with its own voucher
 * prize text. inflate creates the row and delegates to bind, which checks the six child ids in
 * order. bind either returns the filled binding or throws, naming the first id not found. Fields
 * are final, so a binding always refers to the same views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_google_play_sku. Every field is non-null once bind returns.
 */
public final class PaymentSkuItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSkuTitle;

  @NonNull
  public final AppCompatTextView tvSkuVouchers;

  /**
   * The field name differs from its id: this view is found under R.id.item_product_local_price.
   */
  @NonNull
  public final TextView localPrice;

  @NonNull
  public final TextView itemProductBadge;

  /**
   * A ConstraintLayout child inside the root; tvSkuVouchersPrize is looked up separately from the
   * root, not from this group.
   */
  @NonNull
  public final ConstraintLayout tvSkuVouchersPrizeGroup;

  @NonNull
  public final AppCompatTextView tvSkuVouchersPrize;

  public PaymentSkuItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSkuTitle, @NonNull AppCompatTextView tvSkuVouchers,
      @NonNull TextView localPrice, @NonNull TextView itemProductBadge,
      @NonNull ConstraintLayout tvSkuVouchersPrizeGroup,
      @NonNull AppCompatTextView tvSkuVouchersPrize) {
    this.rootView = rootView;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuVouchers = tvSkuVouchers;
    this.localPrice = localPrice;
    this.itemProductBadge = itemProductBadge;
    this.tvSkuVouchersPrizeGroup = tvSkuVouchersPrizeGroup;
    this.tvSkuVouchersPrize = tvSkuVouchersPrize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSkuItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The row is added to it below just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_google_play_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSkuItemBinding2 bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Six lookups run in declaration order. With tv_sku_title and tv_sku_vouchers present but
    // item_product_local_price absent, the third break fires and the message names
    // item_product_local_price.
    missingId: {
      id = R.id.tv_sku_title;
      AppCompatTextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView tvSkuVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchers == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView localPrice = ViewBindings.findChildViewById(rootView, id);
      if (localPrice == null) {
        break missingId;
      }

      id = R.id.item_product_badge;
      TextView itemProductBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      ConstraintLayout tvSkuVouchersPrizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrizeGroup == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView tvSkuVouchersPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrize == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root must itself be a
      // ConstraintLayout or the cast throws.
      return new PaymentSkuItemBinding2((ConstraintLayout) rootView, tvSkuTitle, tvSkuVouchers,
          localPrice, itemProductBadge, tvSkuVouchersPrizeGroup, tvSkuVouchersPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

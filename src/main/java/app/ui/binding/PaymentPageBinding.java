/*
 * Binds a payment screen under a ConstraintLayout root: an auto-unlock checkbox, a nested balance
 * header binding, several TailorView marks, a background view, a product RecyclerView, a
 * StatusLayout and a purchase text. bind resolves eleven ids in order, stops at the first null and
 * throws a NullPointerException with that id's resource name. The balance header is an included
 * layout rather than a single view: its container is found first and handed to
 * PaymentBalanceBinding.bind. Every view that is looked up here is also stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

public final class PaymentPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoUnlockBox;

  /**
   * A nested binding over the included header layout rather than a view, so the header's children
   * are reached through this field.
   */
  @NonNull
  public final PaymentBalanceBinding balanceHeader;

  @NonNull
  public final TailorView balanceMark;

  @NonNull
  public final TailorView balanceMark1;

  @NonNull
  public final View bgView;

  @NonNull
  public final TailorView bottomMark;

  @NonNull
  public final TailorView bottomMark2;

  @NonNull
  public final TailorView bottomMark3;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final StatusLayout pageState;

  @NonNull
  public final AppCompatTextView startPurchase;

  public PaymentPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox autoUnlockBox, @NonNull PaymentBalanceBinding balanceHeader,
      @NonNull TailorView balanceMark, @NonNull TailorView balanceMark1, @NonNull View bgView,
      @NonNull TailorView bottomMark, @NonNull TailorView bottomMark2,
      @NonNull TailorView bottomMark3, @NonNull RecyclerView productList,
      @NonNull StatusLayout pageState, @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.autoUnlockBox = autoUnlockBox;
    this.balanceHeader = balanceHeader;
    this.balanceMark = balanceMark;
    this.balanceMark1 = balanceMark1;
    this.bgView = bgView;
    this.bottomMark = bottomMark;
    this.bottomMark2 = bottomMark2;
    this.bottomMark3 = bottomMark3;
    this.productList = productList;
    this.pageState = pageState;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_auto_unlock;
      AppCompatCheckBox autoUnlockBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockBox == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // Kept as a plain View because it serves only as the container to bind; typed access comes
      // from the nested binding.
      View balanceHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (balanceHeaderView == null) {
        break missingId;
      }
      // No catch surrounds this call, so any exception it raises leaves bind directly and skips
      // the missing-id message below; it also runs before any later id here is checked.
      PaymentBalanceBinding balanceHeader = PaymentBalanceBinding.bind(balanceHeaderView);

      id = R.id.payment_balance_mark;
      TailorView balanceMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (balanceMark == null) {
        break missingId;
      }

      id = R.id.payment_balance_mark1;
      TailorView balanceMark1 = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (balanceMark1 == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      // Held as a plain View, so no cast is applied and any view type with this id is accepted.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark;
      TailorView bottomMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMark == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark2;
      TailorView bottomMark2 = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMark2 == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark3;
      TailorView bottomMark3 = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMark3 == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout pageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startPurchase == null) {
        break missingId;
      }

      // The twelve arguments follow constructor order; swapping two TailorView marks would still
      // compile but would bind each field to the wrong view.
      return new PaymentPageBinding((ConstraintLayout) rootView, autoUnlockBox, balanceHeader,
          balanceMark, balanceMark1, bgView, bottomMark, bottomMark2, bottomMark3, productList,
          pageState, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

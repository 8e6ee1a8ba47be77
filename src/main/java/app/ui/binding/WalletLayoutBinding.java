/*
 * Holds the wallet screen's views: the toolbar, top-up button, help icon, three LinearLayout
 * entries (unlocks, top-up history, voucher history), and a count and a label TextView each for
 * coins, gems and vouchers. inflate builds the fragment_wallet_layout tree against an optional
 * parent and hands it to bind. bind finds all twelve children in field order, or throws naming the
 * first one absent. Unlike the other bindings here, the root is a LinearLayout, and getRoot
 * returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout fragment_wallet_layout. Every field is non-null once bind returns.
 */
public final class WalletLayoutBinding implements ViewBinding {
  /**
   * Because this is a LinearLayout, bind's cast needs the layout's top element to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnTopUp;

  @NonNull
  public final ImageView ivWalletHelp;

  @NonNull
  public final LinearLayout llMyUnlock;

  @NonNull
  public final LinearLayout llTopupHistory;

  @NonNull
  public final LinearLayout llVouchersHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvGemLabel;

  @NonNull
  public final TextView tvVoucherCount;

  @NonNull
  public final TextView tvVoucherLabel;

  public WalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTopUp,
      @NonNull ImageView ivWalletHelp, @NonNull LinearLayout llMyUnlock,
      @NonNull LinearLayout llTopupHistory, @NonNull LinearLayout llVouchersHistory,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoinCount, @NonNull TextView tvCoinLabel,
      @NonNull TextView tvGemCount, @NonNull TextView tvGemLabel, @NonNull TextView tvVoucherCount,
      @NonNull TextView tvVoucherLabel) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.ivWalletHelp = ivWalletHelp;
    this.llMyUnlock = llMyUnlock;
    this.llTopupHistory = llTopupHistory;
    this.llVouchersHistory = llVouchersHistory;
    this.toolbar = toolbar;
    this.tvCoinCount = tvCoinCount;
    this.tvCoinLabel = tvCoinLabel;
    this.tvGemCount = tvGemCount;
    this.tvGemLabel = tvGemLabel;
    this.tvVoucherCount = tvVoucherCount;
    this.tvVoucherLabel = tvVoucherLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Follows the usual inflate contract: parent may be null only when attachToParent is false,
   * because attaching calls addView on it.
   */
  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent, but with attach false, lets the parent build LayoutParams from the
    // root's layout_ attributes. Whether to add the root is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_wallet_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a child is missing, the root is already inside
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The twelve lookups run in field order. If a layout lacks both tv_gem_count and
    // tv_voucher_label, the block exits at tv_gem_count, and that is the name reported.
    missingId: {
      id = R.id.btn_top_up;
      TextView btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      ImageView ivWalletHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.ll_my_unlock;
      LinearLayout llMyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llMyUnlock == null) {
        break missingId;
      }

      id = R.id.ll_topup_history;
      LinearLayout llTopupHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTopupHistory == null) {
        break missingId;
      }

      id = R.id.ll_vouchers_history;
      LinearLayout llVouchersHistory = ViewBindings.findChildViewById(rootView, id);
      if (llVouchersHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_label;
      TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_gem_label;
      TextView tvGemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGemLabel == null) {
        break missingId;
      }

      id = R.id.tv_voucher_count;
      TextView tvVoucherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_label;
      TextView tvVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherLabel == null) {
        break missingId;
      }

      // All twelve locals are non-null by this point, which is what makes every @NonNull field
      // hold.
      return new WalletLayoutBinding((LinearLayout) rootView, btnTopUp, ivWalletHelp, llMyUnlock,
          llTopupHistory, llVouchersHistory, toolbar, tvCoinCount, tvCoinLabel, tvGemCount,
          tvGemLabel, tvVoucherCount, tvVoucherLabel);
    }
    // The id is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

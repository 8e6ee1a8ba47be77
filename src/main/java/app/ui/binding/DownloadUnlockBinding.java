/*
 * Wraps the download-unlock screen's view tree and keeps typed references to its children, so
 * callers do not repeat id lookups. inflate builds the tree from the download_unlock layout and
 * passes it to bind. bind finds every required child by id, stops at the first absent one, and
 * otherwise builds the instance through the constructor. The fields never change after that, and
 * getRoot returns the CoordinatorLayout at the top.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.moonovel.app.R;

/**
 * Every field is final and set once, so a binding always points at the views of the tree it was
 * built from; a re-inflated layout needs a new binding.
 */
public final class DownloadUnlockBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatCheckBox autoLoadSwitch;

  public final AppCompatTextView autoLoadSwitchDesc;

  public final MaterialButton chapterDownloadUnlock;

  public final RecyclerView downloadListView;

  public final AppCompatTextView downloadUnlockCoin;

  public final AppCompatImageView downloadUnlockCoinImg;

  public final AppCompatTextView downloadUnlockNum;

  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  public final AppCompatTextView tvCoinValue;

  public final AppCompatTextView tvGemsValue;

  public final AppCompatTextView tvVoucherValue;

  public final AppCompatTextView upTo;

  /**
   * Stores the views without any checks. Only bind guarantees that every argument is non-null; a
   * direct call could pass nulls that fail later in callers.
   */
  public DownloadUnlockBinding(CoordinatorLayout rootView,
      AppCompatCheckBox autoLoadSwitch, AppCompatTextView autoLoadSwitchDesc,
      MaterialButton chapterDownloadUnlock, RecyclerView downloadListView,
      AppCompatTextView downloadUnlockCoin,
      AppCompatImageView downloadUnlockCoinImg,
      AppCompatTextView downloadUnlockNum, StatusLayout subPageState,
      Toolbar toolbar, AppCompatTextView tvCoinValue,
      AppCompatTextView tvGemsValue, AppCompatTextView tvVoucherValue,
      AppCompatTextView upTo) {
    this.rootView = rootView;
    this.autoLoadSwitch = autoLoadSwitch;
    this.autoLoadSwitchDesc = autoLoadSwitchDesc;
    this.chapterDownloadUnlock = chapterDownloadUnlock;
    this.downloadListView = downloadListView;
    this.downloadUnlockCoin = downloadUnlockCoin;
    this.downloadUnlockCoinImg = downloadUnlockCoinImg;
    this.downloadUnlockNum = downloadUnlockNum;
    this.subPageState = subPageState;
    this.toolbar = toolbar;
    this.tvCoinValue = tvCoinValue;
    this.tvGemsValue = tvGemsValue;
    this.tvVoucherValue = tvVoucherValue;
    this.upTo = upTo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the view itself. Passing
   * parent still lets the inflater build layout params suited to it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  public static DownloadUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree gets the same checks as any view passed to bind, so a layout that lacks a
    // required id throws here.
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView. rootView itself is only cast, never searched.
   */
  public static DownloadUnlockBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The block leaves normally only through its return. Any break skips past it with id still
    // holding the id that failed, which the code after the block turns into the message.
    missingId: {
      // Must exist even though it is not passed to the constructor. The same holds for cl_balance,
      // iv_wallet_help, select_title and the three value image ids below.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_load_switch;
      AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.auto_load_switch_desc;
      AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitchDesc == null) {
        break missingId;
      }

      id = R.id.chapter_download_unlock;
      MaterialButton chapterDownloadUnlock = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadUnlock == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.download_list_view;
      RecyclerView downloadListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListView == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin;
      AppCompatTextView downloadUnlockCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoin == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin_img;
      AppCompatImageView downloadUnlockCoinImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoinImg == null) {
        break missingId;
      }

      id = R.id.download_unlock_num;
      AppCompatTextView downloadUnlockNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockNum == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      // This id is cast to a text view, so the layout must declare a compatible type for it. Any
      // other class throws ClassCastException instead of the missing-view error.
      AppCompatTextView ivWalletHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.select_title;
      AppCompatTextView selectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_coin_value_img;
      AppCompatImageView tvCoinValueImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValueImg == null) {
        break missingId;
      }

      id = R.id.tv_gem_value_img;
      AppCompatImageView tvGemValueImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemValueImg == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value_img;
      AppCompatImageView tvVoucherValueImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValueImg == null) {
        break missingId;
      }

      id = R.id.up_to;
      AppCompatTextView upTo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (upTo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root must be a CoordinatorLayout, or a
      // ClassCastException is thrown instead.
      return new DownloadUnlockBinding((CoordinatorLayout) rootView, autoLoadSwitch,
          autoLoadSwitchDesc, chapterDownloadUnlock, downloadListView, downloadUnlockCoin,
          downloadUnlockCoinImg, downloadUnlockNum, subPageState, toolbar, tvCoinValue, tvGemsValue,
          tvVoucherValue, upTo);
    }
    // getResourceName returns the full package:type/entry form. For example, if auto_load_switch
    // is the first child not found, the message ends in id/auto_load_switch after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mine_frag_header layout. It covers the avatar, user name, user id and login-type icon;
 * the sign-in and message entries; the earn-rewards views; the coin, gems and voucher balance rows
 * with their tap views; a top-up view; and a weekly card with title, price, description,
 * availability, subscribe and claimed-today views. bind works through all 24 ids in declaration
 * order and returns only when every lookup has succeeded; the first failure throws with that id's
 * resource name. MineFragBinding.bind also builds an instance from its header_view child, so that
 * child must be a FrameLayout. All fields are final, and the class holds no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout mine_frag_header. Every field is non-null once bind returns.
 */
public final class MineFragHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as ImageView, so bind's assignment casts the found view; a different widget class under
   * account_center_avatar throws ClassCastException during binding.
   */
  @NonNull
  public final ImageView accountCenterAvatar;

  @NonNull
  public final TextView accountCenterUserName;

  @NonNull
  public final TextView accountCenterUserId;

  @NonNull
  public final ImageView loginTypeIcon;

  /**
   * Exposed only as View; callers can set listeners or visibility, but anything specific to the
   * underlying layout class needs its own cast.
   */
  @NonNull
  public final View clSignIn;

  @NonNull
  public final View message;

  /**
   * message and messageCount are each looked up from the header root, not from one another, so how
   * they nest in the layout does not change binding.
   */
  @NonNull
  public final TextView messageCount;

  @NonNull
  public final View earnRewardsView;

  @NonNull
  public final View earnRewardsTitle;

  @NonNull
  public final View balanceTip;

  /**
   * bind fetches the balance rows in alternating order, a View target then its TextView: clickCoin
   * then coinBalance, clickGems then premiumBalance, clickVoucher then voucherBalance.
   */
  @NonNull
  public final View clickCoin;

  @NonNull
  public final TextView coinBalance;

  @NonNull
  public final View clickGems;

  @NonNull
  public final TextView premiumBalance;

  @NonNull
  public final View clickVoucher;

  @NonNull
  public final TextView voucherBalance;

  @NonNull
  public final View clickTopUp;

  /**
   * The week card and its six child views are resolved last in bind, so a missing card view is
   * reported only after every balance and top-up view was found.
   */
  @NonNull
  public final View accountCenterWeekCard;

  @NonNull
  public final TextView accountCenterWeekTitle;

  @NonNull
  public final TextView accountCenterWeekPrice;

  @NonNull
  public final TextView accountCenterWeekDes;

  @NonNull
  public final TextView accountCenterWeekAvliable;

  @NonNull
  public final View accountCenterWeekSubscribe;

  @NonNull
  public final TextView accountCenterWeekClaimedToday;

  /**
   * Arguments must follow the same order as bind's lookups; swapping two TextView arguments would
   * still compile and silently store views in the wrong fields.
   */
  public MineFragHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView accountCenterAvatar, @NonNull TextView accountCenterUserName,
      @NonNull TextView accountCenterUserId, @NonNull ImageView loginTypeIcon,
      @NonNull View clSignIn, @NonNull View message, @NonNull TextView messageCount,
      @NonNull View earnRewardsView, @NonNull View earnRewardsTitle, @NonNull View balanceTip,
      @NonNull View clickCoin, @NonNull TextView coinBalance, @NonNull View clickGems,
      @NonNull TextView premiumBalance, @NonNull View clickVoucher,
      @NonNull TextView voucherBalance, @NonNull View clickTopUp,
      @NonNull View accountCenterWeekCard, @NonNull TextView accountCenterWeekTitle,
      @NonNull TextView accountCenterWeekPrice, @NonNull TextView accountCenterWeekDes,
      @NonNull TextView accountCenterWeekAvliable, @NonNull View accountCenterWeekSubscribe,
      @NonNull TextView accountCenterWeekClaimedToday) {
    this.rootView = rootView;
    this.accountCenterAvatar = accountCenterAvatar;
    this.accountCenterUserName = accountCenterUserName;
    this.accountCenterUserId = accountCenterUserId;
    this.loginTypeIcon = loginTypeIcon;
    this.clSignIn = clSignIn;
    this.message = message;
    this.messageCount = messageCount;
    this.earnRewardsView = earnRewardsView;
    this.earnRewardsTitle = earnRewardsTitle;
    this.balanceTip = balanceTip;
    this.clickCoin = clickCoin;
    this.coinBalance = coinBalance;
    this.clickGems = clickGems;
    this.premiumBalance = premiumBalance;
    this.clickVoucher = clickVoucher;
    this.voucherBalance = voucherBalance;
    this.clickTopUp = clickTopUp;
    this.accountCenterWeekCard = accountCenterWeekCard;
    this.accountCenterWeekTitle = accountCenterWeekTitle;
    this.accountCenterWeekPrice = accountCenterWeekPrice;
    this.accountCenterWeekDes = accountCenterWeekDes;
    this.accountCenterWeekAvliable = accountCenterWeekAvliable;
    this.accountCenterWeekSubscribe = accountCenterWeekSubscribe;
    this.accountCenterWeekClaimedToday = accountCenterWeekClaimedToday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // A break here skips the constructor call below and reaches the throw, with id holding the id
    // that was being looked up.
    missingId: {
      id = R.id.account_center_avatar;
      ImageView accountCenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_user_name;
      TextView accountCenterUserName = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterUserName == null) {
        break missingId;
      }

      id = R.id.account_center_user_id;
      TextView accountCenterUserId = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterUserId == null) {
        break missingId;
      }

      id = R.id.login_type_icon;
      ImageView loginTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeIcon == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      View clSignIn = ViewBindings.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.earn_rewards_view;
      View earnRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsView == null) {
        break missingId;
      }

      id = R.id.earn_rewards_title;
      View earnRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsTitle == null) {
        break missingId;
      }

      id = R.id.balance_tip;
      View balanceTip = ViewBindings.findChildViewById(rootView, id);
      if (balanceTip == null) {
        break missingId;
      }

      // The ids clickCoin, clickGems, clickVoucher and clickTopUp are written in camel case while
      // the rest use underscores; each R.id name must match the layout's id exactly.
      id = R.id.clickCoin;
      View clickCoin = ViewBindings.findChildViewById(rootView, id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.coin_balance;
      TextView coinBalance = ViewBindings.findChildViewById(rootView, id);
      if (coinBalance == null) {
        break missingId;
      }

      id = R.id.clickGems;
      View clickGems = ViewBindings.findChildViewById(rootView, id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.premium_balance;
      TextView premiumBalance = ViewBindings.findChildViewById(rootView, id);
      if (premiumBalance == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      View clickVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clickVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_balance;
      TextView voucherBalance = ViewBindings.findChildViewById(rootView, id);
      if (voucherBalance == null) {
        break missingId;
      }

      id = R.id.clickTopUp;
      View clickTopUp = ViewBindings.findChildViewById(rootView, id);
      if (clickTopUp == null) {
        break missingId;
      }

      id = R.id.account_center_week_card;
      View accountCenterWeekCard = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekCard == null) {
        break missingId;
      }

      id = R.id.account_center_week_title;
      TextView accountCenterWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekTitle == null) {
        break missingId;
      }

      id = R.id.account_center_week_price;
      TextView accountCenterWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekPrice == null) {
        break missingId;
      }

      id = R.id.account_center_week_des;
      TextView accountCenterWeekDes = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekDes == null) {
        break missingId;
      }

      id = R.id.account_center_week_avliable;
      TextView accountCenterWeekAvliable = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekAvliable == null) {
        break missingId;
      }

      id = R.id.account_center_week_subscribe;
      View accountCenterWeekSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekSubscribe == null) {
        break missingId;
      }

      id = R.id.account_center_week_claimed_today;
      TextView accountCenterWeekClaimedToday = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterWeekClaimedToday == null) {
        break missingId;
      }

      // All 24 views are passed by position, and the root is cast to FrameLayout, which also
      // applies when this runs on header_view from MineFragBinding.
      return new MineFragHeaderBinding((FrameLayout) rootView, accountCenterAvatar,
          accountCenterUserName, accountCenterUserId, loginTypeIcon, clSignIn, message,
          messageCount, earnRewardsView, earnRewardsTitle, balanceTip, clickCoin, coinBalance,
          clickGems, premiumBalance, clickVoucher, voucherBalance, clickTopUp,
          accountCenterWeekCard, accountCenterWeekTitle, accountCenterWeekPrice,
          accountCenterWeekDes, accountCenterWeekAvliable, accountCenterWeekSubscribe,
          accountCenterWeekClaimedToday);
    }
    // Example: a layout without account_center_week_des passes 20 lookups, then throws with that
    // id's resource name; the three week views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

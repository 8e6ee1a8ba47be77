/*
 * Binds a profile-style screen layout rooted in a CoordinatorLayout. bind walks nineteen child ids
 * in a fixed order and breaks out to a NullPointerException that names the first id not found.
 * When all are present, it hands the root and eleven references to the constructor. One of those
 * references, header, is not a view but a nested AccountCenterBinding built from the header view,
 * so callers reach that section's children through it. The constructor only stores what it is
 * given, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.moonovel.app.R;

import elritix.io.component.widget.BannerView;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clickUnlocked;

  /**
   * Held as a nested binding rather than a view. Its own fields come from AccountCenterBinding,
   * not from this class.
   */
  @NonNull
  public final AccountCenterBinding header;

  @NonNull
  public final ConstraintLayout helpCenter;

  @NonNull
  public final TextView helpCenterText;

  /**
   * The banner and its CardView wrapper are stored separately, so callers can act on the wrapper
   * and on the banner inside it independently.
   */
  @NonNull
  public final BannerView mineRecommendBanner;

  @NonNull
  public final CardView mineRecommendBannerWrap;

  /**
   * motionMenuDown and motionMenuUp are both RecyclerViews, and only their ids in bind tell them
   * apart.
   */
  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final ConstraintLayout rating;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final ConstraintLayout share;

  /**
   * Assigns every field without checks. Only bind guarantees the views were found and that header
   * was built from the header view.
   */
  public MineFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clickUnlocked, @NonNull AccountCenterBinding header,
      @NonNull ConstraintLayout helpCenter, @NonNull TextView helpCenterText,
      @NonNull BannerView mineRecommendBanner, @NonNull CardView mineRecommendBannerWrap,
      @NonNull RecyclerView motionMenuDown, @NonNull RecyclerView motionMenuUp,
      @NonNull ConstraintLayout rating, @NonNull ConstraintLayout setting,
      @NonNull ConstraintLayout share) {
    this.rootView = rootView;
    this.clickUnlocked = clickUnlocked;
    this.header = header;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickUnlocked;
      ConstraintLayout clickUnlocked = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickUnlocked == null) {
        break missingId;
      }

      id = R.id.header_view;
      // The header view is fetched untyped because it serves only as the root for the nested
      // binding.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the remaining lookups, so
      // anything it throws surfaces ahead of a later missing id.
      AccountCenterBinding header = AccountCenterBinding.bind(headerView);

      id = R.id.help_center;
      ConstraintLayout helpCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      // help_center_icon, mine_bg, rating_icon, root, setting_icon, share_icon, topPanel and
      // unlocked_icon are required for bind to succeed, but none of these eight is passed to the
      // constructor.
      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.mine_bg;
      AppCompatImageView mineBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mineBg == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      // The view with id root is a child found beneath rootView, separate from rootView itself,
      // and it must be a LinearLayout.
      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // This id comes from an R class in another package, and the view it finds must be an
      // AppBarLayout.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.unlocked_icon;
      AppCompatImageView unlockedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (unlockedIcon == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new MineFragmentBinding((CoordinatorLayout) rootView, clickUnlocked, header, helpCenter,
          helpCenterText, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown, motionMenuUp,
          rating, setting, share);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the mine_frag screen: two recycler lists, a banner and its group, several
 * row views and a nested header binding. bind looks up header_view first and passes it straight to
 * MineFragHeaderBinding.bind, so the header's children are checked before any of this layout's
 * other ids. The remaining ten ids are then checked in order, and the first one that is absent
 * ends binding with an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import elritix.io.component.widget.BannerView;

/**
 * Views of layout mine_frag. Every field is non-null once bind returns.
 * headerView binds the layout included under id header_view.
 */
public final class MineFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the nested binding rather than the header View; the header's root view is reached
   * through headerView.getRoot().
   */
  @NonNull
  public final MineFragHeaderBinding headerView;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final BannerView mineBanner;

  @NonNull
  public final View mineBannerGroup;

  @NonNull
  public final View share;

  @NonNull
  public final View helpCenter;

  @NonNull
  public final TextView helpCenterText;

  @NonNull
  public final View setting;

  @NonNull
  public final View rating;

  @NonNull
  public final View clickUnlocked;

  public MineFragBinding(@NonNull FrameLayout rootView, @NonNull MineFragHeaderBinding headerView,
      @NonNull RecyclerView motionMenuUp, @NonNull RecyclerView motionMenuDown,
      @NonNull BannerView mineBanner, @NonNull View mineBannerGroup, @NonNull View share,
      @NonNull View helpCenter, @NonNull TextView helpCenterText, @NonNull View setting,
      @NonNull View rating, @NonNull View clickUnlocked) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.motionMenuUp = motionMenuUp;
    this.motionMenuDown = motionMenuDown;
    this.mineBanner = mineBanner;
    this.mineBannerGroup = mineBannerGroup;
    this.share = share;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.setting = setting;
    this.rating = rating;
    this.clickUnlocked = clickUnlocked;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound before the next lookup runs; that call casts header_view to
      // FrameLayout and throws its own missing-view exception, which leaves this method without
      // reaching the throw below.
      MineFragHeaderBinding bindingHeaderView = MineFragHeaderBinding.bind(headerView);

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.mine_banner;
      // findChildViewById returns a generic type, so the assignment casts the result to
      // BannerView, and any other widget class under mine_banner throws ClassCastException here.
      BannerView mineBanner = ViewBindings.findChildViewById(rootView, id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.mine_banner_group;
      View mineBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (mineBannerGroup == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.help_center;
      View helpCenter = ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.setting;
      View setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.rating;
      View rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.clickUnlocked;
      View clickUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clickUnlocked == null) {
        break missingId;
      }

      // The header binding goes in second, ahead of the ten plain views, matching the
      // constructor's parameter order; the root cast needs a FrameLayout.
      return new MineFragBinding((FrameLayout) rootView, bindingHeaderView, motionMenuUp,
          motionMenuDown, mineBanner, mineBannerGroup, share, helpCenter, helpCenterText, setting,
          rating, clickUnlocked);
    }
    // Example: if only rating is missing, the header and the eight lookups before rating succeed,
    // id holds R.id.rating, and its resource name goes into the message while clickUnlocked is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

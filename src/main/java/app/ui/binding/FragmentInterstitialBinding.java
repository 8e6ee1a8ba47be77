/*
 * Binds the native ad interstitial page: a ConstraintLayout root containing a NativeAdView, its
 * icon, featured media, title, body and action views, and a close button. bind is the only way to
 * build the holder, because the constructor is private. It finds each child by id from the root
 * and throws a NullPointerException naming the first one missing. The ad view and its parts are
 * kept as separate fields, and nothing here links the parts to the ad view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.moonovel.app.R;

/**
 * Holds the views of the native interstitial page: the native ad view with its icon, title, body,
 * media and call-to-action views, and the close button.
 */
public final class FragmentInterstitialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView ivAdIcon;

  @NonNull
  public final MediaView ivFeaturedImage;

  @NonNull
  public final TextView tvAdAction;

  @NonNull
  public final TextView tvAdBody;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdView adView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatImageView ivAdIcon, @NonNull MediaView ivFeaturedImage,
      @NonNull TextView tvAdAction, @NonNull TextView tvAdBody, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnClose = btnClose;
    this.ivAdIcon = ivAdIcon;
    this.ivFeaturedImage = ivFeaturedImage;
    this.tvAdAction = tvAdAction;
    this.tvAdBody = tvAdBody;
    this.tvAdTitle = tvAdTitle;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the interface's View return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstitialBinding bind(@NonNull View rootView) {
    // All seven ids, including the ones meant for the ad view's parts, are searched from rootView,
    // so those views may sit at any depth below it. The first one not found, for example
    // iv_featured_image, ends the search and its name goes into the exception.
    int id;
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      AppCompatImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_featured_image;
      MediaView ivFeaturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedImage == null) {
        break missingId;
      }

      id = R.id.tv_ad_action;
      TextView tvAdAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAction == null) {
        break missingId;
      }

      id = R.id.tv_ad_body;
      TextView tvAdBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBody == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      return new FragmentInterstitialBinding((ConstraintLayout) rootView, adView, btnClose,
          ivAdIcon, ivFeaturedImage, tvAdAction, tvAdBody, tvAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

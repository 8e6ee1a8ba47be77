/*
 * Binds a one-child layout whose root is a CardView. bind requires home_recommend_banner under the
 * root and throws a NullPointerException naming that id when it is absent; otherwise it stores the
 * BannerView together with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import elritix.io.component.widget.BannerView;

public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BannerView homeRecommendBanner;

  public HomeBannerBinding(@NonNull CardView rootView,
      @NonNull BannerView homeRecommendBanner) {
    this.rootView = rootView;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only way to reach the error path is a missing
    // home_recommend_banner.
    missingId: {
      id = R.id.home_recommend_banner;
      BannerView homeRecommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CardView.
      return new HomeBannerBinding((CardView) rootView, homeRecommendBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

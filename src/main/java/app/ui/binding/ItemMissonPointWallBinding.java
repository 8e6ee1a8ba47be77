/*
 * Holds the views of one item with a FrameLayout root, two TextViews and an ImageView, each looked
 * up by id. inflate builds the item and passes it to bind. bind checks the three ids in order and
 * throws naming the first one missing. Otherwise it wraps the root and the three views in a
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_misson_point_wall. Every field is non-null once bind returns.
 */
public final class ItemMissonPointWallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView watchAdsText;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView claimNow;

  public ItemMissonPointWallBinding(@NonNull FrameLayout rootView, @NonNull TextView watchAdsText,
      @NonNull ImageView adImage, @NonNull TextView claimNow) {
    this.rootView = rootView;
    this.watchAdsText = watchAdsText;
    this.adImage = adImage;
    this.claimNow = claimNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissonPointWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching sizes the root for that parent. addView then
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_misson_point_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissonPointWallBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.watch_ads_text;
      // The lookup result is cast to TextView through the local variable, so another view class
      // under this id throws ClassCastException.
      TextView watchAdsText = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsText == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.claim_now;
      TextView claimNow = ViewBindings.findChildViewById(rootView, id);
      if (claimNow == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found.
      return new ItemMissonPointWallBinding((FrameLayout) rootView, watchAdsText, adImage,
          claimNow);
    }
    // If watch_ads_text and ad_image are found but claim_now is not, id is R.id.claim_now and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

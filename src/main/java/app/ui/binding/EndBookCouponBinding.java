/*
 * Binds the one image view of an already inflated FrameLayout tree. bind returns a binding with a
 * non-null image or throws naming the missing id. There is no inflate method here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout end_book_coupon. Every field is non-null once bind returns.
 */
public final class EndBookCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView couponImage;

  public EndBookCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView couponImage) {
    this.rootView = rootView;
    this.couponImage = couponImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBookCouponBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // A child with this id that is not an ImageView throws ClassCastException from the generic
      // lookup.
      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Reached only when coupon_image was found.
      return new EndBookCouponBinding((FrameLayout) rootView, couponImage);
    }
    // Only coupon_image can be missing, so it is always the name in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

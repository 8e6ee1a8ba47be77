/*
 * Binds a ConstraintLayout prize row holding an icon image and a count text. bind looks up the
 * icon and then the count by id, throws a NullPointerException with the missing view's resource
 * name, and otherwise builds the binding around the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class PrizeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView prizeIcon;

  /**
   * The text view found under R.id.tv_prize_num.
   */
  @NonNull
  public final AppCompatTextView prizeNum;

  public PrizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView prizeIcon, @NonNull AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView prizeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found; if this lookup fails, id names the count view.
      id = R.id.tv_prize_num;
      AppCompatTextView prizeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (prizeNum == null) {
        break missingId;
      }

      return new PrizeItemBinding((ConstraintLayout) rootView, prizeIcon, prizeNum);
    }
    // The labeled block is left by break only, so this code runs just when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

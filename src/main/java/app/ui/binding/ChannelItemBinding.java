/*
 * Binds one channel row: bind() looks up four required children of an inflated ConstraintLayout,
 * and the constructor stores them with the root in final fields for callers to read. The labeled
 * block lets every lookup break out to one shared throw that reports whichever id was missing
 * first.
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

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same view as root, because bind() passes the cast rootView for both, so there is no
   * separate inner container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatTextView channelExtraDiscount;

  @NonNull
  public final AppCompatTextView channelName;

  public ChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatTextView channelExtraDiscount, @NonNull AppCompatTextView channelName) {
    this.root = rootView;
    this.container = container;
    this.channelIcon = channelIcon;
    this.selectedIcon = selectedIcon;
    this.channelExtraDiscount = channelExtraDiscount;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails here with
    // ClassCastException rather than with the missing-view exception.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Each step sets id before searching so that, after a break, id still names the view that was
    // not found; lookups run in the order listed and the first absent one is the one reported.
    missingId: {
      id = R.id.iv_channel_icon;
      AppCompatImageView channelIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView selectedIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView channelExtraDiscount =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView channelName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // rootView is passed twice, filling both root and container with the same object.
      return new ChannelItemBinding(container, container, channelIcon,
          selectedIcon, channelExtraDiscount, channelName);
    }
    // getResourceName turns the int id into its resource name, so if only iv_selected is absent
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed, non-null references to the views of one inflated item layout, so callers don't have
 * to look them up by id. inflate builds the view tree and hands it straight to bind. bind can also
 * be called on its own for a tree inflated elsewhere. bind looks up four children in a fixed order
 * and throws on the first one that is missing, so a binding object only exists when every field
 * could be filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_payment_sku_tag. Every field is non-null once bind returns.
 */
public final class ChannelItemPlainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments; the layout's outer
   * ConstraintLayout is also the container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvChannelExtraDiscount;

  @NonNull
  public final AppCompatTextView channelName;

  public ChannelItemPlainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvChannelExtraDiscount,
      @NonNull AppCompatTextView channelName) {
    this.rootView = rootView;
    this.container = container;
    this.channelIcon = channelIcon;
    this.ivSelected = ivSelected;
    this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but without attaching lets the parent supply layout params.
   * Attaching is then done by hand, and only if asked. When attachToParent is true, parent must be
   * non-null for addView to run.
   */
  @NonNull
  public static ChannelItemPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_sku_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child fails the call even though the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ChannelItemPlainBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_channel_icon;
      // findChildViewById searches below the root, and its generic return is cast to the declared
      // type. A view with the right id but the wrong class therefore throws ClassCastException
      // rather than being reported as missing.
      AppCompatImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. Both casts fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChannelItemPlainBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          channelIcon, ivSelected, tvChannelExtraDiscount, channelName);
    }
    // Example: if iv_selected is absent, id still holds R.id.iv_selected from the assignment just
    // before the failed lookup. The message names that resource, not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

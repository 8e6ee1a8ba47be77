/*
 * Wraps an already-inflated item_channel_free_book view with a FrameLayout root. bind finds an
 * ImageView cover and three TextViews: name, addOnIcon and tvTotalPv. There is no inflate method,
 * so the caller inflates the layout and passes the root in. A missing child ends bind with an
 * exception naming its id.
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
 * Views of layout item_channel_free_book. Every field is non-null once bind returns.
 */
public final class ItemChannelFreeBookBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  /**
   * Typed as a TextView. The lookup of add_on_icon throws ClassCastException if the layout gives
   * that id another view class.
   */
  @NonNull
  public final TextView addOnIcon;

  @NonNull
  public final TextView tvTotalPv;

  public ItemChannelFreeBookBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView addOnIcon, @NonNull TextView tvTotalPv) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.addOnIcon = addOnIcon;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFreeBookBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookups run cover, name, add_on_icon, tv_total_pv. For example, if name and tv_total_pv are
    // both absent, the error names name and tv_total_pv is never searched.
    missingId: {
      id = R.id.cover;
      // The generic lookup is cast on assignment, so a view of the wrong class fails here rather
      // than being reported as missing.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.add_on_icon;
      TextView addOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException at this cast.
      return new ItemChannelFreeBookBinding((FrameLayout) rootView, cover, name, addOnIcon,
          tvTotalPv);
    }
    // The resource name, package:id/entry, identifies the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

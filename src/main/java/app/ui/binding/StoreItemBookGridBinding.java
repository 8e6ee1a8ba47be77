/*
 * Holds the cover, name, tag and tvTotalPv views of one grid book cell, so they are found once
 * rather than on every data bind. bind looks up the four children in field order and returns a
 * binding only when every one exists, throwing otherwise. getRoot returns the FrameLayout that was
 * passed in.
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
 * Views of layout store_item_book_grid. Every field is non-null once bind returns.
 */
public final class StoreItemBookGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView tvTotalPv;

  public StoreItemBookGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView bookTag, @NonNull TextView tvTotalPv) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.bookTag = bookTag;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookGridBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // A null lookup leaves the block with id unchanged, so the thrown message carries that child's
    // name; for example, it ends in id/tv_total_pv when only that child is missing.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      return new StoreItemBookGridBinding((FrameLayout) rootView, cover, name, bookTag, tvTotalPv);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

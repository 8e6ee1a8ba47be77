/*
 * Wraps an already inflated end-of-book gift and share layout whose root is a FrameLayout, and
 * keeps its three required children as final fields. Callers inflate the layout themselves and
 * pass its root to bind, which resolves the children in order and then builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout end_book_gift_share. Every field is non-null once bind returns.
 */
public final class EndBookGiftShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View endBookGiftLayout;

  @NonNull
  public final View endBookShareLayout;

  @NonNull
  public final View ratingText;

  public EndBookGiftShareBinding(@NonNull FrameLayout rootView, @NonNull View endBookGiftLayout,
      @NonNull View endBookShareLayout, @NonNull View ratingText) {
    this.rootView = rootView;
    this.endBookGiftLayout = endBookGiftLayout;
    this.endBookShareLayout = endBookShareLayout;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBookGiftShareBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Children are looked up in a fixed order, and the first one not found ends the search. If the
    // gift layout is found but end_book_share_layout is not, id keeps that id and rating_text is
    // never looked up.
    missingId: {
      id = R.id.end_book_gift_layout;
      View endBookGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (endBookGiftLayout == null) {
        break missingId;
      }

      id = R.id.end_book_share_layout;
      View endBookShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (endBookShareLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      View ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a FrameLayout fails
      // with ClassCastException rather than the missing-view message.
      return new EndBookGiftShareBinding((FrameLayout) rootView, endBookGiftLayout,
          endBookShareLayout, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

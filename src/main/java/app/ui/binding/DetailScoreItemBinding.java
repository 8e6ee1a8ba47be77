/*
 * Wraps a rating bar and a container view found under an already inflated FrameLayout. bind fills
 * both or throws NullPointerException naming the first missing id. There is no inflate method, so
 * the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout detail_score_item. Every field is non-null once bind returns.
 */
public final class DetailScoreItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RatingBar bookDetailRating;

  /**
   * Plain View type, so no cast is needed for the lookup beyond View itself.
   */
  @NonNull
  public final View container;

  public DetailScoreItemBinding(@NonNull FrameLayout rootView, @NonNull RatingBar bookDetailRating,
      @NonNull View container) {
    this.rootView = rootView;
    this.bookDetailRating = bookDetailRating;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScoreItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.book_detail_rating;
      // A child with this id that is not a RatingBar causes ClassCastException from the generic
      // lookup, not the missing-view error.
      RatingBar bookDetailRating = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRating == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both children were found. The root itself must be a FrameLayout for the cast to pass.
      return new DetailScoreItemBinding((FrameLayout) rootView, bookDetailRating, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

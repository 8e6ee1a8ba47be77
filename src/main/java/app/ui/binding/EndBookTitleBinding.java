/*
 * Binds an inflated end-of-book title layout. bind takes its FrameLayout root, finds the one
 * required CustomBoldTextView below it, and returns a holder for both or throws naming the missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.CustomBoldTextView;

import com.moonovel.app.R;

/**
 * Views of layout end_book_title. Every field is non-null once bind returns.
 */
public final class EndBookTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomBoldTextView endRecommendTitleText;

  public EndBookTitleBinding(@NonNull FrameLayout rootView,
      @NonNull CustomBoldTextView endRecommendTitleText) {
    this.rootView = rootView;
    this.endRecommendTitleText = endRecommendTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBookTitleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.end_recommend_title_text;
      CustomBoldTextView endRecommendTitleText = ViewBindings.findChildViewById(rootView, id);
      if (endRecommendTitleText == null) {
        break missingId;
      }

      return new EndBookTitleBinding((FrameLayout) rootView, endRecommendTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id, for example one ending in end_recommend_title_text, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

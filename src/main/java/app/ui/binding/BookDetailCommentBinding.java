/*
 * Binds a book-detail comment block but keeps only its ConstraintLayout root. bind still requires
 * five children: an all-comments row, its text, the score, the score unit and the people count.
 * bind therefore only checks that the layout is complete before a caller uses getRoot. Any child a
 * caller needs has to be found from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookDetailCommentBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  /**
   * Takes only the root; none of the children that bind verifies are passed in.
   */
  public BookDetailCommentBinding(ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup's result is used only for its null check.
   */
  public static BookDetailCommentBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.book_detail_comment_all;
      LinearLayoutCompat bookDetailCommentAll = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
      if (bookDetailCommentAll != null) {
        id = R.id.detail_comment_all;
        TextView detailCommentAll = (TextView) ViewBindings.findChildViewById(view, id);
        if (detailCommentAll != null) {
          id = R.id.detail_comment_book_score;
          TextView detailCommentBookScore = (TextView) ViewBindings.findChildViewById(view, id);
          if (detailCommentBookScore != null) {
            id = R.id.detail_comment_book_score_unit;
            TextView detailCommentBookScoreUnit = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailCommentBookScoreUnit != null) {
              id = R.id.detail_comment_peoples;
              AppCompatTextView detailCommentPeoples = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
              if (detailCommentPeoples != null) {
                // The root must be a ConstraintLayout or the cast throws ClassCastException.
                return new BookDetailCommentBinding((ConstraintLayout) view);
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, a missing score unit produces a message ending in
    // id/detail_comment_book_score_unit.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

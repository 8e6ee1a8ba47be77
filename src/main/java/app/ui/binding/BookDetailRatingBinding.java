/*
 * Binds a rating block made of a StarView and a score-unit text inside a constraint-layout root.
 * bind requires both children but keeps only the star view, and throws with the missing ID's
 * resource name otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.StarView;

import com.moonovel.app.R;

public final class BookDetailRatingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final StarView bookDetailRating;
    /**
     * Same object as root, because bind passes the cast root view for both fields.
     */
    public final ConstraintLayout container;

    public BookDetailRatingBinding(ConstraintLayout root, StarView bookDetailRating, ConstraintLayout container) {
        this.root = root;
        this.bookDetailRating = bookDetailRating;
        this.container = container;
    }

    public static BookDetailRatingBinding bind(View view) {
        int id = R.id.book_detail_rating;
        StarView bookDetailRating = (StarView) ViewBindings.findChildViewById(view, R.id.book_detail_rating);
        if (bookDetailRating != null) {
            id = R.id.detail_comment_book_score_unit;
            // The score-unit text under detail_comment_book_score_unit is required but is not
            // stored in the binding.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.detail_comment_book_score_unit)) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                return new BookDetailRatingBinding(root, bookDetailRating, root);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}

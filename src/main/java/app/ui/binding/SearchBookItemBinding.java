/*
 * Binds one search-result book row. bind requires seven children of a ConstraintLayout root (hot
 * and score labels, cover image, description, tag flow layout, and name and state texts), fetches
 * them in a fixed order and stores each one. A missing child stops the chain at the first gap and
 * throws with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class SearchBookItemBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final TextView descText;
    public final AppCompatTextView hotText;
    public final TextView nameText;
    public final AppCompatTextView scoreText;
    public final TextView stateText;
    public final LineLimitFlowLayout tagLayout;
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes its three TextViews first, in the order description, name, state, then
     * the two AppCompatTextViews as hot then score, with the root sixth. Because these share
     * types, the call in bind must match this order exactly, or fields would point at the wrong
     * views with no error raised.
     */
    public SearchBookItemBinding(TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, LineLimitFlowLayout lineLimitFlowLayout, ShapeableImageView shapeableImageView) {
        this.rootLayout = constraintLayout;
        this.hotText = appCompatTextView;
        this.scoreText = appCompatTextView2;
        this.coverImage = shapeableImageView;
        this.descText = textView;
        this.tagLayout = lineLimitFlowLayout;
        this.nameText = textView2;
        this.stateText = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SearchBookItemBinding bind(View view) {
        // i tracks the ID currently being looked up; if book_hot is present but book_score is not,
        // i equals the book_score ID when the exception is built.
        int i = R.id.book_hot;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.book_hot);
        if (appCompatTextView != null) {
            i = R.id.book_score;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.book_score);
            if (appCompatTextView2 != null) {
                i = R.id.search_item_book_cover;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.search_item_book_cover);
                if (shapeableImageView != null) {
                    i = R.id.search_item_book_desc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.search_item_book_desc);
                    if (textView != null) {
                        i = R.id.search_item_book_fl;
                        LineLimitFlowLayout lineLimitFlowLayout = (LineLimitFlowLayout) ViewBindings.findChildViewById(view, R.id.search_item_book_fl);
                        if (lineLimitFlowLayout != null) {
                            i = R.id.search_item_book_name;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.search_item_book_name);
                            if (textView2 != null) {
                                i = R.id.search_item_book_state;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.search_item_book_state);
                                if (textView3 != null) {
                                    // The local variables are reordered here to fit the
                                    // constructor signature. The root is cast to ConstraintLayout,
                                    // which raises ClassCastException for any other root type.
                                    return new SearchBookItemBinding(textView, textView2, textView3, appCompatTextView, appCompatTextView2, (ConstraintLayout) view, lineLimitFlowLayout, shapeableImageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this single throw, so the message depends only on
        // the last value written to i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Binds a book list item with a card, a cover image, a rank, a score, a title and the text under
 * tv_total_pv. bind looks up these six IDs in order and uses a single local to remember the ID
 * currently being sought. It returns the binding only when every view is found; otherwise it
 * throws with that ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookItemBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView bookCover;
    public final TextView rank;

    public final AppCompatTextView score;

    public final TextView title;

    public final AppCompatTextView totalPv;

    /**
     * Parameter names differ from the field names: itemBookIv is stored as bookCover, itemBookRank
     * as rank, and tvTotalPv as totalPv.
     */
    public BookItemBinding2(ConstraintLayout rootView, ImageView itemBookIv, TextView itemBookRank, AppCompatTextView score, TextView title, AppCompatTextView tvTotalPv) {
        this.root = rootView;
        this.bookCover = itemBookIv;
        this.rank = itemBookRank;
        this.score = score;
        this.title = title;
        this.totalPv = tvTotalPv;
    }

    public static BookItemBinding2 bind(View view) {
        // This local holds whichever ID is currently being looked up; it starts at the card view's
        // ID and is reassigned before each later search.
        int item_book_cv = R.id.item_book_cv;
        // The card view is only checked for presence and is not kept in the binding.
        if (((CardView) ViewBindings.findChildViewById(view, R.id.item_book_cv)) != null) {
            item_book_cv = R.id.item_book_iv;
            ImageView item_book_iv = (ImageView) ViewBindings.findChildViewById(view, R.id.item_book_iv);
            if (item_book_iv != null) {
                item_book_cv = R.id.item_book_rank;
                TextView itemBookRankLabel = (TextView) ViewBindings.findChildViewById(view, R.id.item_book_rank);
                if (itemBookRankLabel != null) {
                    item_book_cv = R.id.item_book_score;
                    AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_book_score);
                    if (score != null) {
                        item_book_cv = R.id.item_book_title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.item_book_title);
                        if (title != null) {
                            // This cast runs before the tv_total_pv lookup, so a root that is not
                            // a ConstraintLayout throws ClassCastException even when that last
                            // child is absent.
                            ConstraintLayout root = (ConstraintLayout) view;
                            item_book_cv = R.id.tv_total_pv;
                            AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_total_pv);
                            if (totalPv != null) {
                                return new BookItemBinding2(root, item_book_iv, itemBookRankLabel, score, title,
                                        totalPv);
                            }
                        }
                    }
                }
            }
        }

        // Example: with all views present except item_book_score, the local was set to
        // item_book_score before its lookup, so the message names that ID.
        String name = view.getResources().getResourceName(item_book_cv);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}

/*
 * Binds an inflated vote-ticket layout. bind confirms that three children exist under the given
 * root, then wraps the root, which must be a ConstraintLayout, as the binding's only field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookVoteTicketBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public BookVoteTicketBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static BookVoteTicketBinding bind(View view) {
        int i = R.id.book_detail_vote_ticket;
        // The three children are only checked for presence and are never stored. i is set to each
        // ID before its lookup, so the exception below names the first one that is missing; for
        // example, if both text views resolve but ticket_num does not, the message carries
        // ticket_num's resource name.
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.book_detail_vote_ticket)) != null) {
            i = R.id.book_vote_title;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.book_vote_title)) != null) {
                i = R.id.ticket_num;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ticket_num)) != null) {
                    return new BookVoteTicketBinding((ConstraintLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Builds the vote ticket binding lazily for DetailVoteItem. It inflates the layout without
 * attaching it, adds the view to the item itself, and then binds to that view.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.BookVoteTicketBinding
import com.moonovel.app.R

internal class DetailVoteItemBindingInitializer(
    private val context: Context,
    private val item: DetailVoteItem
) : () -> BookVoteTicketBinding {
    override fun invoke(): BookVoteTicketBinding {
        // attachToRoot is false so that addView below is the only attach; the inflated view cannot
        // be added twice.
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_vote_ticket, item, false)
        item.addView(view)
        return BookVoteTicketBinding.bind(view)
    }

}

/*
 * Maps each DetailItem subtype to a view type, builds the reply layout for replies and the feed
 * layout for the header and the plain feedback rows, then binds text and registers child clicks
 * for that subtype. Header and feedback rows share one binder, so they differ only in their view
 * type number.
 */
package app.framework.common.ui.feedback.detail

import android.view.ViewGroup
import app.reader.model.BookExtra
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import item.DetailItem

/**
 * The rows of a feedback thread: the user's feedbacks (the first as the header) with their report
 * link, and the staff's replies, whose card and read button open the book they name.
 */
class DetailAdapter : BaseQuickAdapter<DetailItem, BaseViewHolder>(R.layout.feed_detail_item_feed) {

    /**
     * The when has no else and is used as a value, so it must cover every DetailItem subtype; a
     * new subtype fails to compile here instead of falling into a wrong layout.
     */
    override fun getDefItemViewType(position: Int): Int = when (data[position]) {
        is DetailItem.HeadExtra -> TYPE_HEAD
        is DetailItem.Extra -> TYPE_FEED
        is DetailItem.Info -> TYPE_REPLY
    }

    /**
     * TYPE_HEAD and TYPE_FEED both get the feed layout; only TYPE_REPLY differs. For example, view
     * types 1 and 2 both inflate feed_detail_item_feed.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(
            parent,
            if (viewType == TYPE_REPLY) R.layout.feed_detail_item_reply else R.layout.feed_detail_item_feed
        )

    override fun convert(holder: BaseViewHolder, item: DetailItem) {
        // No click is handled here: the registered ids (cardView, read_layout, report_link) are
        // passed to the adapter's item-child click listener, which the host sets.
        when (item) {
            is DetailItem.HeadExtra -> bindFeed(holder, item.content)
            is DetailItem.Extra -> bindFeed(holder, item.content)
            is DetailItem.Info -> holder.setText(R.id.reply_content, item.content.content)
                .addOnClickListener(R.id.cardView)
                .addOnClickListener(R.id.read_layout)
        }
    }

    /**
     * Shared by the header and the plain feedback rows, so a change here affects both.
     */
    private fun bindFeed(holder: BaseViewHolder, feed: BookExtra) {
        holder.setText(R.id.feed_nick, feed.nick)
            .setText(R.id.feed_content, feed.content)
            .addOnClickListener(R.id.report_link)
    }

    companion object {
        /**
         * These values only need to be distinct, because they are the keys getDefItemViewType
         * returns.
         */
        const val TYPE_HEAD = 1
        const val TYPE_FEED = 2
        const val TYPE_REPLY = 3
    }
}

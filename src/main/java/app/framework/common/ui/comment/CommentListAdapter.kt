/*
 * Binds each Comment into an item_book_detail_comment row: the avatar through Glide, the like icon
 * and count, the name with a default fallback, the relative time, the top and author tags, the
 * HTML content in a FolderTextView and, when present, the first reply. Clicks on the like count
 * and the more button are registered as child clicks, so the adapter's item-child click listener
 * receives them. The like-count display rule is computed twice with the same formula.
 */
package app.framework.common.ui.comment

import android.text.Html
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.FoldArrowRunnable
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ListenerDelegate
import app.framework.common.ui.bookdetail.FolderTextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.share.internal.RelativeTime
import com.moonovel.app.R
import entity.Comment
import app.util.DimensionUtils
import com.bumptech.glide.Glide

internal class CommentListAdapter :
    BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val context = helper.itemView.context
        val avatarIv = helper.getView<ImageView>(R.id.comment_item_avatar)
        Glide.with(avatarIv.context).load(comment.avatarUrl)
            .apply((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
            .into(avatarIv)

        helper.getView<AppCompatTextView>(R.id.comment_item_like_num).apply {
            // A liked comment never shows fewer than one like. For example, isLiked with likeCount
            // 0 shows 1, while an unliked comment with likeCount 0 shows no number.
            val showLike = if (comment.isLiked && comment.likeCount < 1) 1 else comment.likeCount
            val drawable = ContextCompat.getDrawable(
                mContext,
                if (comment.isLiked) R.drawable.ic_comment_liked
                else R.drawable.ic_comment_unlike
            )
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size. Without this the icon can be drawn with empty bounds.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
            // The 2dp gap between icon and count is applied only when a number is shown, so the
            // icon alone is not offset.
            compoundDrawablePadding =
                if (showLike > 0) DimensionUtils.dpToPx(2f).toInt() else 0
            // Selected while the comment is liked or a vote is in flight.
            isSelected = comment.isLiked || comment.isVoting
        }


        val likeSize = if (comment.isLiked && comment.likeCount < 1) 1 else comment.likeCount

        helper.setText(
            R.id.comment_item_name,
            comment.userName.ifBlank { mContext.getString(R.string.app_default_user_name) }
        )
            .setText(R.id.comment_item_time, RelativeTime.format(context, comment.createTime * 1000L))
            .setGone(R.id.comment_item_top_tag, comment.topFlag == 1)
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setText(
                R.id.comment_item_content,
                Html.fromHtml(comment.content)
            )
            .setText(R.id.comment_item_like_num, if (likeSize > 0) "$likeSize" else "")
            .setGone(R.id.comment_item_author, comment.isAuthor)

        helper.getView<FolderTextView>(R.id.comment_item_content).run {
            val arrowView = helper.getView<ImageView>(R.id.book_detail_desc_arrow)
            this.setFoldListener(ListenerDelegate(arrowView))
            // Posting queues the runnable on the view's message queue, so it runs after this bind
            // returns rather than during it.
            post(FoldArrowRunnable(1, arrowView, this))
        }

        val replyComment = comment.replies
        val hasReply = replyComment?.isNotEmpty() == true
        helper.setGone(R.id.comment_item_replay, hasReply)
        if (hasReply) {
            // Only the first reply is shown. Its name line always uses the author-reply string,
            // not a user name from the reply.
            val replyCommentItem = replyComment!![0]
            helper.setText(
                R.id.comment_item_replay_user_name,
                mContext.getString(R.string.detail_comment_author_reply)
            )
                .setText(R.id.comment_item_replay_content, replyCommentItem.content)
                .setText(
                    R.id.comment_item_replay_time,
                    RelativeTime.format(context, replyCommentItem.createTime * 1000L)
                )
                .setGone(R.id.comment_item_replay_author_iv, replyCommentItem.isAuthor)
        }
    }
}

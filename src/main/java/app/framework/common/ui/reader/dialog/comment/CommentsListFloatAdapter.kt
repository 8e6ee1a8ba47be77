/*
 * Binds Comment items to item_comment_float_layout rows. The left arrow shows for other users'
 * comments and the right arrow for the signed-in user's, and the time is a coarse English
 * elapsed-time string. convert does the full bind. When an update carries payload 1,
 * convertPayloads redraws only the like icon, count and color, without reloading the avatar. Both
 * paths use the same two lazily loaded drawables, and the root, comment body, like count and more
 * button are registered as child clicks.
 */
package app.framework.common.ui.reader.dialog.comment

import android.graphics.Color
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.injection.RepositoryProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import de.hdodenhof.circleimageview.CircleImageView
import entity.Comment
import app.util.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CommentsListFloatAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_comment_float_layout,
    ) {
    /**
     * Lazy, so the lookup waits until a bind first uses mContext; that one Drawable instance is
     * then drawn in every liked row.
     */
    private val voteLike by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_comment_liked) }

    private val voteUnLike by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_comment_unlike) }

    override fun convert(
        helper: BaseViewHolder,
        item: Any,
    ) {
        val comment = item as Comment
        helper.addOnClickListener(R.id.comment_root)
        helper.addOnClickListener(R.id.comment_item_comment)

        val imgCommentAvatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)

        // Comparing userId with RepositoryProvider.getUserId() chooses the arrow: another user's
        // comment keeps only the left arrow, and the signed-in user's comment keeps only the
        // right.
        helper.setBackgroundRes(R.id.comment_item_comment, R.drawable.bg_solid_2b2b2d_10)
            .setGone(
                R.id.comment_item_left_arrow,
                comment.userId != RepositoryProvider.getUserId(),
            )
            .setGone(
                R.id.comment_item_right_arrow,
                comment.userId == RepositoryProvider.getUserId(),
            )

        Glide.with(mContext)
            .load(comment.avatar)
            .apply(
                (RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions)
                    .error(R.drawable.img_user),
            )
            .into(imgCommentAvatar)

        val likeTextView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A liked comment whose count is still 0 shows 1, so the icon and number agree; an unliked
        // comment shows its count as stored.
        val likeNum = if (comment.isLiked) comment.likeCount.let { if (it < 1) 1 else comment.likeCount } else comment.likeCount

        val drawable =
            if (comment.isLiked) {
                voteLike
            } else {
                voteUnLike
            }

        // Bounds are required for setCompoundDrawables; setting them again on the shared instance
        // uses the same values each time.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeTextView.setCompoundDrawables(drawable, null, null, null)
        likeTextView.compoundDrawablePadding = if (likeNum > 0) DimensionUtils.dpToPx(2f).toInt() else 0

        // Integer division truncates at each unit. For example, 90 minutes gives differenceHours 1
        // and "1 hours ago", 45 days gives "1 months ago", and 400 days gives 13 months, which
        // fails the under-12 check and becomes "1 years ago". A createTime in the future gives a
        // negative difference, which falls under 60 seconds and reads "Latest".
        fun formatElapsedTime(pastTimeMillis: Long): String {
            val currentTime = System.currentTimeMillis()

            val differenceMillis = currentTime - pastTimeMillis
            val differenceSeconds = differenceMillis / 1000
            val differenceMinutes = differenceSeconds / 60
            val differenceHours = differenceMinutes / 60
            val differenceDays = differenceHours / 24

            return when {
                differenceSeconds < 60 -> "Latest"
                differenceMinutes < 60 -> "$differenceMinutes minutes ago"
                differenceHours < 24 -> "$differenceHours hours ago"
                differenceDays < 7 -> "$differenceDays days ago"
                // 7 to 29 days map to 1 to 4 weeks.
                differenceDays < 30 -> "${differenceDays / 7} weeks ago"
                differenceDays / 30 < 12 -> "${differenceDays / 30} months ago"
                else -> "${differenceDays / 30 / 12} years ago"
            }
        }

        helper.setText(R.id.comment_item_name, comment.userName)
            .setText(
                R.id.comment_item_time,
                formatElapsedTime(comment.createTime * 1000L),
            )
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
            .setText(R.id.comment_item_like_num, if (likeNum > 0) likeNum.toString() else "")
            .setTextColor(
                R.id.comment_item_like_num,
                Color.parseColor(if (comment.isLiked) "#3265BB" else "#A3A1A6"),
            )
    }

    /**
     * Handles partial updates: for each payload value it redraws only what that value names,
     * leaving the avatar, text and arrows as they were bound.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: Any?,
        payloads: MutableList<Any>,
    ) {
        // The item may be null here; a null item skips the redraw instead of failing.
        val comment = item as Comment?
        for (payload in payloads) {
            // Only payload 1 is handled; any other payload value changes nothing.
            when (payload) {
                // Payload 1 refreshes only the like state.
                1 -> {
                    if (comment != null) {
                        val likeTextView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
                        // Same rule as in convert: a liked comment with a count below 1 shows 1.
                        val likeNum =
                            if (comment.isLiked) comment.likeCount.let { if (it < 1) 1 else comment.likeCount } else comment.likeCount

                        val drawable =
                            if (comment.isLiked) {
                                voteLike
                            } else {
                                voteUnLike
                            }

                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        likeTextView.setCompoundDrawables(drawable, null, null, null)
                        likeTextView.compoundDrawablePadding =
                            if (likeNum > 0) DimensionUtils.dpToPx(2f).toInt() else 0

                        helper.setText(R.id.comment_item_like_num, if (likeNum > 0) likeNum.toString() else "")
                            .setTextColor(
                                R.id.comment_item_like_num,
                                Color.parseColor(if (comment.isLiked) "#3265BB" else "#A3A1A6"),
                            )
                    }
                }
            }
        }
    }
}

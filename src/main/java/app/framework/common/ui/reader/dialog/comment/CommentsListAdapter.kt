/*
 * Binds Comment items to item_comment_layout rows: each convert call loads the avatar with Glide
 * and fills in the name, relative time, HTML content and like count. It then picks the like icon
 * and the VIP badges. Items are held as Any and cast to Comment, so any other item type throws
 * ClassCastException. Clicks on the like count and the more button are registered as child clicks
 * for the screen that owns the adapter.
 */
package app.framework.common.ui.reader.dialog.comment

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.sqlite.db.framework.DataHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.share.internal.RelativeTime
import com.moonovel.app.R
import de.hdodenhof.circleimageview.CircleImageView
import entity.Comment
import app.util.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CommentsListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_comment_layout,
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: Any,
    ) {
        val comment = item as Comment
        val imgCommentAvatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)

        // Placeholder and error share img_user, so a failed or pending load still shows the
        // default avatar.
        Glide.with(mContext)
            .load(comment.avatar)
            .apply(
                (RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions)
                    .error(R.drawable.img_user),
            )
            .into(imgCommentAvatar)

        val likeTextView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A liked comment always shows at least one like.
        val likeNum = if (comment.isLiked) comment.likeCount.let { if (it < 1) 1 else comment.likeCount } else comment.likeCount
        // createTime is in seconds and becomes milliseconds here, e.g. 90 becomes 90000. setGone
        // shows a view when its flag is true, so the top tag appears only for top == 1 and the
        // author tag only for authors. A count of 0 leaves the text empty and shows just the icon.
        helper.setText(R.id.comment_item_name, comment.userName)
            .setText(R.id.comment_item_time, RelativeTime.format(mContext, comment.createTime * 1000L))
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
            .setText(R.id.comment_item_like_num, if (likeNum > 0) likeNum.toString() else "")
            .setGone(
                R.id.comment_item_author,
                comment.isAuthor,
            )

        val resId =
            if (comment.isLiked) {
                R.drawable.ic_comment_liked
            } else {
                R.drawable.ic_comment_unlike
            }
        val drawable = ContextCompat.getDrawable(mContext, resId)
        // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
        // drawable's minimum size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeTextView.setCompoundDrawables(drawable, null, null, null)
        // Icon-to-number padding applies only when a number is shown, so an empty count does not
        // leave a gap.
        likeTextView.compoundDrawablePadding = if (likeNum > 0) DimensionUtils.dpToPx(2f).toInt() else 0
        likeTextView.isSelected = comment.isLiked
        // VIP badge: type 4 is yearly, type 2 is monthly.
        if (comment.vipStatus == 3) {
            when (comment.vipType) {
                4 -> {
                    helper.setVisible(
                        R.id.comment_item_avatar_level,
                        true,
                    ).setGone(
                        R.id.user_level_iv,
                        true,
                    ).setImageResource(
                        R.id.comment_item_avatar_level,
                        R.drawable.ic_mine_vip_yearly,
                    ).setImageResource(
                        R.id.user_level_iv,
                        R.drawable.ic_vip_inactive,
                    )
                }

                2 -> {
                    helper.setVisible(
                        R.id.comment_item_avatar_level,
                        true,
                    ).setGone(
                        R.id.user_level_iv,
                        true,
                    ).setImageResource(
                        R.id.comment_item_avatar_level,
                        R.drawable.ic_mine_vip_monthly,
                    ).setImageResource(
                        R.id.user_level_iv,
                        R.drawable.icon_user_level_month,
                    )
                }

                else -> {
                    // setVisible false makes the avatar badge INVISIBLE, keeping its space, while
                    // setGone false removes user_level_iv from layout.
                    helper.setVisible(
                        R.id.comment_item_avatar_level,
                        false,
                    ).setGone(
                        R.id.user_level_iv,
                        false,
                    )
                }
            }
        } else {
            helper.setVisible(
                R.id.comment_item_avatar_level,
                false,
            ).setGone(
                R.id.user_level_iv,
                false,
            )
        }
    }
}

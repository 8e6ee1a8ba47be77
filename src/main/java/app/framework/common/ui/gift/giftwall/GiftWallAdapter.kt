/*
 * Fills one gift wall row from a BookReward. It loads the avatar with the user image as both
 * placeholder and error image, then shows the name, a relative reward time and a description with
 * clickable parts.
 */
package app.framework.common.ui.gift.giftwall

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.share.internal.RelativeTime
import com.moonovel.app.R
import group.deny.app.util.ClickableTextBuilder
import app.reader.model.BookReward
import com.bumptech.glide.Glide

class GiftWallAdapter :
    BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_giftwall_detail) {

    override fun convert(helper: BaseViewHolder, item: BookReward) {
        Glide.with(mContext)
            .load(item.avatarUrl)
            .apply(
                (RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions)
                    .error(R.drawable.img_user)
            )
            .into(helper.getView<ImageView>(R.id.user_head))
        helper.setText(R.id.user_name, item.name)
        // costTime is scaled by 1000 before formatting, so it is read as seconds and passed on as
        // milliseconds; for example, 1700 becomes 1,700,000.
        helper.setText(R.id.reward_time, RelativeTime.format(mContext, item.costTime * 1000L))
        val spannableStringBuilder = ClickableTextBuilder(item.prizeDesc)
        spannableStringBuilder.prepare()
        helper.getView<TextView>(R.id.reward_desc).run {
            // Without LinkMovementMethod, the clickable spans from the builder would not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableStringBuilder.build(mContext, 0)
        }
    }
}

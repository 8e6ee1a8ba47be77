/*
 * Binds each user feedback entry to a row of item_user_feed_back: nickname, formatted time, text,
 * reply count, type label, a highlighted tip line, a round avatar and up to four attached images.
 * Every bind hides all four image views, and only the slots that have an address are shown again,
 * so a recycled row never keeps a previous entry's pictures. The image views register child
 * clicks, which the hosting list handles by row position. Item ids come from each entry's own id.
 */
package app.framework.common.ui.feedback.user

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import domain.UserFeed as BookExtra
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter : BaseQuickAdapter<BookExtra, BaseViewHolder>(R.layout.item_user_feed_back) {

    /**
     * Makes the view visible before loading, which undoes the hiding done in convert, and fades
     * the image in once Glide has it.
     */
    fun loadImage(view: AppCompatImageView, url: String) {
        view.visibility = View.VISIBLE
        Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view)
    }

    override fun convert(helper: BaseViewHolder, item: BookExtra) {
        // item.time holds seconds since the epoch, so it is scaled to milliseconds; for example,
        // 1,000 becomes 1,000,000 ms.
        val data = SimpleDateFormat(
            mContext.getString(R.string.datetime_format_seconds),
            Locale.getDefault()
        ).format(
            Date(
                item.time.toLong() * 1000
            )
        )
        val typeArr = mContext.resources.getStringArray(R.array.use_feed_items)
        // feed types are 1-based
        val type = if (typeArr.size >= item.feedType && item.feedType > 0) {
            typeArr[item.feedType - 1]
        } else {
            ""
        }
        // The tip line is shown only when showTips is true and is removed from the layout
        // otherwise.
        helper.setText(R.id.user_feed_nick, item.nick)
            .setText(R.id.user_feed_time, data)
            .setText(R.id.user_feed_content, item.content)
            .setText(R.id.user_feed_back_num, item.replyCount.toString())
            .setText(R.id.user_feed_back_type, type)
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false).setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.showTips)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)
        val tips = SpannableString(mContext.getString(R.string.tips_new_feed_back))
        // Colors the tip text from index 2 up to but not including its last character; a
        // 10-character string gets indices 2 through 8.
        tips.setSpan(
            ForegroundColorSpan(Color.parseColor("#CE0000")),
            2,
            tips.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.user_feed_tips, tips)
        Glide.with(mContext).load(item.avatar)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).circleCrop().dontAnimate())
            .into(helper.getView<ImageView>(R.id.user_feed_avatar))
        // The image group is removed from the layout when there are no images; any image past the
        // fourth is skipped by the when below.
        if (item.images.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            helper.setGone(R.id.img_group, true)
            item.images.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        loadImage(helper.getView(R.id.user_feed_img_one), s)
                    }
                    1 -> {
                        loadImage(helper.getView(R.id.user_feed_img_two), s)
                    }
                    2 -> {
                        loadImage(helper.getView(R.id.user_feed_img_three), s)
                    }
                    3 -> {
                        loadImage(helper.getView(R.id.user_feed_img_four), s)
                    }
                }
            }
        }
    }

    /**
     * Returns the entry's id, or 0 when there is no entry at the position; the fragment opens the
     * detail screen with this value.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: 0
    }

}

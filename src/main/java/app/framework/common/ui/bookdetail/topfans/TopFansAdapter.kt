/*
 * Binds each BookReward as a fan-ranking row. The avatar is loaded with Glide, using img_user
 * while loading and on error, and the name is set. Rankings below 4 get an avatar image and a rank
 * icon chosen by place, while any other ranking shows a two-digit number instead. A level icon
 * appears only when userVipLevel is 3 and userVipType is 2 or 4.
 */
package app.framework.common.ui.bookdetail.topfans

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.sqlite.db.framework.DataHelpers

import app.reader.model.BookReward

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {
    override fun convert(holder: BaseViewHolder, item: BookReward) {
        Glide.with(mContext)
            .load(item.avatarUrl)
            .apply(
                (RequestOptions
                    .placeholderOf(R.drawable.img_user) as RequestOptions)
                    .error(R.drawable.img_user)
            )
            .into(holder.getView<ImageView>(R.id.fan_user_head))
        holder.setText(R.id.fan_user_name, item.name)
        val ranking = item.ranking
        // These two calls are repeated and overridden by the branches below, which set all three
        // rank views on every path so reused rows never keep stale visibility.
        holder.setVisible(R.id.fan_user_rank, ranking < 4)
        holder.setVisible(R.id.fan_user_rank_num, ranking > 3)
        if (ranking < 4) {
            holder.setVisible(R.id.fan_user_avatar, true)
            holder.setVisible(R.id.fan_user_rank_num, false)
            holder.setVisible(R.id.fan_user_rank, true)
            // Rankings below 4 include 0 and negatives, which fall to the else case and receive
            // the third-place images just like ranking 3.
            holder.setImageResource(R.id.fan_user_avatar, when (ranking) {
                1 -> {
                    R.drawable.head_fan_rank_one
                }
                2 -> {
                    R.drawable.head_fan_rank_two
                }
                else -> {
                    R.drawable.head_fan_rank_three
                }
            })
            holder.setImageResource(R.id.fan_user_rank, when (ranking) {
                1 -> {
                    R.drawable.icon_fan_rank_one
                }
                2 -> {
                    R.drawable.icon_fan_rank_two
                }
                else -> {
                    R.drawable.icon_fan_rank_three
                }
            })

        } else {
            holder.setVisible(R.id.fan_user_avatar, false)
            holder.setVisible(R.id.fan_user_rank_num, true)
            holder.setVisible(R.id.fan_user_rank, false)
            // Pads to two digits, so ranking 7 shows "07" while 15 stays "15".
            val s = String.format("%02d", ranking)
            holder.setText(R.id.fan_user_rank_num, s)
        }

        // 设置用户等级
        if (item.userVipLevel == 3) {
            when (item.userVipType) {
                2 -> {
                    holder
                        .setVisible(R.id.fan_user_level, true)
                        .setImageResource(
                            R.id.fan_user_level,
                            R.drawable.icon_user_level_month
                        )
                }
                4 -> {
                    holder
                        .setVisible(R.id.fan_user_level, true)
                        .setImageResource(
                            R.id.fan_user_level,
                            R.drawable.ic_vip_inactive
                        )
                }
                else -> {
                    holder.setVisible(R.id.fan_user_level, false)
                }
            }
        } else {
            holder.setVisible(R.id.fan_user_level, false)
        }
    }

}

/*
 * Epoxy model that binds one BookReward to a fan row. Glide loads the avatar with a user
 * placeholder, the name is set, and the rank shows either as a frame and medal for rankings under
 * 4 or as a zero-padded number otherwise. A level icon appears only for particular VIP values.
 * bookReward is lateinit, so it must be set through its setter before the model is bound, compared
 * or hashed, and it takes part in equals and hashCode, so a new reward rebinds the row.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.reader.model.BookReward
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R

/**
 * Epoxy model for one fan row below the top three, inflated from R.layout.item_fan_ranks; it draws
 * the row as TopFansAdapter does.
 */
open class TopFansItemModel_ : EpoxyModel<View>(), GeneratedModel<View> {

    /**
     * Read before it is set, this throws UninitializedPropertyAccessException, in hashCode as well
     * as in bind.
     */
    lateinit var bookReward: BookReward

    fun bookReward(bookReward: BookReward): TopFansItemModel_ {
        // Reports the change before the write, so changing a model already added is caught.
        onMutation()
        this.bookReward = bookReward
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.item_fan_ranks

    override fun bind(view: View) {
        val item = bookReward
        val head = view.findViewById<ImageView>(R.id.fan_user_head)
        // The same drawable serves as placeholder and error image; Glide.with(head) ties the
        // request to the view.
        Glide.with(head).load(item.avatarUrl)
            .apply((RequestOptions.placeholderOf(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))
            .into(head)
        view.findViewById<TextView>(R.id.fan_user_name).text = item.name
        val avatar = view.findViewById<ImageView>(R.id.fan_user_avatar)
        val rank = view.findViewById<ImageView>(R.id.fan_user_rank)
        val rankNum = view.findViewById<TextView>(R.id.fan_user_rank_num)
        // Ranks 1 to 3 get a framed avatar and a medal; later ranks a two-digit number.
        if (item.ranking < 4) {
            // Each visibility is set in both branches because rows are recycled and may hold the
            // other layout.
            avatar.visibility = View.VISIBLE
            rank.visibility = View.VISIBLE
            rankNum.visibility = View.INVISIBLE
            avatar.setImageResource(
                when (item.ranking) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            rank.setImageResource(
                when (item.ranking) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else {
            avatar.visibility = View.INVISIBLE
            rank.visibility = View.INVISIBLE
            rankNum.visibility = View.VISIBLE
            // "%02d" pads to two digits: 7 becomes "07", while 123 stays "123".
            rankNum.text = String.format("%02d", item.ranking)
        }
        val level = view.findViewById<ImageView>(R.id.fan_user_level)
        // Only VIP level 3 with type 2 or 4 has an icon; every other pair gives 0.
        val levelIcon = if (item.userVipLevel == 3) {
            when (item.userVipType) {
                2 -> R.drawable.icon_user_level_month
                4 -> R.drawable.ic_vip_inactive
                else -> 0
            }
        } else 0
        // INVISIBLE keeps the icon's space, so rows stay aligned.
        level.visibility = if (levelIcon != 0) View.VISIBLE else View.INVISIBLE
        // 0 is not a drawable, so the image is set only for a real icon.
        if (levelIcon != 0) level.setImageResource(levelIcon)
    }

    override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        addWithDebugValidation(modelCollector)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, target: View, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun handlePostBind(target: View, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun id(key: CharSequence?): TopFansItemModel_ {
        super.id(key)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TopFansItemModel_ || !super.equals(other)) return false
        return bookReward == other.bookReward
    }

    /**
     * Both equals and this hash include bookReward, so a changed reward makes Epoxy rebind the
     * row.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + bookReward.hashCode()

    override fun toString(): String = "TopFansItemModel_{bookReward=$bookReward}" + super.toString()
}

/*
 * Binds RewardItem rows, showing value plus coin name and the image, and marks the one row whose
 * position equals selectedPosition as selected and enabled.
 */
package app.framework.common.ui.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

import app.reader.model.RewardItem

class RewardListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reward) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be RewardItem; anything else throws ClassCastException here.
        val rewardItem = item as RewardItem
        holder.setText(
            R.id.item_reward_coin,
            "${rewardItem.value}${rewardItem.coin_name}"
        ).setVisible(R.id.item_reward_selected, selectedPosition == holder.bindingAdapterPosition)
            .setEnabled(R.id.item_reward_coin, selectedPosition == holder.bindingAdapterPosition)
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, rewardItem).setImageResource(R.id.item_reward_image, rewardItem.img)
    }

    /**
     * Starts at 0, so the first row shows as selected; convert reads it only when a row binds.
     */
    var selectedPosition: Int = 0
}

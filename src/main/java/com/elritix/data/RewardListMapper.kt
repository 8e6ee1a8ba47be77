/*
 * Maps each RewardItemModel to a RewardItem with named arguments, converting img through toInt()
 * and keeping the list order.
 */
package com.elritix.data

import app.reader.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

internal object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> =
        list.map { RewardItem(prize_id = it.prizeId, value = it.value, img = it.img.toInt(), desc = it.desc, coin_name = it.coinName) }
}

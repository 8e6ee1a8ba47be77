/*
 * Maps reward-log network models to RewardDetail objects in input order, copying each field
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import model.RewardDetail

object ListRewardLogMapper : Function1<List<RewardDetailModel>, List<RewardDetail>> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> {
        return list.map { RewardDetail(it.id, it.bookName, it.coin, it.type, it.chapterId, it.createTime, it.desc) }
    }
}

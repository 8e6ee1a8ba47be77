/*
 * Fills each row of the batch log from a BatchSubscribeDetail. The fragment binds it to its list
 * and gives it the pages.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import app.reader.model.BatchSubscribeDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

/**
 * One unlocked chapter of a batch unlock: the chapter and the coins it cost.
 */
class BatchSubscribeLogAdapter : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(
    R.layout.item_batch_subscribe_log, mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
        // The chapter line is formatted from the chapter's id, and the price line from its coin
        // count, through string resources.
        helper.setText(R.id.item_batch_subscribe_log_chapter, mContext.getString(R.string.batch_subscribe_log_chapter, item.chapterId))
        helper.setText(R.id.item_batch_subscribe_log_coin, mContext.getString(R.string.subscribe_price_hint, item.coin))
    }
}

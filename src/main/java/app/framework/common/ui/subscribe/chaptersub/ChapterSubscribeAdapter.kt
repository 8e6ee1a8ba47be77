/*
 * Binds each CostDetail of the unlock record list to a row with the chapter title, the unlock
 * time, what was paid in coins and vouchers, and a detail button whose clicks go to the adapter's
 * child-click listener.
 */
package app.framework.common.ui.subscribe.chaptersub

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.CostDetail
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ChapterSubscribeAdapter : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_chapter_record, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: CostDetail) {
        var costString: String
        val coinText = if (item.coin > 0) "${item.coin} ${mContext.getString(R.string.account_center_header_coins)}" else ""
        // When both are paid, the voucher part uses the payment_remark format; coin 5 and premium
        // 3 give the coin text followed by that remark, while coin 0 and premium 3 give "3" and
        // the voucher label.
        val voucherText = if (item.premium > 0 && item.coin > 0) {
            String.format(mContext.getString(R.string.payment_remark), item.premium)
        } else if (item.premium > 0) {
            "${item.premium} ${mContext.getString(R.string.account_center_header_vouchers)}"
        } else {
            ""
        }
        costString = coinText + voucherText

        // costTime is in seconds, so it is turned into milliseconds; the detail button is visible
        // only for batch records.
        helper.setText(R.id.item_chapter_record_title, item.chapterTitle)
                .setText(R.id.item_subscribe_unlocked_chapter_time, SimpleDateFormat(mContext.getString(
                R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.costTime * 1000L)))
                .setText(R.id.item_chapter_record_count, costString)
                .setGone(R.id.item_chapter_record_detail, item.batch)
                .addOnClickListener(R.id.item_chapter_record_detail)
    }
}

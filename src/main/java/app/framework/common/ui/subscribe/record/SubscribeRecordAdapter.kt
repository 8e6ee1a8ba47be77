/*
 * Binds each CostBook record to one list row: a Glide-loaded cover, the title, the unlock time,
 * what was unlocked and what it cost. The fragment supplies the data and handles taps on the
 * detail button, which this adapter registers as a child-click target for each row.
 */
package app.framework.common.ui.subscribe.record

import android.widget.ImageView
import androidx.sqlite.db.framework.DataHelpers
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.CostBook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.bumptech.glide.Glide

class SubscribeRecordAdapter : BaseQuickAdapter<CostBook, BaseViewHolder>(
    R.layout.item_subscribe_record, mutableListOf()
) {

    override fun convert(helper: BaseViewHolder, item: CostBook) {
        helper.getView<ImageView>(R.id.item_subscribe_record_cover).apply {
            Glide.with(mContext)
                .load(item.coverInfo?.url ?: "")
                .apply(RequestOptions().centerCrop())
                .apply(
                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }

        // The detail button appears only for chapter unlocks and is hidden for whole-book unlocks.
        helper.setGone(
            R.id.item_subscribe_record_detail, !item.entireSubscribe
        )


        // A whole-book unlock shows a fixed hint, while a chapter unlock formats costNum into the
        // chapter hint; for example, costNum 5 fills that string's number slot with 5.
        val chapter =
            if (item.entireSubscribe) mContext.getString(R.string.subscribe_book_hint) else
                String.format(
                    mContext.getString(R.string.subscribe_chapter_hint),
                    item.costNum
                )
        val coins = item.coins
        val vouchers = item.vouchers
        // Coins alone give text such as "30 <coins label>". Coins with vouchers append the
        // payment_remark format filled with the voucher count. Vouchers alone give "20 <vouchers
        // label>". With neither, both parts are empty and the row's cost text is blank, and a
        // count of zero or below counts as absent.
        val money = StringBuilder(
            if (coins > 0) "$coins ${mContext.getString(R.string.account_center_header_coins)}" else ""
        ).append(
            if (vouchers > 0 && coins > 0) {
                String.format(
                    mContext.getString(R.string.payment_remark),
                    vouchers
                )
            } else if (vouchers > 0) "$vouchers ${
                mContext.getString(
                    R.string.account_center_header_vouchers
                )
            }" else {
                ""
            }
        ).toString()
        // The time uses the datetime_format_seconds pattern in the default locale, and multiplying
        // by 1000L keeps the millisecond value in Long arithmetic.
        helper.setText(R.id.item_subscribe_record_title, item.title)
            .addOnClickListener(R.id.item_subscribe_record_detail)
            .setText(
                // the record time is stored in seconds
                R.id.item_subscribe_record_time, SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()
                ).format(Date(item.time * 1000L))
            )
            .setText(R.id.item_subscribe_unlocked_chapter, chapter)
            .setText(R.id.item_subscribe_record_count, money)
    }
}

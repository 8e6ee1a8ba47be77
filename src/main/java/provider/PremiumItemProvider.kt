package provider

import app.reader.model.PremiumDetail
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.moonovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A premium record without a description (view type 1): the vouchers granted, the ones left and
 * the day they expire.
 */
class PremiumItemProvider : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_premium

    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        helper.setText(R.id.premium_item_coin, mContext.getString(R.string.reward_success_vouchers, data.coin))
            .setText(R.id.premium_item_remain, mContext.getString(R.string.premium_remain, data.remain))
            .setText(R.id.premium_item_time, premiumDay(data.endTime))
    }
}

/** The day of a time in seconds, as the records show it. */
internal fun premiumDay(seconds: Long): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds * 1000L))

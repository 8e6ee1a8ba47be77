/*
 * Binds each PurchaseDetail to an item_payment_log row showing the product name, coin and voucher
 * amounts, the fee with a currency prefix, and the order time. BaseQuickAdapter calls convert for
 * each row, and the chained setters all act on the same holder.
 */
package app.framework.common.ui.payment.log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.PurchaseDetail
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PaymentOrderAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(
    R.layout.item_payment_log, ArrayList()
) {
    override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {
        helper.run {
            // The coin views show only for a non-zero orderCoin. The voucher row needs both
            // orderPremium and orderCoin to be non-zero, so a premium-only order hides it.
            val coinsVisible = item.orderCoin != 0
            val currencyCode = item.currencyCode

            setGone(R.id.item_payment_coin, coinsVisible)
                .setGone(R.id.payment_vouchers, item.orderPremium != 0 && item.orderCoin != 0)
                .setGone(R.id.ic_payment_coins, coinsVisible)
                .setText(R.id.product_name, item.productName)
                .setText(R.id.item_payment_coin, "+ ${item.orderCoin}")
                .setText(R.id.item_payment_vouchers, "+ ${item.orderPremium}")
                .setText(
                    R.id.item_payment_cny,
                    String.format(
                        Locale.getDefault(),
                        // Blank or missing codes fall back to US dollars
                        when {
                            // trim with it <= ' ' removes all control and space characters, so a
                            // whitespace-only code counts as blank. "CNY" becomes "CN¥" and any
                            // other code is used verbatim: "EUR" with a fee of 12.5 gives
                            // "EUR12.50". The fee is formatted to two decimals in the default
                            // locale before being inserted through %s.
                            currencyCode == null ||
                                    currencyCode.trim { it <= ' ' }.isEmpty() ||
                                    currencyCode == "USD" -> "US$"
                            currencyCode == "CNY" -> "CN¥"
                            else -> currencyCode
                        } + "%s",
                        String.format(Locale.getDefault(), "%.2f", item.orderFee)
                    )
                )
                .setText(
                    R.id.item_payment_time,
                    SimpleDateFormat(
                        mContext.getString(R.string.datetime_format_seconds),
                        Locale.getDefault()
                    ).format(
                        Date(item.orderModify * 1000L)
                    )
                )
        }
    }
}

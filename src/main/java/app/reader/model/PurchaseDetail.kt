/*
 * One order's fee, coins, names and currency.
 */
package app.reader.model

data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String
) {
    /**
     * Every field zero or empty.
     */
    constructor() : this(0f, 0, 0, 0, "", "", "")
}

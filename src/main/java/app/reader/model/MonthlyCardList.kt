/*
 * Describes one monthly card offer: its price and fee, coin, bonus and daily amounts, display
 * colors and texts, expiry state and purchase link.
 */
package app.reader.model

data class MonthlyCardList(
    val id: String,
    val mark: String,
    val currency: String,
    val orderType: Int,
    val type: Int,
    val price: Float,
    val orderFee: Float,
    val coins: Int,
    val bonus: Int,
    val dailyBonus: Int,
    val days: Int,
    val title: String,
    val titleBackgroundColor: String,
    val titleFontColor: String,
    val envelopeColor: String,
    val expired: Int,
    val status: String,
    val activityText: String,
    val dailyReceivePaypal: Int,
    val isActivity: Boolean,
    val expiryTime: Long,
    val currentTime: Long,
    val dailyCoins: Int,
    val buyUrl: String,
    val badgeText: String,
    val badgeColor: String,
    val unit: String = "",
    val subtitle: String = "",
    val desc: String = ""
)

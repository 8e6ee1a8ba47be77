package app.reader.model

/**
 * The signed-in user with the balances the screens show.
 */
data class UserInfo(
    val id: Int,
    val nick: String,
    val avatar: String,
    val email: String,
    val coins: Int,
    val rewardCoins: Int,
    val vouchers: Int,
    val gems: Int,
    val checkInStatus: Boolean,
    val loginType: Int,
    val accountType: Int,
    /** 2 for a VIP subscriber; 0 until the backend's user type is mapped in. */
    val vipType: Int = 0,
    /** Registration time in seconds, as the server's user sends it. */
    val regTime: Long = 0L
)

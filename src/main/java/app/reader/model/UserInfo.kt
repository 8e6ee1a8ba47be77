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
    /**
     * The kind of account (the user's vip_type, stored as user_identity): 2 for one signed in
     * with an e-mail address or a platform, which the login gates ask for; 1 for a guest.
     */
    val vipType: Int = 0,
    /** Registration time in seconds, as the server's user sends it. */
    val regTime: Long = 0L
)

package entity

/**
 * What watching a reward ad gave the user.
 */
data class AdRewardEntity(
    val articleToken: Int,
    val coin: Int,
    val gameToken: Int,
    val isVip: Boolean,
    val ticket: Int,
    val unLockTicket: Int
)

package group.deny.ad.core.network

/**
 * The ads service's answer to a watched reward ad.
 */
data class AdRewardModel(
    val articleToken: Int = 0,
    val coin: Int = 0,
    val gameToken: Int = 0,
    val isVip: Boolean = false,
    val ticket: Int = 0,
    val unLockTicket: Int = 0
)

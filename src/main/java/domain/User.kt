package domain

/**
 * The signed-in user as the screens show it. userType 2 is a registered user; appleEmail is
 * empty when none is linked.
 */
data class User(
    val id: Int,
    val nick: String,
    val avatar: String,
    val coin: Int,
    val premium: Int,
    val voucher: Int,
    val userType: Int,
    val appleLinked: Boolean,
    val appleEmail: String
)

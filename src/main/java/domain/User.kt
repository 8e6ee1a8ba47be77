package domain

/**
 * The signed-in user as the screens show it. userType 2 is a registered user; appleEmail is
 * empty when none is linked. email is the account's bound email, emailVerified whether it was verified.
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
    val appleEmail: String,
    val email: String = "",
    val emailVerified: Boolean = false
)

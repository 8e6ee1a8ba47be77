package entity

/**
 * The user as the server last sent it, kept locally. deviceMessage is the server's answer to the
 * last device report.
 */
data class UserEntity(
    val id: Int,
    val nick: String,
    var avatar: String,
    val email: String,
    val mobile: String,
    val regTime: Long,
    val lastLoginTime: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val vipLevel: Int,
    val vipExpiry: Long,
    val checkedIn: Boolean,
    val checkInDays: Int,
    val token: String,
    val vipState: Boolean,
    val inviteCode: String,
    val vipType: Int = 0,
    val emailVerify: Int = 0
) {
    var deviceMessage: String = ""
}

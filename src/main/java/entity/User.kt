package entity

/**
 * Row of the user table. lastLoginTime is null when no login time is stored.
 */
data class User(
    @JvmField val uid: Int,
    @JvmField var nick: String?,
    @JvmField var avatar: String?,
    @JvmField val mobile: String?,
    @JvmField val email: String?,
    @JvmField val emailVerify: Int,
    @JvmField val regTime: Long,
    @JvmField val vipLevel: Int,
    @JvmField val vipTime: Long,
    @JvmField val vipExpiredTime: Long,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val dedicatedPremium: Int,
    @JvmField val checkedIn: Boolean,
    @JvmField val vipState: Boolean,
    @JvmField val lastLoginType: Int,
    @JvmField val token: String?,
    @JvmField val lastLoginTime: Long?,
    @JvmField val followAuthorNumber: Int,
    @JvmField val userIdentity: Int
) {
    /** The backend's message on binding this device; kept in memory only, the table has no column. */
    @JvmField
    var deviceMessage: String = ""
}

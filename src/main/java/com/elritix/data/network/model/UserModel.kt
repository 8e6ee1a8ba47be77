package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserModel(
    @Json(name = "id")
    val id: Int = 0,
    /**
     * Named as user.nick sends it.
     */
    @Json(name = "nickname")
    val nick: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "email")
    val email: String = "",
    /** 1 once the e-mail address was confirmed with a code. */
    @Json(name = "email_verify")
    val emailVerify: Int = 0,
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "reg_time")
    val regTime: Long = 0L,
    @Json(name = "last_login_time")
    val lastLoginTime: Long = 0L,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "vip_level")
    val vipLevel: Int = 0,
    @Json(name = "vip_expiry")
    val vipExpiry: Long = 0L,
    @Json(name = "checked_in")
    val checkedIn: Boolean = false,
    @Json(name = "check_in_days")
    val checkInDays: Int = 0,
    @Json(name = "token")
    val token: String = "",
    @Json(name = "vip_state")
    val vipState: Boolean = false,
    /** The kind of account: 1 a guest's, 2 one signed in with an e-mail address or a platform. */
    @Json(name = "vip_type")
    val vipType: Int = 0,
    @Json(name = "invite_code")
    val inviteCode: String = "",
    /** Whether this login created the account (the login calls report it to their callers). */
    @Json(name = "login_flag")
    val loginFlag: Boolean = false
)

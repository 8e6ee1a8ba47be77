package app.remote

import io.reactivex.internal.operators.single.j_2

interface SessionStore {
    val isVip: Boolean
    val isNewUser: Boolean
    val lastSyncTime: Long
    /**
     * token is the only writable property; the rest are read-only to callers.
     */
    var token: String
    val distinctId: String
    /**
     * userProfile and settings are j_2 values, not plain data.
     */
    val userProfile: j_2<*>
    val isBlocked: Boolean
    val appVersionCode: Int
    val installTime: Long
    val isAdult: Boolean
    val isFirstLaunch: Boolean
    val isSubscribed: Boolean
    val settings: j_2<*>
    fun clearSession()
    fun setUserId(userId: String)
    fun setChannel(channel: String)
    fun hasAgreedPolicy(): Boolean
    fun saveSession()
    fun resetState()
    fun setNotificationsEnabled(enabled: Boolean)
    fun refreshSession()
    fun flushEvents()
    fun setTheme(theme: Int)
    fun hasPermission(): Boolean
}

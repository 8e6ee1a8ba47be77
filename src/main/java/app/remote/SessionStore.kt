/*
 * Declares the session state store: read-only flags, timestamps, ids and version, a mutable token,
 * and calls that save, refresh, reset or clear the session and set user, channel, theme and
 * notification preferences.
 */
package app.remote

import io.reactivex.internal.operators.single.SingleMap

interface SessionStore {
    val isVip: Boolean
    val isNewUser: Boolean
    val lastSyncTime: Long
    /**
     * token is the only var; every other property is read-only through this interface.
     */
    var token: String
    val distinctId: String
    /**
     * userProfile and settings are SingleMap values, not plain data.
     */
    val userProfile: SingleMap<*, *>
    val isBlocked: Boolean
    val appVersionCode: Int
    val installTime: Long
    val isAdult: Boolean
    val isFirstLaunch: Boolean
    val isSubscribed: Boolean
    val settings: SingleMap<*, *>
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

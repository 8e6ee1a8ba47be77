package repository

import app.reader.model.AppVersionNew
import io.reactivex.Single

/**
 * The app's stored settings and flags, and the update check.
 */
interface SystemRepository {

    fun isVip(): Boolean

    fun isNewUser(): Boolean

    fun getLastSyncTime(): Long

    fun clearSession()

    /**
     * A blank token is not stored.
     */
    fun setToken(token: String)

    fun flushEvents()

    fun setTheme(theme: Int)

    /**
     * The newest app version, for the update check.
     */
    fun getSettings(): Single<AppVersionNew>

    fun isFirstLaunch(): Boolean

    fun isAdult(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun setChannel(channelId: String)

    fun hasAgreedPolicy(): Boolean

    fun saveSession()

    fun getToken(): String

    fun isSubscribed(): Boolean

    fun resetState()

    fun refreshSession()

    fun hasPermission(): Boolean

    fun getAppVersionCode(): Int

    fun getInstallTime(): Long

    fun getDistinctId(): String

    fun setUserId(id: String)

    fun isBlocked(): Boolean
}

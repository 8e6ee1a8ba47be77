/*
 * Implements SystemRepository mostly as single-key reads and writes on the core store's cache
 * store, plus three network requests mapped through adapters. Getters and setters pair up by key
 * rather than by name. For example, setNotificationsEnabled writes the flag that isVip reads,
 * clearSession sets the one isAdult reads, and setTheme stores the int that getAppVersionCode
 * returns. Defaults apply to keys never written: isVip, isFirstLaunch, hasAgreedPolicy and
 * isSubscribed start true, while the other Boolean getters of SystemRepository start false. The
 * network methods return SingleMap wrappers that the caller must subscribe to.
 */
package com.elritix.data

import app.framework.common.CommonFunctionAdapter
import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import repository.SystemRepository
import com.elritix.data.network.model.AppVersionNewModel

class SystemSettingsDataSource(
    val dataSource: CoreStore,
) : SystemRepository {

    /**
     * 30 * 60 * 1000 is 1,800,000 milliseconds.
     */
    val cacheTtl: Int = 30 * 60 * 1000 // 30 minutes

    /**
     * Reads the key that setNotificationsEnabled writes; it returns true until that key is set
     * false.
     */
    override fun isVip(): Boolean = dataSource.cacheStore.getBoolean("show_paragraph_comments", true)

    /**
     * Reads the key that resetState sets to true, and is false before that.
     */
    override fun isNewUser(): Boolean = dataSource.cacheStore.getBoolean("show_library_drag_guide", false)

    override fun getLastSyncTime(): Long = dataSource.cacheStore.getLong("show_push_notice")

    override fun clearSession() {
        // Sets the flag isAdult reads; no method in this class sets it back to false.
        dataSource.cacheStore.putBoolean("show_library_long_click_guide", true)
    }

    override fun setToken(token: String) {
        dataSource.cacheStore.apply(block = {
            if (token.isNotBlank()) {
                putBoolean("is_first_update_channel", false)
                putString("sensors_channel", token)
            }
        })
    }

    override fun flushEvents() {
        // Clears the flag read by isFirstLaunch, whose default is true.
        dataSource.cacheStore.putBoolean("is_first_open", false)
    }

    override fun setTheme(theme: Int) {
        // Stored under the font-type key that getAppVersionCode reads back, with a default of 0.
        dataSource.cacheStore.putInt("reader_text_font_type", theme)
    }

    /**
     * The update-tips response passes through SingleErrorResolver and is then mapped by
     * AppVersionNewMapper.
     */
    override fun getSettings() =
        io.reactivex.internal.operators.single.SingleMap(
            dataSource.network.api.fetchUpdateTips().compose(com.elritix.common.transform.SingleErrorResolver()),
            { model: AppVersionNewModel -> AppVersionNewMapper(model) },
        )

    override fun isFirstLaunch(): Boolean = dataSource.cacheStore.getBoolean("is_first_open", true)

    override fun isAdult(): Boolean = dataSource.cacheStore.getBoolean("show_library_long_click_guide", false)

    override fun setNotificationsEnabled(enabled: Boolean) {
        dataSource.cacheStore.putBoolean("show_paragraph_comments", enabled)
    }

    override fun setChannel(channelId: String) {
        // getToken reads this value back and gives "home" when nothing was stored.
        dataSource.cacheStore.apply(block = { putString("ab_test_position", channelId) })
    }

    override fun hasAgreedPolicy(): Boolean = dataSource.cacheStore.getBoolean("show_recommend_dialog", true)

    override fun saveSession() {
        // Writes false to the key hasAgreedPolicy reads, whose default is true.
        dataSource.cacheStore.putBoolean("show_recommend_dialog", false)
    }

    override fun getToken(): String = dataSource.cacheStore.getString("ab_test_position", "home")

    override fun isSubscribed(): Boolean = dataSource.cacheStore.getBoolean("is_first_update_channel", true)

    override fun resetState() {
        // Sets the flag isNewUser reads.
        dataSource.cacheStore.putBoolean("show_library_drag_guide", true)
    }

    override fun refreshSession() {
        // Sets the flag hasPermission reads.
        dataSource.cacheStore.putBoolean("show_reading_mode_guide", true)
    }

    override fun hasPermission(): Boolean = dataSource.cacheStore.getBoolean("show_reading_mode_guide", false)

    override fun getAppVersionCode(): Int = dataSource.cacheStore.getInt("reader_text_font_type", 0)

    /**
     * The key carries the numeric user id: user 42 reads system_warn_close_time:42, so each
     * signed-in user has a separate value.
     */
    override fun getInstallTime(): Long =
        dataSource.cacheStore.getLong("system_warn_close_time:" + dataSource.userId)

    /**
     * Empty until setUserId stores a value under the same key.
     */
    override fun getDistinctId(): String = dataSource.cacheStore.getString("distinct_id", "")

    override fun setUserId(id: String) {
        dataSource.cacheStore.putString("distinct_id", id)
    }

    override fun isBlocked(): Boolean = dataSource.cacheStore.getBoolean("show_mine_guide", false)

    /**
     * The system-warn response, after SingleErrorResolver, is mapped by SystemWarnMapper through
     * CommonFunctionAdapter.
     */
    fun getUserProfile() =
        io.reactivex.internal.operators.single.SingleMap(
            dataSource.network.api.fetchSystemWarn().compose(com.elritix.common.transform.SingleErrorResolver()),
            CommonFunctionAdapter(SystemWarnMapper, 9),
        )

    /**
     * A null token or brand is sent as an empty string, and the second argument is an empty string
     * in every call.
     */
    fun bindAppId(token: String?, distinctId: String, brand: String?) =
        io.reactivex.internal.operators.single.SingleMap(
            dataSource.network.api.reportAppId(token ?: "", "", distinctId, brand ?: "")
                .compose(com.elritix.common.transform.SingleErrorResolver()),
            CommonFunctionAdapter(SystemDataRepositoryBindAppIdHandler, 12),
        )

    /**
     * The value comes first, so the current time is stored under the per-user key.
     */
    /**
     * Whether the privacy agreement is still to be shown: it has not been agreed to yet.
     */
    fun shouldShowPrivacyAgreement(): Boolean = !dataSource.cacheStore.getBoolean("privacy_agreed", false)

    /**
     * Records that the user agreed to the privacy agreement, so it is not shown again.
     */
    fun agreePrivacyPolicy() {
        dataSource.cacheStore.putBoolean("privacy_agreed", true)
    }

    fun recordVipRewardsTime() {
        val userId = dataSource.userId
        // The current time in milliseconds goes under a key with the user id appended; for user 42
        // that is last_got_vip_rewards_time:42.
        dataSource.cacheStore.apply(block = {
            putLong("last_got_vip_rewards_time:$userId", System.currentTimeMillis())
        })
    }

    fun saveUserWeekReceive(status: String) {
        val userId = dataSource.userId
        // The status is stored per user; for user 42 the key is user_week_receive:42.
        dataSource.cacheStore.apply(block = {
            putString("user_week_receive:$userId", status)
        })
    }

    /** The system warning is asked for only while a user is signed in. */
    fun isSystemWarnEnabled(): Boolean = dataSource.userId > 0

    /** The session token the system warning request goes out under. */
    fun getSystemWarnToken(): String? = dataSource.token
}

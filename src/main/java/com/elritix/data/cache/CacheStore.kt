package com.elritix.data.cache

import com.elritix.data.network.model.ActOperationListModel

/**
 * The app's cached values, kept under string keys in the store of [moshiProvider]. Cached lists are
 * written as JSON with its Moshi; their keys start with [keyPrefix], so each language keeps its
 * own.
 */
class CacheStore(val moshiProvider: CacheClient) {
    private val mmkv = moshiProvider.mmkv

    fun getString(key: String, defaultValue: String = ""): String =
        mmkv.decodeString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    /** The language the user chose in the app; empty until one is chosen. */
    fun getUserLanguage(): String = getString(KEY_USER_LANGUAGE)

    /** The language the app runs in, which the keys of cached lists start with. */
    fun keyPrefix(): String = getString(KEY_SYSTEM_LANGUAGE)

    /** The store section of the app's language. */
    fun getSection(): Int = getInt(KEY_SECTION)

    /**
     * Keeps the activities of [popPosition] for [userId] with the time they were fetched, under the
     * keys the benefits repository reads them from.
     */
    fun saveActOperation(time: Long, userId: Int, popPosition: Int, model: ActOperationListModel) {
        val prefix = keyPrefix()
        putString(
            "$prefix:$userId-$popPosition:act_operation",
            moshiProvider.moshi().adapter(ActOperationListModel::class.java).toJson(model)
        )
        putLong("$prefix:$userId-$popPosition:act_operation_time", time)
    }

    companion object {
        const val KEY_USER_LANGUAGE = "user:lang"
        const val KEY_SYSTEM_LANGUAGE = "system:lang"
        const val KEY_SECTION = "section"
    }
}

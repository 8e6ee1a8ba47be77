package com.elritix.data.cache

import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.UserVipOwnerModel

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

    /** Keeps the signature of the last cloud shelf pull that was stored. */
    fun setCloudBookSignature(signature: String?) {
        putString(KEY_CLOUD_BOOK_SIGNATURE, signature ?: "")
    }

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

    /** The chapters of [bookId] the user shielded; null when none are kept. */
    fun getShieldChapterIds(bookId: Int): List<Int>? {
        val ids = getString("$KEY_SHIELD_CHAPTERS$bookId")
        if (ids.isEmpty()) return null
        return ids.split(',').mapNotNull { it.toIntOrNull() }
    }

    fun saveShieldChapterIds(bookId: Int, chapterIds: List<Int>) {
        putString("$KEY_SHIELD_CHAPTERS$bookId", chapterIds.joinToString(","))
    }

    /** The VIP state kept as JSON under [key]; null when nothing is kept there. */
    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val json = getString(key)
        if (json.isBlank()) return null
        return moshiProvider.moshi().adapter(UserVipOwnerModel::class.java).fromJson(json)
    }

    /**
     * Keeps [t] as JSON under [key] in the app language's keys, with the time it was written
     * under that whole key plus ":time" (so the prefix appears twice there).
     */
    fun <T : Any> saveObject(key: String, t: T) {
        val prefix = keyPrefix()
        putString("$prefix:$key", moshiProvider.moshi().adapter(t.javaClass).toJson(t))
        putLong("$prefix:$prefix:$key:time", System.currentTimeMillis())
    }

    companion object {
        const val KEY_SHIELD_CHAPTERS = "book_shield_chapters:"
        const val KEY_USER_LANGUAGE = "user:lang"
        const val KEY_SYSTEM_LANGUAGE = "system:lang"
        const val KEY_SECTION = "section"
        const val KEY_CLOUD_BOOK_SIGNATURE = "cloud_book_signature"
    }
}

/** The cache's client, under the name the purchase and report code reads. */
val CacheStore.store: CacheClient get() = moshiProvider

/** The cache's client, under the name the chapter cache code reads. */
val CacheStore.client: CacheClient get() = moshiProvider

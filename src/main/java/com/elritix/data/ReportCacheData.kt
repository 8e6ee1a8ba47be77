package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.google.android.play.core.assetpacks.CommonUtils
import com.squareup.moshi.Moshi
import mapper.toDomain

/** The chapters of book [bookId] the user reported, and so shields; null before any report. */
@Suppress("UNCHECKED_CAST")
fun <T> CacheStore.get(bookId: Int): T? = getShieldChapterIds(bookId) as T?

fun CacheStore.put(bookId: Int, chapterIds: List<Int>) {
    saveShieldChapterIds(bookId, chapterIds)
}

/** The key of the tokens of the web pages the user read. */
val CacheStore.readTokensKey: String get() = "read_tokens"

fun CacheClient.serializer(): Moshi = moshi()

fun CacheStore.readTokens(): List<String?> {
    val json = getString(readTokensKey)
    if (json.isBlank()) return emptyList()
    return CommonUtils.fromJsonList(moshiProvider.moshi(), String::class.java, json) ?: emptyList()
}

fun CacheStore.save(key: String, value: String) {
    putString(key, value)
}

/** A backend message as the app reads it. */
fun ToastAndModelHelpers.toMessageResult(message: MessageModel): MessageResult = message.toDomain()

/** The cache of the session's sources. */
val ApiComponent.cache: CacheStore get() = cacheStore

/** The prefix of the keys cached for the current language. */
fun CacheStore.namespace(): String = keyPrefix()

val CacheStore.provider: CacheClient get() = moshiProvider

fun CacheStore.saveTimestamp(time: Long, key: String) {
    putLong(key, time)
}

fun CacheStore.saveValue(key: String, value: String) {
    putString(key, value)
}

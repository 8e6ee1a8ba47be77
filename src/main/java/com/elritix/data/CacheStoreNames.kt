package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/** Stores the time [time] under [key], as the recommendation caches date their entries. */
fun CacheStore.putTime(time: Long, key: String) = putLong(key, time)

/** The store section that the recommendation caches are keyed by. */
fun CacheStore.defaultSection(): Int = getSection()

/** How long cached book data stays fresh: 30 minutes, as the book repository keeps it. */
fun ApiComponent.cacheDuration(): Long = 1800000L

/**
 * Keeps a chapter's paragraph comment counts as JSON in the book's own MMKV file, keyed by the
 * chapter, and the time they go stale ([time] plus [duration]) in the cache.
 */
fun CacheStore.cacheParagraphComments(bookId: Int, chapterId: Int, comments: Map<String, Int>, time: Long, duration: Long) {
    MMKV.mmkvWithID("book:$bookId:chapter:paragraph").encode(chapterId.toString(), JSONObject(comments).toString())
    putLong("book:$bookId:chapter:$chapterId:comments_expiry", time + duration)
}

/** Keeps the user's reading data of a chapter as JSON, with the time ([time], ms) it was taken. */
fun CacheStore.saveReading(bookId: Int, chapterId: Int, data: Map<String, Any>, time: Long, userId: Int) {
    putString("book:$bookId:chapter:$chapterId:reading:$userId", JSONObject(data).toString())
    putLong("book:$bookId:chapter:$chapterId:reading_time:$userId", time)
}

/*
 * Returns a result built from a chapter's cached paragraph comment counts, or a network request
 * for them. The counts live in an MMKV instance per book, keyed by chapter id, and their timestamp
 * sits in the cache store under a per-user key. The cached map is used only while the timestamp
 * passes its checks and stays within the repository's cacheDuration. Otherwise, the API response
 * goes through ErrorResolving and is paired with ParagraphCommentsSuccessHandler inside
 * LambdaAdapter.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Loads the paragraph comment counts of a chapter for [BookDataRepository]:
 * a fresh cached map is returned directly, otherwise the counts are requested
 * from the network.
 */
class ParagraphCommentsCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
) : Callable<Any> {

    @Throws(JSONException::class)
    override fun call(): Any {
        val repo = repository
        val sources = repo.sources
        val cacheStore = sources.cacheStore
        val userId = sources.getUserId()

        // One MMKV instance per book, with each chapter's counts stored under the chapter id as a
        // string.
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
        val cacheJson = mmkv.decodeString(chapterId.toString())

        val timeKey = "book:$bookId:chapter:$chapterId:comments_time:$userId"
        // A missing or empty entry gives time 0 and no map, which sends the call to the network.
        val pair = if (cacheJson == null || cacheJson.isEmpty()) {
            0L to null
        } else {
            val time = cacheStore.getLong(timeKey)
            val map = LinkedHashMap<String, Int>()
            // Malformed JSON throws JSONException, which call() declares.
            val obj = JSONObject(cacheJson)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Each value is cast to Int, so a value parsed as another type throws
                // ClassCastException; the LinkedHashMap keeps the key order of the JSON.
                val value = obj[key] as Int
                map[key] = value
            }
            time to map
        }
        val cachedTime = pair.first
        val cached = pair.second

        val result = when {
            // Besides the timestamp check, the cache is used only while the time plus
            // cacheDuration has not passed and a map was parsed.
            kotlin.jvm.internal.s_2.a(cachedTime) &&
                cachedTime + repo.cacheDuration >= System.currentTimeMillis() && cached != null -> {
                jd.t_2.f(cached)
            }
            else -> {
                val commentsResp = sources.network.api.getParagraphComments(bookId, chapterId)
                val transformed = androidx.fragment.app.ErrorResolving.resolveErrors(commentsResp)
                val handler = ParagraphCommentsSuccessHandler(repo, bookId, chapterId)
                // Index 6 of LambdaAdapter casts the handler's result to DomainItem.
                val adapter = LambdaAdapter(handler, 6)
                io.reactivex.internal.operators.single.d_2(transformed, adapter)
            }
        }
        return result
    }
}

package com.elritix.data

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The chapter's local status: "subscribed" 1 when the user bought it (or the whole book),
 * "cached" 1 when its content is cached.
 */
class ChapterStatusCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : SingleOnSubscribe<Map<String, Int>> {
    override fun subscribe(emitter: SingleEmitter<Map<String, Int>>) {
        val sources = repository.sources
        val db = sources.database.holder.database.openHelper.readableDatabase
        val subscribed = db.query(
            "select count(*) from subscribe where bookId=? and userId=? and (chapterId=? or entire=1)",
            arrayOf<Any>(bookId, sources.userId, chapterId)
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        val cached = if (sources.cacheStore.moshiProvider.contentCache(bookId).containsKey(chapterId.toString())) 1 else 0
        emitter.onSuccess(mapOf("subscribed" to if (subscribed > 0) 1 else 0, "cached" to cached))
    }
}

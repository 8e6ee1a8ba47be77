/*
 * Serializes one chapter's author-word model to JSON with the cache client's Moshi instance. It
 * then stores the JSON in an MMKV instance kept per book, keyed by chapter id.
 */
package com.elritix.data

import com.elritix.data.cache.client
import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel

internal class ChapterAuthorWordWriter(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterAuthorWordModel) -> Unit {

    override fun invoke(model: ChapterAuthorWordModel) {
        val cacheStore = repository.sources.cacheStore
        val adapter: JsonAdapter<ChapterAuthorWordModel> =
            cacheStore.client.moshi().adapter(ChapterAuthorWordModel::class.java)
        // Book 42 uses the id "book:42:AuthorWord", and chapter 7 is stored under key "7". Writing
        // the same chapter again replaces the earlier JSON.
        val mmkv = MMKV.mmkvWithID("book:" + bookId + ":AuthorWord")
        mmkv.encode(chapterId.toString(), adapter.toJson(model))
    }
}

/*
 * Writes fetched chapter-end comments as a JSON list into an MMKV instance scoped to the chapter,
 * then stores the write time under a key built from both chapter and user id.
 */
package com.elritix.data.comment

import com.google.android.play.core.assetpacks.CommonUtils
import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.CommentModel

internal class ChapterCommentsCacheWriter(
    private val repository: CommentDataRepository,
    private val chapterId: Int,
    private val userId: Int
) : (List<CommentModel>) -> Unit {
    // Caches the chapter-end comments and records when they were fetched for this user.
    override fun invoke(it: List<CommentModel>) {
        val store = repository.dataSource.cacheStore
        val currentTimeMillis = System.currentTimeMillis()
        val client = store.moshiProvider
        // The instance id and the value key both come from chapterId: for chapterId 42 the id is
        // book:42:chapter:end_comment and the key is 42.
        val mmkv = MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        val json = CommonUtils.toJsonList(client.moshi(), CommentModel::class.java, it)
        mmkv.encode(chapterId.toString(), json)
        // The time is read before serialising, so it marks the start of the write; for user 7 the
        // key is chapter:42:end_comments_time:7.
        store.putLong("chapter:$chapterId:end_comments_time:$userId", currentTimeMillis)
    }
}

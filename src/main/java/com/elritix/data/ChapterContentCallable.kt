package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Gives a chapter's content: [cacheOnly] answers from the cache alone (failing when the chapter
 * is not cached), [skipCache] always asks the network; [prefetch] loads ahead into the cache.
 */
class ChapterContentCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val autoSubscribe: Boolean,
    private val cacheOnly: Boolean,
    private val prefetch: Boolean,
    private val skipCache: Boolean,
) : SingleOnSubscribe<ChapterDetailNewModel> {
    override fun subscribe(emitter: SingleEmitter<ChapterDetailNewModel>) {
        val cached = if (skipCache) null else repository.cachedChapter(bookId, chapterId)
        when {
            cached != null -> emitter.onSuccess(cached)
            cacheOnly -> emitter.tryOnError(NoSuchElementException("chapter $chapterId is not cached"))
            else -> try {
                emitter.onSuccess(repository.fetchChapter(bookId, chapterId, autoSubscribe))
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
    }
}

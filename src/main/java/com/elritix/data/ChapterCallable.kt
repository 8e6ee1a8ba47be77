package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Loads a chapter: from the book's content cache unless [forceRemote], else from the network,
 * caching what was delivered ([preload] loads ahead and caches the same way).
 */
class ChapterCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val autoSubscribe: Boolean,
    private val forceRemote: Boolean,
    private val preload: Boolean,
) : SingleOnSubscribe<ChapterDetailNewModel> {
    override fun subscribe(emitter: SingleEmitter<ChapterDetailNewModel>) {
        val cached = if (forceRemote) null else repository.cachedChapter(bookId, chapterId)
        if (cached != null) {
            emitter.onSuccess(cached)
            return
        }
        try {
            emitter.onSuccess(repository.fetchChapter(bookId, chapterId, autoSubscribe))
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}

/** The chapter as cached for the book, or null. */
internal fun BookDataRepository.cachedChapter(bookId: Int, chapterId: Int): ChapterDetailNewModel? {
    val json = sources.cacheStore.moshiProvider.contentCache(bookId).decodeString(chapterId.toString(), null)
    if (json.isNullOrBlank()) return null
    return sources.cacheStore.moshiProvider.moshi().adapter(ChapterDetailNewModel::class.java).fromJson(json)
}

/** Fetches the chapter; a delivered one (status 1) is cached for the book. */
internal fun BookDataRepository.fetchChapter(bookId: Int, chapterId: Int, autoSubscribe: Boolean): ChapterDetailNewModel {
    val model = sources.network.api.fetchChapterDetail(bookId, chapterId, if (autoSubscribe) 1 else 0, 0).blockingGet()
    if (model.status == 1) sources.cacheStore.cacheChapter(bookId, chapterId, model)
    return model
}

/** Keeps [detail] in the book's content cache as a delivered chapter. */
fun CacheStore.cacheChapter(bookId: Int, detail: ChapterDetailModel) =
    cacheChapter(bookId, detail.id, ChapterDetailNewModel(status = 1, chapterId = detail.id, detail = detail))

/** Keeps [model] in the book's content cache under [chapterId], in the form [cachedChapter] reads. */
private fun CacheStore.cacheChapter(bookId: Int, chapterId: Int, model: ChapterDetailNewModel) {
    val json = moshiProvider.moshi().adapter(ChapterDetailNewModel::class.java).toJson(model)
    moshiProvider.contentCache(bookId).encode(chapterId.toString(), json)
}

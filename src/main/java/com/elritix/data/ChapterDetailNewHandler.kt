/*
 * Handles a chapter-detail response by status. Status 1 syncs the balance for paid chapters,
 * caches the chapter, invalidates the cached chapter id key and returns Unit. Any other status
 * still syncs a returned balance. With shielding on, codes 9008 and 9006 also cache the chapter
 * and return the response itself. Every other case throws.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewHandler(
    private val shield: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {

    override fun invoke(it: ChapterDetailNewModel): Any {
        val status = it.status
        val chapterDetailModel = it.detail
        val model = it.balance
        // On success, the balance is written only when the chapter is paid and a balance came
        // back, and the chapter is cached before the key is invalidated.
        if (status == 1) {
            if (chapterDetailModel.isPaid == 1 && model != null) {
                repository.sources.balanceDao
                    .updateBalance(model.userId, model.balance, model.giftBalance)
            }
            repository.sources.cacheStore.cacheChapter(bookId, chapterDetailModel)
            RxStore.invalidate(repository.cachedChapterIdsKey)
            return Unit
        }

        // For a non-success status, any returned balance is written whatever isPaid says, and this
        // happens before the shield check or the throw.
        if (model != null) {
            repository.sources.balanceDao
                .updateBalance(model.userId, model.balance, model.giftBalance)
        }

        if (shield) {
            val code = it.code
            // With shielding on, these codes still carry a chapter worth caching
            if (code == 9008 || code == 9006) {
                repository.sources.cacheStore.cacheChapter(bookId, chapterDetailModel)
                RxStore.invalidate(repository.cachedChapterIdsKey)
                return it
            }
        }

        // Reached when status is not 1 and either shielding is off or the code is neither 9008 nor
        // 9006. The exception carries the response's code and message.
        throw ResolvedErrorException(it.code, it.message)
    }
}

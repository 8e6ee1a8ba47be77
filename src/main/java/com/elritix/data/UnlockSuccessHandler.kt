/*
 * Applies the results of a chapter unlock reply, but only when purchaseStatus is 1. Any returned
 * changes update the stored amount, balance and voucher. Unless notCache is set, it then marks the
 * chapter unlocked under bookId and invalidates the cached chapter id key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class UnlockSuccessHandler(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int,
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(it: ChapterDetailNewModel) {
        if (it.purchaseStatus == 1) {
            it.changes?.let { c ->
                repository.sources.balanceDao.update(c.amount, c.balance, c.voucher)
            }
            if (!notCache) {
                repository.sources.db.markChapterUnlocked(bookId, it.chapterId)
                RxStore.invalidate(repository.cachedChapterIdsKey)
            }
        }
    }
}

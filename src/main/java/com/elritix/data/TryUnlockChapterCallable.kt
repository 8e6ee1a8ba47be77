/*
 * Chooses between a cached chapter and a network fetch when a chapter is opened with the given
 * payment options. A cached chapter qualifies unless vipOnly is set and its lockStatus is 1. If a
 * qualifying chapter has content, it is wrapped in a TryUnlockChapterModel; if its content is
 * null, it is fetched again. Both fetch paths pass the response to d_2 with
 * BookDataRepositoryChapterSuccessHandler, then to j_2. A cached chapter without content uses
 * BookDataRepositoryTryUnlockFallback at the j_2 step, and the other fetch path uses
 * BookDataRepositoryTryUnlockMapper.
 */
package com.elritix.data

import app.framework.common.CommonFunctionAdapter
import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import app.framework.common.ui.payment.premium.PremiumCallbackAdapter
import mapper.ModelMappers
import model.TryUnlockChapterModel
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Unlocks a chapter for [BookDataRepository]: a cached chapter that already has
 * content is returned directly, otherwise the chapter is requested from the network.
 */
class TryUnlockChapterCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val vipOnly: Boolean,
    val useBalance: Boolean,
    val useCoupon: Boolean,
    val showDialog: Boolean,
) : Callable<Any> {

    @Throws(IOException::class)
    override fun call(): Any {
        val repository = repository
        val sources = repository.sources
        val cacheStore = sources.cacheStore
        val bookId = bookId
        val chapterId = chapterId

        // Null when the cache store has no entry for this book and chapter.
        val maybeCached = cacheStore.getChapter(bookId, chapterId)

        // Created once and shared by both fetch paths, and it receives showDialog.
        val branch2Success = BookDataRepositoryChapterSuccessHandler(showDialog, repository, bookId)

        val useBalance = useBalance
        val useCoupon = useCoupon

        val client = sources.network

        // Example: with vipOnly true, a cached chapter with lockStatus 1 is skipped and fetched;
        // with vipOnly false, any cached chapter is used, whatever its lockStatus.
        return if (maybeCached != null && (!vipOnly || maybeCached.lockStatus != 1)) {
            if (maybeCached.content == null) {
                // The cached chapter has no content, so the same request as the uncached path is
                // sent, but with different adapters.
                val networkResponse = client.fetchChapter(bookId, chapterId, useBalance, useCoupon)
                val networkSplit = io.reactivex.internal.operators.single.d_2(
                    networkResponse,
                    ChapterConsumerAdapter(branch2Success, 3),
                )
                io.reactivex.internal.operators.single.j_2(
                    networkSplit,
                    BookDetailFunctionAdapter(BookDataRepositoryTryUnlockFallback, 20),
                )
            } else {
                val model = TryUnlockChapterModel(
                    true,
                    0,
                    "",
                    ModelMappers.toDomain(maybeCached),
                    null,
                    false,
                    0,
                    null,
                )
                jd.t_2.f(model)
            }
        } else {
            // No usable cached chapter exists, so the chapter is requested with the balance and
            // coupon flags.
            val networkResponse = client.fetchChapter(bookId, chapterId, useBalance, useCoupon)
            val networkSplit = io.reactivex.internal.operators.single.d_2(
                networkResponse,
                PremiumCallbackAdapter(branch2Success, 27),
            )
            // This path maps through BookDataRepositoryTryUnlockMapper, where the cached-chapter
            // fetch uses the fallback.
            io.reactivex.internal.operators.single.j_2(
                networkSplit,
                CommonFunctionAdapter(BookDataRepositoryTryUnlockMapper, 6),
            )
        }
    }
}

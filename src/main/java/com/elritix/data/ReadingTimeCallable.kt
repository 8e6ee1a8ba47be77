package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reports the reading time of [date] (start of the day, in seconds) that the reader counted and
 * that was not reported yet; without [force] a day with nothing pending is not reported.
 */
class ReadingTimeCallable(
    private val userId: Int,
    private val date: Int,
    private val repository: BookDataRepository,
    private val force: Boolean,
) : SingleOnSubscribe<ReadingReportModel> {
    override fun subscribe(emitter: SingleEmitter<ReadingReportModel>) {
        val sources = repository.sources
        val item = sources.database.holder.database.readingStatisticDao().getStatistic(sources.userId, date)
        val pending = item?.pendingTimeSeconds ?: 0
        if (!force && pending <= 0) {
            emitter.tryOnError(NoSuchElementException("no reading time to report"))
            return
        }
        try {
            emitter.onSuccess(sources.network.api.reportReading(pending).blockingGet())
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}

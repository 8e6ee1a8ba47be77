package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import entity.ReadingStatistic
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Adds [duration] seconds to today's reading time and reports the time not reported yet; without
 * [force] nothing is reported while less than a minute is pending.
 */
class ReadingTimeCallable(
    private val bookId: Int,
    private val duration: Int,
    private val repository: BookDataRepository,
    private val force: Boolean,
) : SingleOnSubscribe<ReadingReportModel> {
    override fun subscribe(emitter: SingleEmitter<ReadingReportModel>) {
        val sources = repository.sources
        val dao = sources.database.holder.database.readingStatisticDao()
        val userId = sources.userId
        val date = todayStart()
        val item = dao.getStatistic(userId, date)
        val pending: Int
        if (item == null) {
            pending = duration
            dao.insertStatistic(ReadingStatistic(date, userId, duration, duration))
        } else {
            pending = item.pendingTimeSeconds + duration
            dao.updateStatistic(item.copy(totalTimeSeconds = item.totalTimeSeconds + duration, pendingTimeSeconds = pending))
        }
        if (!force && pending < 60) {
            emitter.tryOnError(NoSuchElementException("less than a minute of reading to report"))
            return
        }
        try {
            emitter.onSuccess(sources.network.api.reportReading(pending).blockingGet())
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}

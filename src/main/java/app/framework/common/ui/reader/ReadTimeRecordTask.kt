/*
 * Adds reading seconds to today's statistic row for the logged-in user, inserting the row if none
 * exists, then optionally pushes the day start to the view model's timeSubject.
 */
package app.framework.common.ui.reader

import entity.ReadingStatistic
import io.reactivex.functions.Action

class ReadTimeRecordTask(
    private val viewModel: ReadingReportViewModel,
    private val maxSeconds: Int,
    private val shouldNotify: Boolean
) : Action {

    override fun run() {
        with(viewModel) {
            val startTime = (app.util.DateHelpers.startOfDay(System.currentTimeMillis()) / 1000L).toInt()
            val store = repository.sources
            // With no logged-in user the time is recorded under user id 0.
            val userId = store.database.holder.database.userDao().getLoggedInUser()?.uid ?: 0
            val currentT = System.currentTimeMillis()
            val realSeconds = ((currentT / 1000) - startTime).toInt()
            // The added time is capped by maxSeconds and by the seconds since the day start; e.g.
            // maxSeconds 300 two minutes after the day start adds 120.
            val elSeconds = minOf(maxSeconds, realSeconds)
            val readingStatisticDao = store.database.holder.database.readingStatisticDao()
            val item =
                readingStatisticDao.getStatistic(userId, startTime)
            if (item == null) {
                readingStatisticDao.insertStatistic(ReadingStatistic(startTime, userId, elSeconds, elSeconds))
            } else {
                readingStatisticDao.updateStatistic(
                    item.copy(
                        totalTimeSeconds = item.totalTimeSeconds + elSeconds,
                        pendingTimeSeconds = item.pendingTimeSeconds + elSeconds
                    )
                )
            }
            if (shouldNotify) {
                // The value sent is the day start in seconds, not the recorded time.
                timeSubject.onNext((app.util.DateHelpers.startOfDay(System.currentTimeMillis()) / 1000L).toInt())
            }
        }
    }
}

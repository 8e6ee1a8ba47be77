package app.framework.common.ui.reader

import entity.ReadingStatistic
import io.reactivex.functions.Action

/**
 * Records elapsed reading seconds for the current user into the reading statistic row keyed by
 * (userId, startTime).
 */
class ReadTimeRecordTask(
    private val viewModel: ReadingReportViewModel,
    private val maxSeconds: Int,
    private val shouldNotify: Boolean
) : Action {

    override fun run() {
        with(viewModel) {
            val startTime = (kotlin.reflect.p_2.r(System.currentTimeMillis()) / 1000L).toInt()
            val store = repository.store
            // With no signed-in user the time is stored under user id 0.
            val userId = store.local.dbHolder.database.userDao().currentUser()?.id ?: 0
            val currentT = System.currentTimeMillis()
            val realSeconds = ((currentT / 1000) - startTime).toInt()
            // Caps one recording at maxSeconds; with maxSeconds 30 and 45 real seconds, 30 is
            // stored.
            val elSeconds = minOf(maxSeconds, realSeconds)
            val readingStatisticDao = store.local.dbHolder.database.readingStatisticDao()
            val item =
                readingStatisticDao.getItem(userId, startTime)
            // A new row starts count and offset at elSeconds; an existing row gets elSeconds added
            // to both.
            if (item == null) {
                readingStatisticDao.save(ReadingStatistic(startTime, userId, elSeconds, elSeconds))
            } else {
                readingStatisticDao.update(
                    item.copy(
                        count = item.count + elSeconds,
                        offset = item.offset + elSeconds
                    )
                )
            }
            if (shouldNotify) {
                timeSubject.onNext((kotlin.reflect.p_2.r(System.currentTimeMillis()) / 1000L).toInt())
            }
        }
    }
}

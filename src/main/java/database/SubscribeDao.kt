package database

import entity.ReadingStatistic

interface SubscribeDao {
    /**
     * May return null, so check the result before calling updateStatistic.
     */
    fun getStatistic(userId: Int, date: Int): ReadingStatistic?

    fun insertStatistic(statistic: ReadingStatistic)

    fun updateStatistic(statistic: ReadingStatistic)

    fun resetPendingTime(userId: Int, date: Int)
}

package entity

/**
 * Row of the reading_statistic table, keyed by date and userId together.
 */
data class ReadingStatistic(
    @JvmField val date: Int,
    @JvmField val userId: Int,
    @JvmField val totalTimeSeconds: Int,
    @JvmField val pendingTimeSeconds: Int
)

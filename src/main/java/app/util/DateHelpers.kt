package app.util

import java.util.Calendar

/** Date helpers of the app, on epoch milliseconds in the device's time zone. */
object DateHelpers {

    /** The start (00:00:00.000) of the day that [timeMillis] falls on. */
    fun startOfDay(timeMillis: Long): Long = Calendar.getInstance().run {
        this.timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        this.timeInMillis
    }

    /** Whether [first] and [second] fall on the same day. */
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    /** Whether [timeMillis] falls on today. */
    fun isToday(timeMillis: Long): Boolean = isSameDay(timeMillis, System.currentTimeMillis())
}

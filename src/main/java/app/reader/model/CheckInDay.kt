package app.reader.model

/**
 * One day of the check-in strip; status is "signed" once that day is checked in.
 */
data class CheckInDay(
    val id: Int,
    val day: Int,
    val title: String,
    val icon: String,
    val points: Int,
    val status: String,
    val desc: String,
    /** The day's date, in todayDate's format: the day's number in the week (the sign list carries no date). */
    val date: String = day.toString()
)

package app.reader.model

/**
 * The check-in strip: one entry per day and the texts shown around it.
 */
data class CheckIn(
    val days: List<CheckInDay>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    /** The user's vouchers, shown with the check-in. */
    val vouchers: Int = 0
)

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
    /** The vouchers that today's check-in gives (today's premium), shown once checked in. */
    val vouchers: Int = todayPremium.toIntOrNull() ?: 0
)

package app.reader.model

/**
 * One entry of the activity center. status 1 is ongoing and 2 is over; time is in seconds; link
 * opens the activity.
 */
data class ActivityBean(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val status: Int,
    val time: Long,
    val link: String = ""
)

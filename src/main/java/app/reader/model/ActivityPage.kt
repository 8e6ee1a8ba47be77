package app.reader.model

/**
 * One page of the activity center; lastId is sent back to fetch the next page.
 */
data class ActivityPage(
    val activities: List<ActivityBean>,
    val lastId: String
)

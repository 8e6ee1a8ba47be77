package app.reader.model

/**
 * The operations of one position; callers show the banner only when total is positive.
 */
data class ActListResponse(
    val total: Int
)

package app.reader.model

/**
 * data is null when the response carries no event.
 */
data class InviteEventInfo(
    val code: Int,
    val message: String,
    val data: InviteEventData?
)

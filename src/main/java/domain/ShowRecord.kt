package domain

/**
 * When a user-action dialog was last shown, in seconds.
 */
data class ShowRecord(
    val entityId: Int,
    val showTime: Int
)

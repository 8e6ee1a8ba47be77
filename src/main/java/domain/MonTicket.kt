package domain

/**
 * The user's balance of monthly tickets.
 */
data class MonTicket(
    val count: Int
)

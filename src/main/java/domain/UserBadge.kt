package domain

/**
 * The badges of the user tab; a missing section is null.
 */
data class UserBadge(
    val message: UserBadgeItem?,
    val multiparty: UserBadgeItem?,
    val selfUpdate: UserBadgeItem?
)

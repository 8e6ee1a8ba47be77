package model

/** How often the user's share token was used. */
data class ShareTokenInfo(
    val shareCount: Int
)

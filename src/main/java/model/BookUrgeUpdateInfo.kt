package model

/**
 * How often readers urged the author to update the book, and when it was last urged.
 */
data class BookUrgeUpdateInfo(
    val urgeCount: Int,
    val urgeTime: Long
)

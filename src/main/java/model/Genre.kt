package model

/** A genre of a store section. */
data class Genre(
    val id: Int,
    val name: String,
    val sectionId: Int,
    val cover: String,
    val intro: String
)

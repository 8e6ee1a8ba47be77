package app.reader.model

/**
 * A genre of the genre page; cover is an image URL.
 */
data class Genre2(
    val id: Int,
    val name: String,
    val cover: String,
    val intro: String
)

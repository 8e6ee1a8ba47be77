package app.reader.model

/**
 * A channel on the home page. cover is the image URL.
 */
data class Channel(
    val link: String,
    val name: String,
    val cover: String
)

package app.reader.model

/**
 * A chapter shown on the end page, with its decoded content.
 */
data class Chapter(
    val id: Int,
    val title: String,
    val content: String
)

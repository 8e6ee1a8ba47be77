package app.reader.model

/**
 * A book cover; callers read only its image URL.
 */
data class CoverInfo(
    val url: String
)

/*
 * Holds four non-null strings, title, intro, type and url, compared by value.
 */
package app.reader.model

data class TortBookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String,
)

/*
 * A ranking name paired with its type, both held as text.
 */
package app.reader.model

data class RankNameItem(
    val type: String,
    val name: String
)

/*
 * A book list entry with its cover, numeric id, name and status.
 */
package app.reader.model

data class BookListItem2(
    val cover: Cover,
    val id: Int,
    val name: String,
    val status: Int
)

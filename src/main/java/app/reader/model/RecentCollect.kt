/*
 * A named, titled group of BookItem entries identified by id.
 */
package app.reader.model

data class RecentCollect(
        val name: String,
        val title: String,
        val data: List<BookItem>,
        val id: Int
)

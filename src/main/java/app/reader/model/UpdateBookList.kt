/*
 * Pairs one title string with a list of Book entries, compared by value.
 */
package app.reader.model

data class UpdateBookList(
    val title: String,
    val list: List<Book>,
)

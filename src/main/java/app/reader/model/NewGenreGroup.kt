/*
 * Groups a list of Genre2 items under a single title string.
 */
package app.reader.model

data class NewGenreGroup(
    val item: List<Genre2>,
    val title: String,
)

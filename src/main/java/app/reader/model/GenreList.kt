/*
 * Genre groups, each a NewGenreGroup, kept in the order they arrive.
 */
package app.reader.model

data class GenreList(
    val groups: List<NewGenreGroup>
)

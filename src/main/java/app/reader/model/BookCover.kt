/*
 * Holds one required cover string, vert, as an immutable value.
 */
package app.reader.model

data class BookCover(
    val vert: String
)

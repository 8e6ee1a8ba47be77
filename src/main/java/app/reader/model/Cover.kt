/*
 * Wraps a single string named vert as an immutable value with field-by-field equality.
 */
package app.reader.model

data class Cover(
    val vert: String,
)

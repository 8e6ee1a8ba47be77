/*
 * Immutable value of seven fields; data-class equality compares every one.
 */
package app.reader.model

data class Banner(
    val bannerId: String,
    val cover: String,
    val type: String,
    val bookId: Int,
    val url: String,
    val desc: String,
    val popPosition: String,
)

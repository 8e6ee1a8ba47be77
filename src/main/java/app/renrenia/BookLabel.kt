/*
 * Holds a titled group of Item entries, kept in list order.
 */
package app.renrenia

data class BookLabel(
    val item: List<Item>,
    val title: String
)

/*
 * Wraps a list of BookLabel groups as one value.
 */
package app.renrenia

data class Preference(
    val list: List<BookLabel>
)

/*
 * Wraps a list of Prefer entries as one value.
 */
package app.renrenia

data class ReadingPrefers (
    val list: List<Prefer>
)

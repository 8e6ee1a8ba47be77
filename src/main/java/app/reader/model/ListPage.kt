package app.reader.model

/**
 * One page of a list; callers read only its items.
 */
data class ListPage<T>(
    val items: List<T>
)

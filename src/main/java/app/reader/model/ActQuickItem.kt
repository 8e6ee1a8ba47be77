package app.reader.model

/**
 * A quick entry of the store page. startTime and endTime are in seconds.
 */
data class ActQuickItem(
    val id: Int,
    val title: String,
    val icon: String,
    val url: String,
    val type: Int,
    val startTime: Long,
    val endTime: Long
)

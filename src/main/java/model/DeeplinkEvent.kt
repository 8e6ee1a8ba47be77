package model

/**
 * An event that a deep link opens: its kind, its page and its words.
 */
data class DeeplinkEvent(
    val id: Int,
    val type: Int,
    val url: String,
    val title: String,
    val desc: String
)

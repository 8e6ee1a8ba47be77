package domain

/**
 * All user-action dialogs, per page, with the server's show time.
 */
data class DialogConfig(
    val showTime: Int,
    val pageActionDetail: Map<String, PageConfig>
)

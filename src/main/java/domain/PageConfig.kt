package domain

/**
 * The user-action dialogs of one page position, keyed as the server sends them.
 */
data class PageConfig(
    val popPosition: String,
    val actionDetail: Map<String, ActionDetail>
)

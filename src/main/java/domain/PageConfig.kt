package domain

/**
 * The user-action dialogs of one page, keyed by action; requestRemote pages load them on demand.
 */
data class PageConfig(
    val requestRemote: Boolean,
    val dialogs: Map<String, ActionDetail>
)

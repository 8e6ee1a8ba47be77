package domain

/**
 * All user-action dialogs, per page, with the time (in seconds) until which the config holds and
 * the user it was fetched for.
 */
data class DialogConfig(
    val expireTime: Int,
    val pageConfigs: MutableMap<String, PageConfig>
) {
    var userId: Int = 0
}

package app.reader.model

/**
 * A mission of the rewards page. status is "receive", "hang_in_the_air" or "already_received".
 */
data class MissionDaily(
    val id: Int,
    val title: String,
    val reward: Int,
    val goal: Int,
    val progress: Int,
    val status: String,
    val type: Int,
    val tag: String,
    val link: String,
    val url: String,
    val action: String
) {
    /** A copy with another status; the list keeps its order. */
    fun withStatus(status: String) = copy(status = status)
}

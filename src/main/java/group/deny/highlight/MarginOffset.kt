package group.deny.highlight

/** Pixels that move a placed tips view: start and top push it towards the end and the bottom. */
data class MarginOffset(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
)

package app.reader.model

/**
 * The point walls shown at one position; the rewards page reads type 10.
 */
data class MissionGroup(
    val points: List<PointWall>,
    val type: Int
)

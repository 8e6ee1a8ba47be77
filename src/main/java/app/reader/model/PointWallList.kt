/*
 * Wraps the required list positionList of MissionGroup entries, with no default.
 */
package app.reader.model

data class PointWallList(
    val positionList: List<MissionGroup>
)

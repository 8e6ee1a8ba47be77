/*
 * Two MissionDaily lists held apart: the daily missions and the one-time missions.
 */
package app.reader.model

data class MissionInfo(
    val dailyList: List<MissionDaily>,
    val onceList: List<MissionDaily>
)

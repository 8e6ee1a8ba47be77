/*
 * Pairs a check-in record with mission info in one data value.
 */
package app.framework.common.ui.rewards

import app.reader.model.CheckIn
import app.reader.model.MissionInfo

data class MissionPage(
    val checkIn: CheckIn,
    val mission: MissionInfo
)

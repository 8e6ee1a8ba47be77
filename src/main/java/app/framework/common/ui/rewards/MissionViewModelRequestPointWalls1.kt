/*
 * Picks the first position with type 10 and publishes only its points whose pointsType is 1. If no
 * such position exists or its points are null, nothing is emitted.
 */
package app.framework.common.ui.rewards

import app.reader.model.PointWallList

class MissionViewModelRequestPointWalls1(private val model: MissionViewModel)
    : Function1<PointWallList, Unit> {
    override fun invoke(wallList: PointWallList) {
        val points = wallList.positionList.find { it.type == 10 }?.points ?: return
        model.pointWalls.onNext(points.filter { it.pointsType == 1 })
    }
}

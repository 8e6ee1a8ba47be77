/*
 * Groups the walls shown at one Int position.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PointWallPositionModel(
    @Json(name = "walls")
    val walls: List<PointWallModel> = emptyList(),
    @Json(name = "position")
    val position: Int = 0
)

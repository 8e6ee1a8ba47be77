/*
 * Top of the point wall data: a list of positions, each holding its own walls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PointWallListModel(
    @Json(name = "positions")
    val positions: List<PointWallPositionModel> = emptyList()
)

/*
 * Wraps the shielded chapters of each book under the key shield_list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShieldListModel(
    @Json(name = "shield_list")
    val shieldList: List<ShieldChapterListModel> = emptyList()
)

/*
 * Wraps ChapterDownloadItemModel rows under "data"; here wholeSubscribe is an Int, while BookModel
 * holds a Boolean under the same key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDownloadListModel(
    @Json(name = "data")
    val data: List<ChapterDownloadItemModel> = emptyList(),
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "default_selected")
    val defaultSelected: Int = 0
)

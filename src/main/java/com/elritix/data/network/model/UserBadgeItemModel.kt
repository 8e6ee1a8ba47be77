/*
 * One badge of the user tab: whether it shows and its unread count.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserBadgeItemModel(
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0
)

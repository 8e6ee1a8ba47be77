package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One recommended book, with the prize or free time that comes with it. */
data class BookRecommendItemModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "event_id")
    val eventId: Int = 0,
    @Json(name = "prize_id")
    val prizeId: Int = 0,
    @Json(name = "prize_value")
    val prizeValue: Int = 0,
    @Json(name = "free_end_time")
    val freeEndTime: Long = 0L,
    @Json(name = "free_time_limit")
    val freeTimeLimit: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "cover")
    val cover: ImageModel? = null,
    @Json(name = "score")
    val score: Float = 0f,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "book_status_name")
    val bookStatusName: String = "",
    @Json(name = "receive_method")
    val receiveMethod: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "receive_status")
    val receiveStatus: Int = 0
)

package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDetailNewModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    /**
     * 1 when the chapter was delivered.
     */
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "purchase_status")
    val purchaseStatus: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "detail")
    val detail: ChapterDetailModel = ChapterDetailModel(),
    @Json(name = "balance")
    val balance: BalanceModel? = null,
    /**
     * The balance after an unlock; null when nothing was spent.
     */
    @Json(name = "changes")
    val changes: BalanceChangesModel? = null
)

/*
 * The amount, balance and voucher counts that ChapterDetailNewModel.changes carries after an
 * unlock.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BalanceChangesModel(
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "balance")
    val balance: Int = 0,
    @Json(name = "voucher")
    val voucher: Int = 0
)

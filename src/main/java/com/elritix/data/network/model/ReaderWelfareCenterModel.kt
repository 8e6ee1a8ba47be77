/*
 * Holds three welfare entries, each defaulting to an empty, disabled ReaderWelfareModel, so first,
 * second and third are non-null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReaderWelfareCenterModel(
    @Json(name = "first")
    val first: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "second")
    val second: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "third")
    val third: ReaderWelfareModel = ReaderWelfareModel()
)

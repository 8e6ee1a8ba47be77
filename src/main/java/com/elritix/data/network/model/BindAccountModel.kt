/*
 * The list of BindAccountItemModel entries, which is empty when "accounts" is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BindAccountModel(
    @Json(name = "accounts")
    val accounts: List<BindAccountItemModel> = emptyList()
)

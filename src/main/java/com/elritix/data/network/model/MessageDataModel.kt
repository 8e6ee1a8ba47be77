/*
 * Combines two message lists from one reply: trans entries as MessageTypeModel and list entries as
 * NewMessageModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MessageDataModel(
    @Json(name = "trans")
    val trans: List<MessageTypeModel> = emptyList(),
    @Json(name = "list")
    val list: List<NewMessageModel> = emptyList()
)

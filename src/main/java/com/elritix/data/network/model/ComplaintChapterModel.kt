/*
 * Wraps the MessageModel under "result", and falls back to a new MessageModel when it is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.MessageModel
import com.squareup.moshi.Json

data class ComplaintChapterModel(
    @Json(name = "result")
    val result: MessageModel = MessageModel()
)

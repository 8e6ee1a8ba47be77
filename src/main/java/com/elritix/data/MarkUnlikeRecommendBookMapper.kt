package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

internal object MarkUnlikeRecommendBookMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        // Converts the server message model into a MessageResult.
        return it.toMessageResult()
    }
}

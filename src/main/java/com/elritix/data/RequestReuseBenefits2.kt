/*
 * Turns a MessageModel into a MessageResult through toMessageResult and does nothing else.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

object RequestReuseBenefits2 :
    (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult {
        return model.toMessageResult()
    }
}

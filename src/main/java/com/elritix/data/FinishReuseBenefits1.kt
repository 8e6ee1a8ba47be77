/*
 * Function object that converts a network MessageModel into the app's MessageResult through
 * toMessageResult, with no other logic.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

object FinishReuseBenefits1 :
    (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult {
        return model.toMessageResult()
    }
}

/*
 * Turns the reply to saving cloud history into a MessageResult through toMessageResult.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object SaveCloudHistoryMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}

/*
 * Converts the message response for a comment delete into a MessageResult with the toMessageResult
 * extension.
 */
package com.elritix.data.comment

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

internal object DeleteCommentMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}

/*
 * Adapts a generic MessageModel reply into a MessageResult using the shared toMessageResult
 * extension.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

private object SaveUserPrefersMapper : Function1<MessageModel, MessageResult> {
    override fun invoke(p1: MessageModel): MessageResult {
        return p1.toMessageResult()
    }
}

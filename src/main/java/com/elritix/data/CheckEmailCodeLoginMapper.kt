/*
 * A stateless function object that turns a MessageModel into a MessageResult by delegating to
 * toMessageResult.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

object CheckEmailCodeLoginMapper :
    Function1<MessageModel, MessageResult> {
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}

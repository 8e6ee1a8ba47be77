/*
 * Turns the reply to a proofreading vote into a MessageResult through toMessageResult.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object VoteProofreadMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}

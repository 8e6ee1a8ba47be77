/*
 * Maps a MessageModel to a MessageResult by delegating to toMessageResult, in a form usable
 * wherever a plain function is expected.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object FreeLimitExchangeMapper : (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel): MessageResult = p1.toMessageResult()
}

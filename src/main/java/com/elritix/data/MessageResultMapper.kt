/*
 * Adapts the toMessageResult extension into a function value, so it can be passed wherever a
 * mapper is expected.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import app.reader.model.MessageResult

internal object MessageResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel): MessageResult {
        return p1.toMessageResult()
    }
}

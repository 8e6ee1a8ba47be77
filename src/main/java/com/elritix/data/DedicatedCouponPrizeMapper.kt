/*
 * Wraps the shared toMessageResult extension as a function object that maps a MessageModel to a
 * MessageResult.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

internal object DedicatedCouponPrizeMapper : (MessageModel) -> MessageResult {
    override fun invoke(p1: MessageModel): MessageResult = p1.toMessageResult()
}

/*
 * Adapts the toMessageResult extension into a one-argument function that turns a MessageModel into
 * a MessageResult wherever a mapping function is expected.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.internal.Lambda
import app.reader.model.MessageResult

internal object ActDataRepositoryGetDLResult1 : Lambda<MessageResult>(1),
  Function1<MessageModel, MessageResult> {
  override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}

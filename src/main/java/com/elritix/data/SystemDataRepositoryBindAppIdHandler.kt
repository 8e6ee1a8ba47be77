package com.elritix.data

import androidx.activity.toMessageResult
import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

/** The backend's answer to binding the app ids, as the app's message. */
internal object SystemDataRepositoryBindAppIdHandler : (MessageModel) -> MessageResult {
    override fun invoke(model: MessageModel): MessageResult = model.toMessageResult()
}

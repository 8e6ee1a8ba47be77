package androidx.activity

import app.reader.model.MessageResult
import com.elritix.common.network.model.MessageModel

/* The app's model mappers that the minified build placed in this package. */

fun MessageModel.toMessageResult(): MessageResult = MessageResult(code, message)

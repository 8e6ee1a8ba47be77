package domain

import app.reader.model.MessageTypeList
import model.Message

/**
 * One page of the message center (the screen reads it as model.MessageList): trans holds the
 * translated notices, which the list shows as its messages, and list the new messages. The page
 * carries no per-type unread counts, so types is empty unless given.
 */
data class MessageData(
    val trans: List<MessageType>,
    val list: List<NewMessage>,
    val types: List<MessageTypeList> = emptyList()
) {

    val messages: List<Message>?
        get() = trans.map { Message(it.cmsId, it.transTitle, it.transContent, it.time, if (it.isRead == 0) "unread" else "read") }
}

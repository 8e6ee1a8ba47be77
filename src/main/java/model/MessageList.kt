package model

import app.reader.model.MessageTypeList

/**
 * One page of notifications with the message types and their unread counts; messages is null
 * when the page has none.
 */
data class MessageList(
    val types: List<MessageTypeList>,
    val messages: List<Message>?
)

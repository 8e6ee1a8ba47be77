package domain

/**
 * One page of the message list: the translated notices and the messages.
 */
data class MessageData(
    val trans: List<MessageType>,
    val list: List<NewMessage>
)

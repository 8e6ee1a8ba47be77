/*
 * Holds message types beside a message list.
 */
package app.reader.model

data class DLMessageData(
    val typeList: List<MessageTypeList>, val list: List<DLMessage>
) {
    /**
     * Starts both lists empty.
     */
    constructor() : this(emptyList(), emptyList())
}

/*
 * Value record for one message with a deep link; its book field may be null.
 */
package app.reader.model

data class DLMessage(
    val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime: Long,
    val endTime: Long,
    val book: Book?
)

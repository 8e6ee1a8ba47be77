package app.reader.model

import com.elritix.domain.model.DialogRecommend

/**
 * The server's answer to a finished purchase; code 200 is success. channel is set by the caller
 * after the answer arrives.
 */
data class CompleteOrderResult(
    var channel: String,
    val code: Int,
    val message: String,
    val sku: String,
    val purchaseToken: String,
    /** What the success dialog shows besides the result; empty when the backend sends none. */
    val recommend: DialogRecommend = DialogRecommend()
) {
    fun updateChannel(channel: String) {
        this.channel = channel
    }
}

package app.reader.model

/**
 * The server's answer to a finished purchase; code 200 is success. channel is set by the caller
 * after the answer arrives.
 */
data class CompleteOrderResult(
    var channel: String,
    val code: Int,
    val message: String,
    val sku: String,
    val purchaseToken: String
) {
    fun updateChannel(channel: String) {
        this.channel = channel
    }
}

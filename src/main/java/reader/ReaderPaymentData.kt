/*
 * Holds the reader's payment state as one mutable record: channels, SKUs, balance, activity list,
 * payment state, week card and default channel. updateFrom merges a newer snapshot into this
 * instance field by field and reports whether anything changed. A caller can therefore tell from a
 * false result that no field needs refreshing.
 */
package reader

import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.SkuWrapper
import app.reader.model.ActListResponse
import app.reader.model.PaymentChannel
import result.ResourceState

internal data class ReaderPaymentData(
    var paymentChannels: List<PaymentChannel> = emptyList(),
    var skus: List<SkuWrapper> = emptyList(),
    var balance: ReaderBalance? = null,
    var actOperation: ActListResponse? = null,
    var paymentState: ResourceState? = null,
    var weekCardProduct: WeekCardProduct? = null,
    var defaultSelectChannel: String = ""
) {
    /** Copies every field that differs from [readerPaymentData]; returns true if anything changed. */
    internal fun updateFrom(readerPaymentData: ReaderPaymentData): Boolean {
        // Each field is compared with equals and copied on its own, and any single difference
        // makes the result true. For example, if only skus differ, only skus is copied and the
        // method returns true.
        var updateState = false
        // Lists are compared by content, so an equal but distinct list counts as unchanged and the
        // reference already held here is kept.
        if (this.paymentChannels != readerPaymentData.paymentChannels) {
            this.paymentChannels = readerPaymentData.paymentChannels
            updateState = true
        }
        if (this.skus != readerPaymentData.skus) {
            this.skus = readerPaymentData.skus
            updateState = true
        }
        // Nullable fields treat null as a value: a null in the source replaces a non-null value
        // here and counts as a change.
        if (this.balance != readerPaymentData.balance) {
            this.balance = readerPaymentData.balance
            updateState = true
        }
        if (this.actOperation != readerPaymentData.actOperation) {
            this.actOperation = readerPaymentData.actOperation
            updateState = true
        }
        if (this.paymentState != readerPaymentData.paymentState) {
            this.paymentState = readerPaymentData.paymentState
            updateState = true
        }
        if (this.weekCardProduct != readerPaymentData.weekCardProduct) {
            this.weekCardProduct = readerPaymentData.weekCardProduct
            updateState = true
        }
        if (this.defaultSelectChannel != readerPaymentData.defaultSelectChannel) {
            this.defaultSelectChannel = readerPaymentData.defaultSelectChannel
            updateState = true
        }
        return updateState
    }
}

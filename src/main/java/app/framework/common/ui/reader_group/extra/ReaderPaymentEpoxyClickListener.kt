package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import com.elritix.domain.model.ActOperation
import app.ui.binding.PaymentPageBinding
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import kotlin.jvm.internal.Ref
import app.reader.model.PaymentChannel
import app.navigation.DeepLinkRouter
import reader.ReaderPaymentData

class ReaderPaymentEpoxyClickListener(
    val controller: ReaderPaymentDialogController,
    val operationCallback: () -> Unit,
    val context: Context,
    val fallbackAction: () -> Unit,
    val paymentInvoker: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
    val binding: PaymentPageBinding,
    val balanceSource: Any,
    val selectedSku: Ref.ObjectRef<PaymentChannel?>,
    val channel: Ref.ObjectRef<String>
) : EpoxyOnItemClickListener {

    override fun onClick(
        action: Int,
        data: Any?,
        modelName: String?,
        sensorData: ItemSensorData?
    ) {
        // 32 selects a SKU, 33 opens an operation banner, anything else starts a payment
        when (action) {
            // Non-Int data is ignored and leaves the current SKU unchanged.
            32 -> (data as? Int)?.let { controller.updateCurrentSku(it) }
            33 -> {
                data?.let {
                    (data as? ActOperation)?.let { operation ->
                        operationCallback()
                        val opened = DeepLinkRouter().openUrl(context, operation.url, "reader")
                        // Banner clicks are logged only when the link opened, under position "29".
                        if (opened) {
                            val eventId = "${operation.id}"
                            AnalyticsHolder.mFbLogger.logEvent("event_banner_click", bundleOf("position" to "29", "event_id" to eventId))
                            Analytics.trackBannerClick(
                                "${operation.id}",
                                "${operation.popPosition}",
                                operation.eventId,
                                "${operation.groupId}"
                            )
                        }
                        // When the link cannot be opened, the fallback runs instead of any
                        // logging.
                        if (!opened) {
                            fallbackAction()
                        }
                    }
                }
            }
            else -> {
                // Null data is ignored; otherwise the action code is passed through unchanged.
                data?.let {
                    // The flag is true only for balance type 4; the selected channel and platform
                    // may still be null.
                    paymentInvoker(action, it, binding.autoUnlockBox.isChecked, (balanceSource as ReaderPaymentData).balance?.type == 4, selectedSku.element, channel.element)
                }
            }
        }
    }
}

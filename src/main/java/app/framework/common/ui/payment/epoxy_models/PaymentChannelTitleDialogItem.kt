/*
 * An Epoxy model whose single text view shows the current-payment-mode string when currentMode is
 * true and the payment-channel title otherwise.
 */
package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SingleTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

@EpoxyModelClass
abstract class PaymentChannelTitleDialogItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    @EpoxyAttribute
    @JvmField var currentMode: Boolean = false

    override fun SingleTextBinding.bind() {
        // Strings come from the bound view's context, so they follow that context's configuration.
        val resources = root.context.resources
        textView.text = if (currentMode) {
            resources.getString(R.string.current_payment_mode)
        } else {
            resources.getString(R.string.payment_channel_title)
        }
    }
}

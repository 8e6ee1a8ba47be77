/*
 * Reacts to a retain decision by updating the retain view model's shouldRetain flag and taking any
 * pending pay info from consumeAction. When that pay info has a product, it shows a RetainDialog
 * built from the product's fields, attaches a RetainDialogListener for that product and records a
 * show event in Analytics.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.RetainDialog
import group.deny.app.analytics.Analytics
import util.CollectionUtils

internal class RetainDialogCallback(
    private val fragment: ReaderFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // shouldRetain can only stay the same or turn false here: a false input clears it, and a
        // true input keeps the old value.
        fragment.retainViewModel.shouldRetain = p1 && fragment.retainViewModel.shouldRetain
        fragment.retainViewModel.consumeAction()?.also { payInfo ->
            if (payInfo.product == null) {
                // Pay info without a product shows no dialog and sends no analytics.
                return@also
            }
            val reason = payInfo.reason
            val isPaid = payInfo.status

            // Prices are divided by 100 before formatting, so a price of 499 is formatted as 4.99
            // in the product's currency.
            val price =
                CollectionUtils.formatPrice(payInfo.product.price / 100f, payInfo.product.currency)

            val discount =
                CollectionUtils.formatPrice(payInfo.product.discountPrice / 100f, payInfo.product.currency)

            val retainDialog = RetainDialog.Factory.newInstance(
                payInfo.product.coins.toString(),
                payInfo.product.premium.toString(),
                payInfo.product.name,
                price,
                discount,
                payInfo.product.id,
                reason,
                isPaid,
                payInfo.product.skuId,
                payInfo.product.type.toString()
            )

            retainDialog.listener = RetainDialogListener(
                fragment,
                retainDialog,
                payInfo.product
            )

            // Show the retain dialog
            retainDialog.D(fragment.childFragmentManager, "retainDialog")

            // Analytics
            Analytics.trackRetainDialogShow(
                payInfo.product.skuId,
                payInfo.product.type.toString()
            )
        }
    }
}

/*
 * Keeps the week card product used by payment pages in step with the latest one. Only a product
 * whose card status is "unopen" is kept as pending, and any other value clears it. Payment
 * chapters refresh only when the shared state's product actually changes.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.mine.WeekCardProduct

class WeekCardSkuCallback(private val fragment: WelvaNoFragment) : (WeekCardProduct?) -> Unit {
    override fun invoke(sku: WeekCardProduct?) {
        if (fragment.pendingSku != sku) {
            fragment.pendingSku =
                if (sku?.cardList?.status == "unopen") sku else null
            val chapterListState = fragment.chapterListState
            val weekSkuChanged = chapterListState.weekCardProduct != fragment.pendingSku
            chapterListState.weekCardProduct = fragment.pendingSku
            if (weekSkuChanged) {
                fragment.paymentViewModel.weekCardProduct = sku
                fragment.refreshPaymentChapters()
            }
        }
    }
}

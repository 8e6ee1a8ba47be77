/*
 * Resets the payment view model's product-list subscription, re-requests channels and pay list,
 * then completes its operation subject.
 */
package app.framework.common.ui.reader_group

internal class ClearPaymentStateAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        fragment.getPaymentViewModel().apply {
            productListDisposable?.let { disposables.remove(it) }
            requestPaymentChannelsAndPayList()
            actOperationSubject.onComplete()
        }
    }
}

/*
 * Forwards each dedicated coupon info it receives into the view model's click subject, acting as a
 * callback.
 */
package app.framework.common.ui.reader.end

import app.reader.model.DedicatedCouponInfo

internal class DedicatedCouponInfoConsumer(private val viewModel: EndViewModel) : Function1<DedicatedCouponInfo, Unit> {
    override fun invoke(couponInfo: DedicatedCouponInfo) {
        viewModel.clickSubject.onNext(couponInfo)
    }
}

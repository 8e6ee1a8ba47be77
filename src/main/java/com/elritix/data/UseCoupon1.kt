/*
 * Side effect for a coupon popup response: it ignores the model and cancels the data source's
 * balance refresh.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel

class UseCoupon1(private val repository: BenefitsDataRepository) : (CouponPopupModel) -> Unit {
    override fun invoke(model: CouponPopupModel) {
        repository.dataSource.cancelBalanceRefresh()
    }
}

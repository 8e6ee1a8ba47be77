/*
 * Builds a domain CouponPopup from a CouponPopupModel. It copies status, title and desc, and nests
 * the info object's id, name, expireTime, desc and icon as a CouponPopupInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel
import domain.CouponPopup
import domain.CouponPopupInfo

object UseCoupon2 : (CouponPopupModel) -> CouponPopup {
    override fun invoke(model: CouponPopupModel): CouponPopup {
        return CouponPopup(
            model.status,
            model.title,
            model.desc,
            CouponPopupInfo(
                model.info.id,
                model.info.name,
                model.info.expireTime,
                model.info.desc,
                model.info.icon
            )
        )
    }
}

/*
 * Immutable outcome record: an ActionStatus and skuId, with purchase info, error message and error
 * code left null unless supplied.
 */
package app.payment

import group.deny.platform_api.payment.model.ActionStatus

data class PurchaseResult(
    val status: ActionStatus,
    val skuId: String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null
)

/*
 * Immutable record pairing an ActionStatus with the skuId it applies to.
 */
package app.payment

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(
    val status: ActionStatus,
    val skuId: String
)

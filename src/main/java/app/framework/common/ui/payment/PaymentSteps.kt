package app.framework.common.ui.payment

import io.reactivex.SingleSource
import result.Resource

/**
 * The steps of [PaymentViewModel]'s streams as the merged functions of this package call them:
 * each runs the view model's own step on the value and hands on what it returns.
 */

/** The order completion: the step turns a [CompleteOrder] into the Single of its result. */
internal fun mapOrderResult(step: (Any?) -> Any?, order: Any?): SingleSource<*> = step(order) as SingleSource<*>

/** A completed order's result, as the step wraps it for the order's observers. */
internal fun mapOrderResultOnNext(step: (Any?) -> Any?, result: Any?): Any? = step(result)

/** The store's details of the first channel's products, joined to the products by the step. */
internal fun mapFirstProductsResult(step: (Any?) -> Any?, skuItems: Any?): Any? = step(skuItems)

/** A channel's products, wrapped by the step for the product list. */
internal fun mapProductsResult(step: (Any?) -> Any?, products: Any?): Any? = step(products)

/** A failure on the way, turned into an error [Resource] so the stream goes on. */
internal fun mapErrorToResult(throwable: Throwable): Resource<Any?> = Resource.error(throwable)

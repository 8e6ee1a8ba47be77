package app.framework.common.ui.mine

import app.framework.common.asClientError
import io.reactivex.SingleSource
import result.Resource
import result.ResourceState

/**
 * The order completion of [MineWeekDialogViewModel], under the name that the merged functions of
 * this package call it by.
 */
object `MineWeekDialogViewModel$completeOrderAction$disposable$1` {

    /** Runs the step that turns an order into the Single of its completion. */
    @JvmStatic
    fun mapToSource(step: (Any?) -> Any?, order: Any?): SingleSource<*> = step(order) as SingleSource<*>

    /** A failed completion, as an error [Resource] so later orders still complete. */
    @JvmStatic
    fun mapError(throwable: Throwable): Resource<Any?> {
        val code = throwable.asClientError().code
        val desc = throwable.asClientError().desc
        return Resource(ResourceState.Error(code, desc), null)
    }
}

/**
 * The week card's product lookup of [MineWeekDialogViewModel], under the name that the merged
 * functions of this package call it by.
 */
object `MineWeekDialogViewModel$fetchFirstProducts$1$subscribe$1` {

    /** Runs the step that joins the store's details to the week card's product. */
    @JvmStatic
    fun mapProducts(step: (Any?) -> Any?, skuItems: Any?): Any? = step(skuItems)
}

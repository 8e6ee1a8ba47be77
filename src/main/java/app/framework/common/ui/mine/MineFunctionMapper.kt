/*
 * Wraps a lambda as an RxJava Function: kind 0 routes the input through mapToSource with that
 * lambda, and every other kind calls the lambda directly.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Function

class MineFunctionMapper(val function: (Any?) -> Any?, val kind: Int) :
    Function<Any?, Any?> {
    override fun apply(p0: Any): Any? {
        return when (kind) {
            // Kind 0 goes through the order-completion mapping.
            0 -> {
                `MineWeekDialogViewModel$completeOrderAction$disposable$1`.mapToSource(function, p0)
            }

            else -> function(p0)
        }
    }

}

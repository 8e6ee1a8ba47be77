/*
 * Maps a value by kind. Kind 0 delegates to CompleteOrderActionDisposable.invokeFunction. Any
 * other kind casts the action's result to Resource, which throws on null or on another type.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Function
import result.Resource

class SwitchMapper(private val action: (Any?) -> Any?, private val kind: Int) : Function {
    override fun apply(v: Any?): Any? {
        return when (kind) {
            0 -> CompleteOrderActionDisposable.invokeFunction(action, v)
            1 -> action(v) as Resource<*>
            else -> action(v) as Resource<*>
        }
    }
}

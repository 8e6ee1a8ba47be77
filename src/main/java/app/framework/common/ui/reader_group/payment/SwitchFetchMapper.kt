package app.framework.common.ui.reader_group.payment

import io.reactivex.Single
import io.reactivex.functions.Function
import result.Resource

class SwitchFetchMapper(private val action: (Any?) -> Any?, private val kind: Int) : Function {
    override fun apply(v: Any?): Any? {
        // Kind 0 delegates to FetchFirstProductsSubscribe. Kind 1 requires a Resource and any
        // other kind a Single. A null or mismatched result throws on the cast.
        return when (kind) {
            0 -> FetchFirstProductsSubscribe.invokeFunction(action, v)
            1 -> action(v) as Resource<*>
            else -> action(v) as Single
        }
    }
}

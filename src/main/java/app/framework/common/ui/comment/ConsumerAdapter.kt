package app.framework.common.ui.comment

import nd.ConsumerAction
import yd.Function1

class ConsumerAdapter(val function: Function1<Any?, Any?>, val mode: Int) : ConsumerAction {
    override fun accept(o: Any?) {
        // Mode 0 goes through ensureSubscribe2; any other mode calls function directly and drops
        // its result.
        when (mode) {
            0 -> ensureSubscribe2.accept(function, o)
            else -> function.invoke(o)
        }
    }
}

package app.framework.common.ui.profile.nickname

import functional.Function1
import notify.ConsumerAction

/**
 * Adapts a Function1 to ConsumerAction and passes each result through unchanged, null included.
 */
class LambdaConsumer(
    private val function:Function1<Any?,Unit>
):ConsumerAction{

    override fun accept(result: Any?) {
       function.invoke(result )
    }

}

package app.framework.common.ui.profile.nickname

import io.reactivex.functions.Consumer
/**
 * Adapts a Function1 to Consumer and passes each result through unchanged, null included.
 */
class LambdaConsumer(
    private val function:Function1<Any?,Unit>
):Consumer<Any?>{

    override fun accept(result: Any?) {
       function.invoke(result )
    }

}

/*
 * Lets a one-argument Kotlin function act as an RxJava Consumer. mState selects a branch, but each
 * branch, else included, calls the function once with the value.
 */
package app.framework.common.ui.web

import io.reactivex.functions.Consumer
/**
 * Passes every received value on to the wrapped function.
 */
class LambdaConsumer(private val self: Function1<Any?, Unit>, private val mState: Int): Consumer<Any?> {
    override fun accept(t: Any?) {
        when(mState){
            0->{
                self.invoke(t)
            }
            1->{
                self.invoke(t)
            }
            2->{
                self.invoke(t)
            }
            3->{
                self.invoke(t)
            }
            else->{
                self.invoke(t)
            }
        }
    }
}

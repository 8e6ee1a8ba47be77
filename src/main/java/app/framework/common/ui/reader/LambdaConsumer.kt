/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer, passing each value straight through.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class LambdaConsumer(private val action: (Any?) -> Unit, private val caseId: Int) :
    Consumer<Any?> {
    override fun accept(t: Any?) = action.invoke(t)
}

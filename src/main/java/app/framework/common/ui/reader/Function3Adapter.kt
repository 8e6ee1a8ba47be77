/*
 * Wraps a three-argument Kotlin lambda as an RxJava Function3 returning an ExtensionDataWrapper,
 * passing all three values straight through.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Function3
import model.ExtensionDataWrapper

class Function3Adapter(
    private val function: (Any?, Any?, Any?) -> ExtensionDataWrapper,
    private val caseId: Int
) : Function3<Any?, Any?, Any?, ExtensionDataWrapper> {
    override fun apply(
        t1: Any?,
        t2: Any?,
        t3: Any?
    ): ExtensionDataWrapper {
        return function.invoke(t1, t2, t3)
    }
}

/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be handed to subscribe or similar
 * operators. caseNum picks a branch, but every branch makes the same call, so its value does not
 * change the result. Any caseNum, including negative numbers or numbers above 24, reaches fn
 * exactly once per accept. A null value is passed to fn as is.
 */
package app.framework.common.ui.reader

// Every case forwards the value to the wrapped callback
class ReaderActionConsumer(val fn: (Any?) -> Unit, val caseNum: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (caseNum) {
            0 -> {
                fn(value)
            }
            1 -> {
                fn(value)
            }
            2 -> {
                fn(value)
            }
            3 -> {
                fn(value)
            }
            4 -> {
                fn(value)
            }
            5 -> {
                fn(value)
            }
            6 -> {
                fn(value)
            }
            7 -> {
                fn(value)
            }
            8 -> {
                fn(value)
            }
            9 -> {
                fn(value)
            }
            10 -> {
                fn(value)
            }
            11 -> {
                fn(value)
            }
            12 -> {
                fn(value)
            }
            13 -> {
                fn(value)
            }
            14 -> {
                fn(value)
            }
            15 -> {
                fn(value)
            }
            16 -> {
                fn(value)
            }
            17 -> {
                fn(value)
            }
            18 -> {
                fn(value)
            }
            19 -> {
                fn(value)
            }
            20 -> {
                fn(value)
            }
            21 -> {
                fn(value)
            }
            22 -> {
                fn(value)
            }
            23 -> {
                fn(value)
            }
            24 -> {
                fn(value)
            }
            else -> {
                fn(value)
            }
        }
    }
}

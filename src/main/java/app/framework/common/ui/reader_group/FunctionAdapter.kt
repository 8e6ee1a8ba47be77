/*
 * Applies handler to the input and casts the result by kind: unchanged for 0, jd.x_2 for 1, List
 * otherwise.
 */
package app.framework.common.ui.reader_group

class FunctionAdapter(val handler: (Any?) -> Any?, val kind: Int) : nd.i_2<Any?, Any?> {
    override fun apply(it: Any?): Any? {
        return when (kind) {
            0 -> handler(it)
            1 -> handler(it) as jd.x_2<*>
            else -> handler(it) as List<*>
        }
    }
}

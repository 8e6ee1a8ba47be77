package app.framework.common.ui.rewards

import nd.i_2

/**
 * Wraps a plain function as an i_2. kind selects whether calls go through FinishMissionAction.
 */
class MissionActionMapper(
    private val function: (Any?) -> Any?,
    private val kind: Int
) : i_2<Any?, Any?> {

    @Throws(Exception::class)
    override fun apply(t: Any?): Any? {
        // kind 0 goes through the finish-mission wrapper, any other kind calls the function directly
        return when (kind) {
            0 -> FinishMissionAction.invokeWrapper(function, t)
            else -> function.invoke(t)
        }
    }
}

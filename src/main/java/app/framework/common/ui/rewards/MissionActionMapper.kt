package app.framework.common.ui.rewards

import io.reactivex.functions.Function

/**
 * Wraps a plain function as an i_2. kind selects whether calls go through FinishMissionAction.
 */
class MissionActionMapper(
    private val function: (Any?) -> Any?,
    private val kind: Int
) : Function<Any?, Any?> {

    @Throws(Exception::class)
    override fun apply(t: Any): Any? {
        // kind 0 goes through the finish-mission wrapper, any other kind calls the function directly
        return when (kind) {
            0 -> FinishMissionAction.invokeWrapper(function, t)
            else -> function.invoke(t)
        }
    }
}

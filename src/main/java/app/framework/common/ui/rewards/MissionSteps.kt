package app.framework.common.ui.rewards

/** The step of [MissionViewModel]'s action requests that the merged functions of this package run. */
object AddActionDisposable {

    /** Runs the step on the value and hands on what it returns. */
    @JvmStatic
    fun invokeWrapper(step: (Any?) -> Any?, value: Any?): Any? = step(value)
}

/** The step of [MissionViewModel]'s finished missions that the merged functions of this package run. */
object FinishMissionAction {

    /** Runs the step on the mission id and hands on what it returns. */
    @JvmStatic
    fun invokeWrapper(step: (Any?) -> Any?, id: Any?): Any? = step(id)
}

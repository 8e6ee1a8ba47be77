package app.framework.common.ui.profile

/**
 * The outcome of a profile change: done ([Success], [IdleState]) or failed with the resolved error
 * code and description ([Error]). Screens check only the states they show, so the set stays open.
 */
abstract class PageState {

    object Success : PageState()

    object IdleState : PageState()

    class Error(val code: Int, val desc: String) : PageState()
}

/*
 * A do-nothing callback for places that need an action, such as a login check.
 */
package app.framework.common.ui.library

/**
 * 空操作
 */
internal object BookInfoNoopAction : () -> Unit {

  override fun invoke() {

  }
}

/*
 * Sets the common contract the action dialogs implement, so callers can bind data, set handlers,
 * and show or dismiss any type the same way.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher

interface ActionDialogView {
  fun bindData(detail: ActionDetail)
  fun setCancelCallback(callback: () -> Unit)
  fun setNegativeListener(listener: ClickHandler)
  fun setPositiveListener(listener: OnClickDispatcher)
  /**
   * The default does nothing, so only implementations that override it keep the page.
   */
  fun setPage(page: String) {

  }

  fun show()

  fun dismiss()
}

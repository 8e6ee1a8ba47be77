/*
 * Ends a week-card refresh. True reloads the book, disposes the user-data store and queues the VIP
 * daily rewards work. False with refreshing set only clears the flag and dismisses the dialog.
 */
package app.framework.common.ui.reader_group

import group.deny.app.data.worker.WorkEnqueuer

class RefreshWeekStateObserver(private val fragment: WelvaNoFragment) :
  (Boolean) -> Unit {

  override fun invoke(refreshed: Boolean): Unit = fragment.run {
    if (refreshed || weekCardViewModel.refreshing) {
      if (refreshed) {
        stateHelper.showLoading()
        bookReaderViewModel.reload()
        paymentViewModel.userDataRepository.store.dispose()
        WorkEnqueuer.enqueueGetVipDailyRewards(true)
      }
      weekCardViewModel.refreshing = false
      loadingDialog.dismiss()
    }
  }
}

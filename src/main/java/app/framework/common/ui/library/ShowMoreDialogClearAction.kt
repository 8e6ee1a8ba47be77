/*
 * Records a clear_update_mark analytics event when the analytics API is present, then asks the
 * library view model to clear update marks.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.Analytics

class ShowMoreDialogClearAction(private val libraryFragment: LibraryFragment) :
    () -> Unit {
    override fun invoke() {
        Analytics.sensorsApi?.track("clear_update_mark")
        libraryFragment.viewModel.clearUpdateMark()
    }
}

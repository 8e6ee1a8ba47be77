/*
 * Opens the reader's more dialog, seeded from two preference settings and the fragment's isPaused
 * and showComments flags, and wires each dialog callback to a handler that acts on this fragment.
 */
package app.framework.common.ui.reader

internal class ReaderMoreClickHandler(private val fragment: ReaderFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // Nothing happens when there is no current chapter or it is in end-of-book mode; the more
        // layout is then left unchanged.
        if (fragment.binding.pageView.currentChapter != null && !fragment.binding.pageView.currentChapter.endBookMode) {
            ReaderMoreDialog.Factory.newInstance(
                fragment.configHolder.preferences.primarySetting(),
                fragment.isPaused,
                fragment.showComments,
                fragment.configHolder.preferences.secondarySetting()
            ).also { dialog ->
                dialog.onReportClicked = ReportIssueAction(dialog, fragment)
                dialog.onDetailsClicked = OpenReaderAction(dialog, fragment)
                dialog.onNightModeChanged = ReaderMoreNightModeHandler(fragment)
                // The auto-unlock callback is routed to ReaderNightModeHandler.
                dialog.onAutoUnlockChanged = ReaderNightModeHandler(fragment)
                dialog.D(fragment.parentFragmentManager, "IssueReportDialog")
            }
            fragment.binding.toolbar.setMoreLayout(false)
        }
    }
}

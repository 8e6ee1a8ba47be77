/*
 * Builds and shows the reader's more-options dialog from the fragment's current theme, night mode
 * and auto-unlock state, and wires the dialog's report, details, night-mode and auto-unlock
 * callbacks back to the fragment.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderMoreDialog

internal class OpenMoreDialogAction(
    private val fragment: WelvaNoFragment
) : (Unit) -> Unit {
    override fun invoke(binding: Unit) {
        // to open the dialog
        if (!fragment.binding.readerView.getCurrentPageShield()) {
            val autoUnlock = fragment.autoUnlockChecked
            val dialog = ReaderMoreDialog.newInstance(
                fragment.readerLayout.readerConfig.themeId,
                autoUnlock,
                isShowAutoUnLock = true,
                fragment.readerLayout.readerConfig.isNightMode
            ).apply {
                onReportClicked = ReportClickedAction(fragment, this)
                onDetailsClicked = DetailsClickedAction(this, fragment)
                onNightModeChanged = NightModeChangedAction(fragment)
                onAutoUnlockChanged = NightModeCallback(fragment)
            }
            dialog.show(fragment.parentFragmentManager, "IssueReportDialog")
            // Collapses the toolbar's more layout once the dialog has been shown.
            fragment.binding.readerToolbar.setMoreLayout(false)
        }
    }
}

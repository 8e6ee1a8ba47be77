/*
 * Handles a submitted issue for a selected passage: it shows a success toast and sends the report
 * to the issue view model with the book, the current chapter, the paragraph index and the selected
 * text.
 */
package app.framework.common.ui.reader_group

import com.moonovel.app.R

class ShowIssueDialogCallback(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int
) : (Int, String) -> Unit {
    override fun invoke(type: Int, desc: String) {
        // The toast is shown before reportChapterIssues is called, so it does not depend on that
        // call's result.
        androidx.activity.ToastAndModelHelpers.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )
        fragment.issueViewModel.value.reportChapterIssues(
            fragment.bookId,
            fragment.bookReaderViewModel.currentChapter.id,
            desc,
            type,
            indexOfParagraph,
            selectionText
        )
    }
}

/*
 * Called with an issue type and description, this shows the success toast, then sends the report
 * with the book id, the current chapter index, the paragraph index and the selected text.
 */
package app.framework.common.ui.reader

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R

internal class ReportIssueCallback(
    private val fragment: ReaderFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int
) : (Int, String) -> Unit {

    override operator fun invoke(type: Int, description: String) {
        fragment.run {
            // The toast is shown before the report call is made, so it does not depend on how the
            // request ends.
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.report_issue_success))
            issueViewModel.reportChapterIssues(
                bookId = bookId,
                chapterIndex = viewModel.currentChapter.index,
                description = description,
                type = type,
                paragraphId = indexOfParagraph,
                selectionText = selectionText
            )
        }
    }

}

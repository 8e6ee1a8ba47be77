package app.framework.common.ui.reader

import app.reader.model.MessageResult

/**
 * Forwards the reported feed type and paragraph index to [IssueViewModel.chapterIssueSubject].
 */
internal class ChapterIssueSubjectNotifier(
    private val viewModel: IssueViewModel,
    private val feedType: Int,
    private val indexOfParagraph: Int
) : (MessageResult) -> Unit {
    /**
     * The message result is ignored; each call emits the same pair fixed at construction.
     */
    override fun invoke(it: MessageResult) {
        viewModel.chapterIssueSubject.onNext(feedType to indexOfParagraph)
    }

}

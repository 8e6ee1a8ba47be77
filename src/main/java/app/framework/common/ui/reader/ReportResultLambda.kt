/*
 * Tracks a paragraph report event. It sends the book id, the current chapter's id, the pair's
 * second value as the paragraph id and its first value as the reason, all as strings and each
 * followed by its key name.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics

internal class ReportResultLambda(private val fragment: ReaderFragment) : (Pair<Int, Int>) -> Unit {

  override fun invoke(result: Pair<Int, Int>) {
    val book_id = fragment.bookId.toString()
    val chapter_id = fragment.viewModel.currentChapter().id.toString()
    val paragraph_id = result.second.toString()
    fragment.viewModel.currentChapter()
    val reason = result.first.toString()
    Analytics.sensorsApi
    ReportEvents.track(book_id, "bookId", chapter_id, "chapterId", paragraph_id, "paragraphId", reason, "reason")
  }
}

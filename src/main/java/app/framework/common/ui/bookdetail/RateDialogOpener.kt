/*
 * Opens the rating dialog for the fragment's book in its child manager, seeded with the
 * controller's current user score, then logs a new-comment event.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import app.framework.common.ui.reader.dialog.end.RateDialog
import group.deny.app.analytics.AnalyticsHolder

class RateDialogOpener(private val fragment: BookDetailFragment) : () -> Unit {
	override fun invoke() = execute()

	private fun execute() {
		RateDialog().apply {
			arguments = bundleOf(
				"book_id" to fragment.bookId.toInt(),
				"storyDevelopment" to fragment.controller.userScore,
			)
		}.show(fragment.childFragmentManager, null)
		// Logged on every opening, to both analytics channels, whether or not a rating is then
		// submitted.
		AnalyticsHolder.mFbLogger.logEvent("comment_new", bundleOf("position" to "detail"))
		AnalyticsHolder.mAnalytics.onCommentNew()
	}
}

/*
 * Opens the gift-pack vote dialog for the fragment's book in its child manager and registers the
 * fragment as the listener for successful gift sends.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog

class GiftsPackVoteOpener(private val fragment: BookDetailFragment) : () -> Unit {
	override fun invoke() = execute()

	private fun execute() {
		GiftsPackVoteFragmentDialog.newInstance(
			fragment.bookId.toInt(), 2, "details", true
		).apply {
			setOnSendGiftSuccessListener(fragment)
		}.show(fragment.childFragmentManager, null)
	}
}

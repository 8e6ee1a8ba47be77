/*
 * Handles a report URL. A logged-in user has the fragment's report dialog dismissed and the URL
 * opened as a deep link tagged "details" with the book id; anyone else is sent to login.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import navigation.DeepLinkRouter

class InfringementReportLoginAction(
	private val fragment: BookDetailFragment,
	private val dialog: BookInfringementReportDialog
) : (String) -> Unit {

	override fun invoke(url: String)  = execute(url)

	private fun execute(url: String) {
		if (RepositoryProvider.isLoggedIn()) {
			val parent = fragment.reportDialog
			if (parent != null) {
				parent.dismiss()
			}
			DeepLinkRouter().openUrl(dialog.requireContext(), url, "details", fragment.bookId)
		} else {
			// The URL is not kept, so after logging in the user has to choose again.
			LoginActivity.start(dialog.requireContext())
		}
	}
}

/*
 * Starts the same-author screen with the fragment's context and the current book id as a string.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity

internal class OpenSameAuthorAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        SameAuthorActivity.start(fragment.requireContext(), fragment.bookId.toString())
    }
}

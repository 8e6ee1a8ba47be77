/*
 * Wraps one comment and its list position as a no-argument callback that pushes the pair into the
 * view model's clickVoteSubject stream.
 */
package app.framework.common.ui.bookdetail

import entity.Comment

internal class AddLikeAction(
        private val fragment: BookDetailFragment,
        private val position: Int,
        private val comment: Comment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            mViewModel.clickVoteSubject.onNext(position to comment)
        }
    }
}

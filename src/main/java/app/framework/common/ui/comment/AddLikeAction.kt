/*
 * Sends a list position and its comment into the view model's vote-click stream when invoked.
 */
package app.framework.common.ui.comment

import entity.Comment

class AddLikeAction(private val fragment: CommentFragment, private val position: Int, private val comment: Comment) {
    operator fun invoke() {
        fragment.mViewModel.voteClickSubject.onNext(Pair(position, comment))
    }
}

/*
 * Handles a vote for an (Int, Comment) pair. It asks the comment repository to set the opposite of
 * the comment's current isLiked, then updates that same Comment object in place and reports
 * through voteResultSubject.
 */
package app.framework.common.ui.comment

import app.framework.common.asClientError
import androidx.core.splashscreen.StaticHelpers
import entity.Comment
import result.Resource
import result.ResourceState

internal class VoteCommentSubscriber(
    private val viewModel: CommentViewModel
) : Function1<Pair<Int, Comment>, Unit> {
    override fun invoke(msg: Pair<Int, Comment>) {
        val item = msg.second
        val d = viewModel.commentRepository.voteComment(item.id, !item.isLiked)
            .doOnSuccess {
                item.isVoting = false
                // On success the count moves by one against the old state. A liked comment gets
                // likeState 0 and one fewer like, and an unliked comment gets likeState 1 and one
                // more.
                if (item.isLiked) {
                    item.likeState = 0
                    item.likeCount--
                } else {
                    item.likeState = 1
                    item.likeCount++
                }
                viewModel.voteResultSubject.onNext(Resource(ResourceState.Success, msg))
            }
            .doOnError {
                item.isVoting = false
                // On failure two values are emitted in order: first a Success with the unchanged
                // pair once isVoting is cleared, then an Error with null data.
                viewModel.voteResultSubject.onNext(Resource(ResourceState.Success, msg))
                val code = StaticHelpers.errorCode(it, "it", it)
                val desc = it.asClientError().desc
                viewModel.voteResultSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .subscribe()
        // The subscription is kept in the view model's disposables, so it is disposed along with
        // them.
        viewModel.disposables.add(d)
    }

}

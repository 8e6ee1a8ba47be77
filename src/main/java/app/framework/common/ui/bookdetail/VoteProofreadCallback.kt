package app.framework.common.ui.bookdetail

import entity.Comment

internal class VoteProofreadCallback(private val fragment: BookDetailFragment) : (Pair<Int, Comment>) -> Unit {

    override fun invoke(it: Pair<Int, Comment>) {
        with(fragment) {
            val position = it.first
            val comment = it.second
            // position must index into comments; the entry is swapped for a copy marked voted.
            comments[position] = comment.copy().apply { voted = true }
            controller.setComments(comments, comments.size)
        }
    }
}

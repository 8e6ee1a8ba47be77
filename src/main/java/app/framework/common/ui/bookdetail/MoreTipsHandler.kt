/*
 * Builds and shows the popup menu for a comment's more button. It inflates the menu layout and
 * labels the first action as delete or block, depending on whether the comment's author is the
 * current user. It wires both actions to click listeners that carry the comment id, and the delete
 * one also gets the list index and author. It then anchors the popup to the pressed view through a
 * highlight helper.
 */
package app.framework.common.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import com.moonovel.app.R
import app.framework.common.ui.comment.ShowMoreTipsSelector
import group.deny.highlight.HighlightImpl
import entity.Comment

class MoreTipsHandler(private val fragment: BookDetailFragment) : (View, Comment, Int) -> Unit {
  override fun invoke(anchor: View, comment: Comment, index: Int) {
    val moreView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null).apply {
      val delete = findViewById<TextView>(R.id.tooltips_delete)
      val report = findViewById<TextView>(R.id.tooltips_report)
      val current = RepositoryProvider.getUserId()
      val userId = comment.userId

      // Own comments can be deleted, other users' comments can only be blocked
      delete.text = fragment.getString(if (userId == current) R.string.delete else R.string.comment_block_text)

      // The icon follows the same own-versus-other test as the label, reading the current user id
      // again.
      delete.setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (userId == RepositoryProvider.getUserId()) R.drawable.ic_comment_more_delete else R.drawable.ic_comment_more_block,
        0, 0, 0
      )
      report.text = fragment.getString(R.string.report_issue_menu)

      val commentId = comment.id

      // The delete listener gets the author id as well, so it can tell a delete from a block.
      delete.setOnClickListener(CommentMoreClickListener(userId, fragment, index, commentId))
      report.setOnClickListener(CommentReportClickListener(fragment, commentId))
    }

    // The helper is kept on the fragment and replaces any earlier one.
    val highlight = HighlightImpl(fragment)
    highlight.highlight(ShowMoreTipsSelector(anchor, moreView))
    fragment.highlightHelper = highlight
    highlight.show()
  }
}

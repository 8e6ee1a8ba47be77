/*
 * Handles a tap on a comment's more button in the book detail screen. If the comment's author is
 * the signed-in user, it offers to delete the comment; otherwise it offers to block that user. The
 * confirm button of either dialog runs an action that gets the fragment and both ids. In both
 * cases the highlight helper is then dismissed and the click is reported to Sensors analytics.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import android.view.View

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.settings.CommonTwoDialog

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentMoreClickListener(
    @JvmField val userId: Int,
    @JvmField val fragment: BookDetailFragment,
    @JvmField val commentId: Int,
    @JvmField val replyId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        BookDetailFragment.DEFAULT_VALUE
        // The author id is compared with the current user's id, so only a user's own comments get
        // the delete choice.
        if (userId == RepositoryProvider.getUserId()) {
            val newInstance = CommonTwoDialog.newInstance(
                fragment.getString(R.string.comment_delete_title),
                fragment.getString(R.string.comment_delete_desc),
                rightContent = fragment.getString(R.string.delete_cap)
            )
            // The delete runs only when the user confirms with the right button.
            newInstance.rightClickListener = DeleteCommentAction(fragment, commentId, replyId)
            newInstance.show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
        } else {
            // This shadows the Int field with its text form, which BlockUserAction takes.
            val userId = this.userId.toString()
            val title = fragment.getString(R.string.dialog_block_title)
            val desc = fragment.getString(R.string.dialog_block_desc)
            val cancel = fragment.getString(R.string.cancel_cap)
            val confirm = fragment.getString(R.string.confirm_cap)
            val normalDialog = NormalDialog()
            val bundle = Bundle()
            // The texts go in as fragment arguments, so they survive recreation of the dialog.
            bundle.putString("dia_title", title)
            bundle.putString("dia_desc", desc)
            bundle.putString("dia_negative", cancel)
            bundle.putString("dia_positive", confirm)
            normalDialog.arguments = bundle
            normalDialog.onPositive = BlockUserAction(this.fragment, commentId, replyId, userId)
            val childFragmentManager = this.fragment.childFragmentManager
            normalDialog.show(childFragmentManager, null)
        }
        this.fragment.highlightHelper?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Handles the delete-or-block entry of a comment's "more" popup. The choice is made at click time:
 * your own comment gets a delete confirmation, and anyone else's gets a block confirmation. In
 * both cases the popup is dismissed and the click is tracked.
 */
package app.framework.common.ui.comment

import android.os.Bundle
import android.view.View

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.settings.CommonTwoDialog

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentMoreClickListener(val userId: Int, val fragment: CommentFragment, val position: Int, val commentId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        // The comparison uses the current user id at click time, matching the check that chose the
        // popup label.
        if (userId == RepositoryProvider.getUserId()) {//delete
            val dialog = CommonTwoDialog.newInstance(
                    title = fragment.getString(R.string.comment_delete_title),
                    content = fragment.getString(R.string.comment_delete_desc),
                    rightContent = fragment.getString(R.string.delete_cap))
            // The delete action runs only from the dialog's right button. Closing the dialog any
            // other way deletes nothing.
            dialog.rightClickListener = ShowMoreTipsDeleteAction(fragment, position, commentId)::invoke

            dialog.show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
        } else {//block
            // The block action receives the user id as a String.
            val blockedUserId = userId.toString()
            val dialog = NormalDialog()
            // The texts are passed to NormalDialog as arguments under the dia_ keys.
            dialog.arguments = Bundle().apply {
                putString("dia_title", fragment.getString(R.string.dialog_block_title))
                putString("dia_desc", fragment.getString(R.string.dialog_block_desc))
                putString("dia_negative", fragment.getString(R.string.cancel_cap))
                putString("dia_positive", fragment.getString(R.string.confirm_cap))
            }
            dialog.onPositive = ShowBlockDialogAction(fragment, position, commentId, blockedUserId)::invoke
            dialog.show(fragment.childFragmentManager, null)
        }
        // The popup is dismissed in both branches as soon as the dialog is shown, whatever the
        // user answers. A null highlight is skipped.
        fragment.highlight?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}

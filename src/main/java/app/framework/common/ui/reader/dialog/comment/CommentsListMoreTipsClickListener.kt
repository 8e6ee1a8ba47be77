/*
 * Handles a tap on the more-options entry of a comment in the comments list dialog. When the
 * comment's author is the signed-in user it shows a delete confirmation; otherwise it shows a
 * block-user confirmation. Each dialog is hosted in the list dialog's child fragment manager, and
 * its confirm action is built from the same position and commentId. Either way the highlight popup
 * is then dismissed and the click is reported to Sensors analytics.
 */
package app.framework.common.ui.reader.dialog.comment

import android.os.Bundle
import android.view.View

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.settings.CommonTwoDialog

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentsListMoreTipsClickListener(
    private val userId: Int,
    private val listDialog: CommentsListDialog,
    private val position: Int,
    private val commentId: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Authorship decides the action offered: the user's own comments can be deleted, and
        // anyone else's author can be blocked.
        if (userId == RepositoryProvider.getUserId()) {
            CommonTwoDialog.newInstance(
                listDialog.getString(R.string.comment_delete_title),
                listDialog.getString(R.string.comment_delete_desc),
                rightContent = listDialog.getString(R.string.delete_cap),
            ).apply {
                rightClickListener =
                    showListMoreTipsDeleteAction(listDialog, position, commentId)
            }.show(listDialog.childFragmentManager, "DetailDeleteCommentDialog")
        } else {
            // The block action takes the author id as a string.
            val blockUserId = userId.toString()
            val title = listDialog.getString(R.string.dialog_block_title)
            val desc = listDialog.getString(R.string.dialog_block_desc)
            val negative = listDialog.getString(R.string.cancel_cap)
            val positive = listDialog.getString(R.string.confirm_cap)
            val dialog = NormalDialog()
            dialog.arguments = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", desc)
                putString("dia_negative", negative)
                putString("dia_positive", positive)
            }
            dialog.onPositive = showListBlockDialogAction(
                listDialog,
                position,
                commentId,
                blockUserId,
            )
            dialog.show(listDialog.childFragmentManager, null)
        }
        // This runs after either dialog is shown, so the popup closes whichever branch was taken.
        listDialog.moreTipsHighlight?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

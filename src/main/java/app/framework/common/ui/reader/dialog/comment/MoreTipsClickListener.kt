/*
 * Handles a tap on the more-options entry of a comment in CommentFloatFragment. The signed-in
 * user's own comment gets a delete confirmation through CommonTwoDialog, and another user's
 * comment gets a block confirmation through NormalDialog. Both are shown in the fragment's child
 * fragment manager, with confirm actions built by showMoreTipsDeleteAction and
 * showBlockDialogAction from the stored position and commentId.
 */
package app.framework.common.ui.reader.dialog.comment

import android.os.Bundle
import android.view.View

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.settings.CommonTwoDialog

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MoreTipsClickListener(
    private val userId: Int,
    private val fragment: CommentFloatFragment,
    private val position: Int,
    private val commentId: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The current user id is checked each time the listener fires, not when the listener is
        // created.
        if (userId == RepositoryProvider.getUserId()) {
            CommonTwoDialog.newInstance(
                fragment.getString(R.string.comment_delete_title),
                fragment.getString(R.string.comment_delete_desc),
                rightContent = fragment.getString(R.string.delete_cap),
            ).apply {
                rightClickListener =
                    showMoreTipsDeleteAction(fragment, position, commentId)
            }.show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
        } else {
            // The block action takes the author id as a string.
            val blockUserId = userId.toString()
            val title = fragment.getString(R.string.dialog_block_title)
            val desc = fragment.getString(R.string.dialog_block_desc)
            val negative = fragment.getString(R.string.cancel_cap)
            val positive = fragment.getString(R.string.confirm_cap)
            val dialog = NormalDialog()
            dialog.arguments = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", desc)
                putString("dia_negative", negative)
                putString("dia_positive", positive)
            }
            dialog.onPositive = showBlockDialogAction(
                fragment,
                position,
                commentId,
                blockUserId
            )
            dialog.show(fragment.childFragmentManager, null)
        }
        // The tips popup closes and the click is tracked whichever dialog was shown.
        fragment.tipsPopup?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

package app.framework.common.ui.message

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class UnreadClearResultCallback(private val fragment: NotificationFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        when (data.getIntExtra("type", 2)) {
            // hide the unread badge of the returned message type
            1 -> {
                fragment.mBinding.headerRoot.tvSystemUnread.visibility = View.GONE
            }
            3 -> {
                fragment.mBinding.headerRoot.tvCommentUnread.visibility = View.GONE
            }
            4 -> {
                fragment.mBinding.headerRoot.tvFollowUnread.visibility = View.GONE
            }
            5 -> {
                fragment.mBinding.headerRoot.tvWriterUnread.visibility = View.GONE
            }
        }
    }

}

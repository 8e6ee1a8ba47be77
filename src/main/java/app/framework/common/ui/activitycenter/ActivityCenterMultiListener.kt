/*
 * Dispatches three callbacks from one class. Load-more requests pick a screen by mTag, the Single
 * source emits a view model's current value, and item clicks move a book into the chosen folder.
 * Each callback casts mTarget without a check, so the object passed in must match whichever
 * callback will fire.
 */
package app.framework.common.ui.activitycenter

import android.database.sqlite.SQLiteDatabase
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.framework.common.ui.library.folder.FolderInfo
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe


class ActivityCenterMultiListener(val mTarget: Any, val mTag: Int) : BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SingleOnSubscribe<Any> {
    override fun onLoadMoreRequested() {
        when (mTag) {
            0 -> {
                val fragment = mTarget as ActivityCenterFragment
                // Paging continues from the next key the fragment kept from the last page, unlike
                // the empty key used for a full reload.
                fragment.mViewModel.fetchActivities(fragment.mNextSkey)
            }
            3 -> {
                val fragment = mTarget as PremiumListFragment
                // The loaded row count is the offset for the next page; for example, 20 rows
                // already shown request from offset 20.
                fragment.mViewModel.requestPremiumList(fragment.mAdapter.data.size)
            }
            else -> {
                // Every tag other than 0 and 3 is treated as CommentsListDialog.
                val dialog = mTarget as CommentsListDialog
                dialog.mViewModel.loadMore()
            }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val target = mTarget as ActionTypeSixViewModel
        // The value is read when the Single is subscribed, not when this listener is built.
        emitter.onSuccess(target.mSource.value)
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val target = mTarget as MoveFolderDialog
        // A null item or a null folder name passes an empty string as the folder name.
        target.onOpenBookFolder((baseQuickAdapter.getItem(i) as FolderInfo?)?.folderName ?: "")
        target.dismiss()
        // The dialog's subscriptions are disposed after the dismiss, so the listener must not rely
        // on them afterwards.
        target.disposables.dispose()
    }
}

package app.framework.common.ui.activitycenter

import android.database.sqlite.SQLiteDatabase
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.framework.common.ui.library.folder.FolderListAdapter
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import com.chad.library.adapter.base.BaseQuickAdapter

import jd.u_2
import jd.w_2

import app.eventlog.k_2

import z4.r_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Each interface method casts mTarget to its own type, so an instance works only through the
 * interface that matches its target.
 */
class ActivityCenterMultiListener(val mTarget: Any, val mTag: Int) : BaseQuickAdapter.RequestLoadMoreListener, ViewPager2.g_2, BaseQuickAdapter.OnItemClickListener, w_2<Any>, SynchronizationGuard.CriticalSection<Any?>, r_2.a_2<SQLiteDatabase, Any?> {
    override fun onLoadMoreRequested() {
        when (mTag) {
            0 -> {
                val fragment = mTarget as ActivityCenterFragment
                // Continues from the page key stored on the fragment.
                fragment.mViewModel.fetchActivities(fragment.mNextSkey)
            }
            3 -> {
                val fragment = mTarget as PremiumListFragment
                // The offset is the number of items already shown, e.g. 20 loaded items request
                // from offset 20.
                fragment.mViewModel.requestList(fragment.mAdapter.data.size)
            }
            else -> {
                val dialog = mTarget as CommentsListDialog
                dialog.mViewModel.loadMore()
            }
        }
    }

    override fun execute(): Any? {
        (mTarget as k_2).i.c()
        return null
    }

    override fun apply(db: SQLiteDatabase): Any? {
        val target = mTarget as r_2
        // Clears every dropped-event row, then stores target.b.a() as last_metrics_upload_ms.
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                target.b.a()).execute()
        return null
    }

    override fun c(emitter: u_2<Any>) {
        val target = mTarget as ActionTypeSixViewModel
        // Emits the current value of mSource as the single success result.
        emitter.onSuccess(target.mSource.value)
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val target = mTarget as MoveFolderDialog
        // The folder id is delivered before the dialog closes and the subscription is disposed.
        target.mOnFolderSelected.invoke((target.mAdapter.value as FolderListAdapter).data[i].id)
        target.A(false,false)
        target.mDisposable.dispose()
    }
}

/*
 * One class implements several unrelated callbacks. For load-more and menu clicks, type picks the
 * target. Every other callback casts target without looking at type: a String for subscribe, a
 * Context for analytics properties, a SearchFilterLayout for tags and a BookPageView2 for bitmaps.
 * A target that does not match the callback in use throws ClassCastException.
 */
package app.framework.common.ui.comment

import android.content.Context
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackViewModel
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.web.ExternalWebFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.elritix.common.transform.RxStore

import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

import org.json.JSONObject



import elritix.io.component.widget.FlowLayout

class EventDispatcher(val target: Any, val type: Int) : BaseQuickAdapter.RequestLoadMoreListener, Toolbar.OnMenuItemClickListener,
        FlowLayout.OnTagClickListener, FlowableOnSubscribe<Any>, SensorsDataDynamicSuperProperties,
        ChapterItem.BitmapCallback {
    /**
     * Type 0 loads the next page of comments. Any other type requests feedback, using the current
     * item count as the offset; for example, 20 loaded rows request from offset 20.
     */
    override fun onLoadMoreRequested() {
        when (type) {
            0 -> {
                val it = target as CommentFragment
                it.mViewModel.loadComments()
            }
            else -> {
                val it = target as UserFeedBackFragment
                (it.mViewModel as UserFeedBackViewModel).requestFeedListList(it.adapter.data.size)
            }
        }
    }

    /**
     * Returns true when the click is handled. In type 1, only the multi_select click returns true
     * and every other path falls through to false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (type) {
            1 -> {
                val fragment = target as ChapterDownloadManageFragment
                // With an empty download list, edit mode cannot start; the click is only tracked.
                if (fragment.mAdapter.data.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                } else if (item.itemId == R.id.multi_select) {
                    // Entering edit mode hides menu item 0 and shows item 1. The confirm branch
                    // below reverses this.
                    fragment.binding!!.toolbar.menu.getItem(0).isVisible = false
                    fragment.binding!!.toolbar.menu.getItem(1).isVisible = true
                    fragment.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                } else {
                    // Only confirm leaves edit mode. Other ids in this branch are just tracked.
                    if (item.itemId == R.id.confirm) {

                        fragment.binding!!.toolbar.menu.getItem(1).isVisible = false
                        fragment.binding!!.toolbar.menu.getItem(0).isVisible = true
                        fragment.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                }
            }
            3 -> {
                val fragment = target as PaymentFragment
                if (item.itemId == R.id.gp_menu_restore) {
                    // restoring is set before restorePurchases is called.
                    fragment.restoring = true
                    fragment.viewModel.restorePurchases()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
            else -> {
                val fragment = target as ExternalWebFragment
                when {
                    item.itemId == R.id.web_action_refresh -> {
                        // The progress bar is reset to 0 and shown before reload, so loading
                        // starts from an empty bar.
                        fragment.binding!!.progressBar.progress = 0
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                        fragment.binding!!.webView.reload()
                    }
                    item.itemId == R.id.web_action_more -> {
                        val menuDialog = fragment.createMenuDialog()
                        menuDialog.show(fragment.childFragmentManager, null)
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
        }

        return false
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // The target string is passed as the key whose invalidations feed the emitter.
        return RxStore.subscribeInvalidations(target as String, emitter)
    }

    /**
     * Builds a new property object on each call. If any put throws, the exception is printed and
     * null is returned.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        val context = target as Context
        try {
            val jsonObject = JSONObject()
            // The backslash makes the dollar sign literal, so the key starts with "$".
            jsonObject.put("\$app_name", context.getString(R.string.sensor_app_name))
            jsonObject.put("is_vip", RepositoryProvider.store.loggedIn)
            // is_login is true only for a positive user id.
            jsonObject.put("is_login", RepositoryProvider.getUserId() > 0)
            jsonObject.put("app_language", RepositoryProvider.languageTag)
            jsonObject.put("market", "google")
            jsonObject.put("channel_fc", "1")
            return jsonObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        SearchFilterLayout.selectFilter(target as SearchFilterLayout, view)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        val target = target as BookPageView2

        // This throws if coverItem or pageBackground is null when the bitmap arrives.
        target.coverItem!!.draw(target.pageBackground!!, bitmap, target.coverBitmap, target.layout)
    }
}

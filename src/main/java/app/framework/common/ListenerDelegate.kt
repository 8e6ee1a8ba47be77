/*
 * Implements several SDK and widget callback interfaces in one class, and each callback casts the
 * single target to the type it needs. An instance therefore works only for the callbacks whose
 * type matches its target; a mismatched target throws ClassCastException when that callback fires.
 * The callbacks mirror fold state, report banner clicks, emit a view model's books through an
 * RxJava Single, tag and post a deferred Facebook app link, request more chapter subscriptions,
 * and toggle edit mode on the history toolbar.
 */
package app.framework.common

import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import app.framework.common.ui.bookdetail.FolderTextView
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.HomeBannerItemWithoutText
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.reader.BookPageView2

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import com.google.android.gms.tasks.OnSuccessListener

import device.DeviceIdProvider

import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

class ListenerDelegate(private val target: Any) :
    AppLinkData.CompletionHandler,
    FolderTextView.OnFoldChangeListener,
    Toolbar.OnMenuItemClickListener,
    BannerView.OnBannerClickListener,
    FlowLayout.OnItemClickListener,
    SingleOnSubscribe<Any>,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onFoldChanged(selected: kotlin.Boolean) {
        (target as ImageView).isSelected = selected
    }

    override fun onBannerClick(position: kotlin.Int, data: Any?) {
        (target as HomeBannerItemWithoutText).run {
            // The position is offset by startPos, e.g. position 2 with startPos 10 reports 12; the
            // flag is false only when from is 6.
            onBannerItemClickListener?.invoke(banners[position], position + startPos, from != 6)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Emits books as the Single's one value on each subscription.
        emitter.onSuccess((target as RecommendDialogViewModel).books)
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        (target as MatrixApplication).run {
            // Missing link data or a missing target URI ends the call with nothing posted and no
            // channel recorded.
            appLinkData ?: return
            var uri = appLinkData.targetUri ?: return
            val refer = uri.getQueryParameter("refer")
            uri = uri.buildUpon()
                .appendQueryParameter("shield", "true")
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_fb")
                .appendQueryParameter("source_page", if (refer.isNullOrBlank()) "ddl_fb" else refer)
                .build()
            // postValue can be called off the main thread, and observers receive the URI on the
            // main thread.
            uriLiveData.postValue(uri)
            // Channel type 11000 is recorded with an empty source.
            DeviceIdProvider.recordChannel(applicationContext, "11000", "")
        }
    }

    override fun onItemClick(layout: FlowLayout, view: View, position: kotlin.Int) {
        FilterLayout.onLabelChanged(target as FilterLayout, view)
    }

    override fun onLoadMoreRequested() {
        (target as ChapterSubscribeFragment).run {
            // The adapter's current item count is passed to the request.
            mAdapter.data.let {
                (mViewModel as ChapterSubscribeViewModel).requestChapterSubscribeData(
                    it.size)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The result of the when is returned after the menu click is tracked, whatever branch ran.
        return (target as HistoryFragment).run {
            when {
                // With no history items every click returns false and leaves the menu unchanged,
                // so edit mode can't be entered.
                mAdapter.data.isEmpty() -> false
                item.itemId == R.id.history_manager_edit -> {
                    // Edit hides item 0 and shows item 1, which cancel later reverses.
                    binding!!.toolbar.menu.getItem(0).isVisible = false
                    binding!!.toolbar.menu.getItem(1).isVisible = true
                    setSelectMode(true)
                    true
                }
                else -> {
                    // Cancel restores the menu and leaves select mode but still returns false.
                    if (item.itemId == R.id.history_manager_cancel) {
                        binding!!.toolbar.menu.getItem(1).isVisible = false
                        binding!!.toolbar.menu.getItem(0).isVisible = true
                        setSelectMode(false)
                    }
                    false
                }
            }
        }.also { SensorsDataAutoTrackHelper.trackMenuItem(item) }
    }
}

/*
 * Routes click callbacks from several screens through one class. The handler is the screen, or a
 * function, that each callback casts to the type it expects, and id picks the branch for adapter
 * child clicks. Banner clicks open the banner's link through DeepLinkRouter and fall back to the
 * login screen. Menu clicks handle skipping email login, and apply forwards three values to a
 * function handler. Each callback assumes one handler type, so an instance must only be registered
 * for the callback that matches its handler; a mismatch fails with a ClassCastException.
 */
package listeners

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils
import app.reader.model.BookExtension
import app.reader.model.CostBook
import domain.UserFeed as FeedTypeList
import navigation.DeepLinkRouter
import io.reactivex.functions.Function3
import preference.PreferenceOption
import elritix.io.component.widget.BannerView

// One listener type shared by several screens; [id] selects the behaviour for item child clicks.
class MultiListener(@JvmField val handler: Any, @JvmField val id: Int) : BaseQuickAdapter.OnItemChildClickListener, BannerView.OnBannerClickListener, Toolbar.OnMenuItemClickListener, Function3<Any, Any, Any, Any> {
    override fun onBannerClick(position: Int, data: Any?) {
        val fragment = handler as LibraryFragment
        val router = DeepLinkRouter()
        val context = fragment.requireContext()
        val operation = data as ActOperation
        // openUrl returns false when the router refuses the link, for example a login-only route
        // while no user is signed in, and that false sends the user to the login screen below.
        val opened = router.openUrl(context, operation.url, "library")
        if (opened) {
            val eventId = operation.id.toString()
            val logger = AnalyticsHolder.mFbLogger
            // The position value is a fixed string, not the clicked position argument.
            logger.logEvent("event_banner_click", bundleOf("position" to "18", "event_id" to eventId))
            Analytics.trackBannerClick(
                operation.id.toString(),
                operation.popPosition.toString(),
                operation.eventId,
                operation.groupId.toString()
            )
        }
        if (!opened) {
            val loginContext = fragment.requireContext()
            val intent = Intent(loginContext, LoginActivity::class.java)
            intent.putExtra("source_page", "library")
            fragment.startActivity(intent)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (id) {
            1 -> {
                val h = handler as UserFeedBackFragment
                val list = h.adapter.data[position] as FeedTypeList
                val images = list.images
                // Each of the four image views maps to the preview's starting index 0 to 3; clicks
                // on other child views do nothing.
                when (view?.id) {
                    R.id.user_feed_img_one -> PreviewActivity.start(h.requireContext(), h.buildImageList(images), 0)
                    R.id.user_feed_img_two -> PreviewActivity.start(h.requireContext(), h.buildImageList(images), 1)
                    R.id.user_feed_img_three -> PreviewActivity.start(h.requireContext(), h.buildImageList(images), 2)
                    R.id.user_feed_img_four -> PreviewActivity.start(h.requireContext(), h.buildImageList(images), 3)
                }
            }
            4 -> CommentsListDialog.handleItemChildClick(handler as CommentsListDialog, adapter, view, position)
            6 -> {
                val h = handler as ReadingPreferenceFragment
                // Only the preferred icon toggles, and view must not be null here.
                if (view!!.id == R.id.iv_preferred) {
                    val option = h.preferenceAdapter().data[position] as PreferenceOption
                    // Any non-zero value becomes 0 and 0 becomes 1, so a stored 2 is cleared
                    // rather than kept.
                    option.selected = if (option.selected != 0) 0 else 1
                    h.preferenceAdapter().notifyItemChanged(position)
                }
            }
            else -> {
                // Every id other than 1, 4 and 6 lands here, so the handler must be a
                // SubscribeRecordFragment.
                val h = handler as SubscribeRecordFragment
                val record = h.mAdapter.data[position] as CostBook
                // Whole-book records have no chapter list, so they do not open the chapter subscription screen.
                if (!record.entireSubscribe) {
                    val context = h.requireContext()
                    val intent = Intent(context, ChapterSubscribeActivity::class.java)
                    intent.putExtra("book_id", record.bookId)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val h = handler as LoginEmailFragment
        // Only the skip item acts: it hides the keyboard, leaves the email screen and then runs
        // the optional callback.
        when (item!!.itemId) {
            R.id.login_skip -> {
                ViewUtils.toggleSoftInput(h.binding!!.editEmail, false)
                h.requireActivity().supportFragmentManager.popBackStack()
                h.onVerifyCodeSent?.invoke()
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returning true reports every menu click as handled, including items with no branch.
        return true
    }

    /**
     * The handler must be a three-argument function whose result is a BookExtension; any other
     * result fails the cast.
     */
    override fun apply(first: Any, second: Any, third: Any): Any = (handler as (Any?, Any?, Any?) -> Any?).invoke(first, second, third) as BookExtension
}

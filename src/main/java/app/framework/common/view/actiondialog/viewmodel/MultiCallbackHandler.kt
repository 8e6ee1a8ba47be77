/*
 * Gathers unrelated UI and Rx callbacks into one class that implements many listener and
 * functional interfaces over a single untyped target. Each interface method casts target to the
 * one type it expects, so a handler works only when built with the target that matches the
 * interface it is registered under; otherwise the cast throws. Where one interface serves several
 * screens, as in accept and onLoadMoreRequested, kind picks the branch. The callbacks share no
 * state beyond target and kind.
 */
package app.framework.common.view.actiondialog.viewmodel

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.payment.log.PaymentLogViewModel
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.play.core.assetpacks.CommonUtils
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.LoginEmailVerifyCodeBinding
import device.DeviceIdProvider

import group.deny.app.analytics.Analytics
import group.deny.app.reader.BookPageView2
import group.deny.app.util.ViewUtils

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

import org.json.JSONObject

import elritix.io.component.widget.FlowLayout



/**
 * Shared callback wrapper; [kind] selects the behaviour where one callback type serves several targets.
 */
class MultiCallbackHandler(val target: Any, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SingleOnSubscribe<Any?>, BiFunction<Any?, Any?, Any?>, FlowLayout.OnItemClickListener, Consumer<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * With kind 0, target must be a one-argument function, which receives the value.
     * ActionTypeSixViewModel uses this with a no-op lambda to ignore errors. Any other kind treats
     * target as BindEmailOrForgotPwdFragment, shows the bind-success toast and finishes its
     * activity.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> run {
                val func = target as (Any?) -> Any?
                func.invoke(value)
            }
            else -> run {
                val fragment = target as BindEmailOrForgotPwdFragment
                androidx.activity.ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                fragment.requireActivity().finish()
            }
        }
    }

    /**
     * Forwards both values to target as a two-argument function, so it can act as a zip-style
     * combiner that returns a Pair.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val func = target as (Any?, Any?) -> Pair<*, *>
        return func.invoke(t1, t2)
    }

    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    override fun subscribe(u: SingleEmitter<Any?>) {
        val fragment = target as ProfileFragment
        var advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(fragment.requireContext().applicationContext).id
        // Treating a missing id as empty sends it down the same fallback branch as an unusable id.
        if (advertisingId == null) {
            advertisingId = ""
        }
        // Matches ids made only of zeros, underscores and hyphens. Such an id falls back to the
        // install id, while an id with any other character, such as a letter, is used.
        val pattern = Pattern.compile("^[0_\\-]+$")
        val matcher = pattern.matcher(advertisingId)
        // Falls back to the install id when there is no usable advertising id.
        advertisingId = if (advertisingId.isNotEmpty() && !matcher.matches()) {
            // A usable advertising id is stored in both providers before it is signed, so later
            // requests use it too.
            DeviceIdProvider.updateDeviceId(advertisingId)
            RepositoryProvider.setDeviceId(advertisingId)
            advertisingId
        } else {
            DeviceIdProvider.getInstallId(fragment.requireContext().applicationContext)
        }
        // The signature is an MD5 of the chosen id, the fixed literal and this timestamp. The
        // timestamp is emitted beside it so the receiver can pair them.
        val timestamp = System.currentTimeMillis()
        val sign = CommonUtils.md5(advertisingId + "wghxlb2p" + timestamp)
        u.onSuccess(Pair(timestamp,sign))
    }

    /**
     * The three-argument counterpart of the two-argument apply: the target must be a three-value
     * function returning a Pair.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val func = target as (Any?, Any?, Any?) -> Pair<*, *>
        return func.invoke(t1, t2, t3)
    }

    /**
     * The position must be within mHotKeywords. The keyword goes to SearchActivity through the
     * event bus, and tracking is skipped when sensorsApi is null.
     */
    override fun onItemClick(container: FlowLayout, convertView: View, position: Int) {
        val fragment = target as SearchHintFragment
        val keyword = fragment.mHotKeywords[position]
        q6.EventBus.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        val properties = JSONObject()
        properties.put("keyword", keyword)
        properties.put("index", position)
        Analytics.sensorsApi?.track("trending_keyword_click", properties)
    }

    /**
     * Only the remove button is handled. The add placeholder is re-appended when fewer than four
     * entries remain and it is absent. For example, four photos with no placeholder, minus one,
     * leaves three and the placeholder returns. Three photos plus the placeholder, minus a photo,
     * leaves three with it still there.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val fragment = target as SubmitFeedBackFragment
        when (view?.id) {
            R.id.item_feed_back_img_remove -> {
                fragment.imgAdapter.remove(position)
                if (fragment.imgAdapter.itemCount < 4 && !fragment.imgAdapter.data.contains(fragment.imgAdapter.addItem)) {
                    fragment.imgAdapter.addData(fragment.imgAdapter.addItem)
                }
                fragment.updateImageCount()
            }
        }
    }

    /**
     * Kind 4 passes the number of payment entries already loaded, for example 20, to
     * requestPaymentList. Any other kind asks the comment fragment's view model to load more.
     */
    override fun onLoadMoreRequested() {
        when (kind) {
            4 -> run {
                val fragment = target as PaymentLogFragment
                val list = fragment.mAdapter.data
                (fragment.mViewModel as PaymentLogViewModel).requestPaymentList(list.size)
            }
            else -> run {
                val fragment = target as CommentFloatFragment
                fragment.mViewModel.loadMore()
            }
        }

    }

    /**
     * Every menu item is tracked and reported as handled by returning true. Only login_skip hides
     * the keyboard, pops the back stack and calls onLoginSuccess, if one is set.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return run {
            val fragment = target as LoginEmailVerifyCodeFragment
            if (item.itemId == R.id.login_skip) {
                ViewUtils.toggleSoftInput((fragment.binding as LoginEmailVerifyCodeBinding).codeInput, false)
                fragment.requireActivity().supportFragmentManager.popBackStack()
                fragment.onLoginSuccess?.invoke()
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            true
        }
    }
}

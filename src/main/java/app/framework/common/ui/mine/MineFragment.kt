/*
 * Builds the account screen: a header with the user's avatar, name, balances and week-card offer,
 * two lists of server-driven menu entries, an activity banner, and rows for share, help, settings
 * and rating. onViewCreated turns clicks into throttled Rx streams that open activities or
 * dialogs, many of them inside checkLoginOrRun. It also subscribes to subjects on
 * AccountCenterViewModel, MainViewModel and WeekCardViewModel and redraws views on the main
 * thread. onResume asks those view models to refresh, and the results come back through the
 * subscriptions made earlier, so the view must be created first. A local pay-result receiver,
 * registered in onViewCreated and removed in onDestroyView, triggers a delayed balance refresh.
 */
package app.framework.common.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import app.reader.model.MotionMenu
import domain.User
import app.ui.binding.MineFragBinding
import app.dialog.LoadingDialog
import app.util.dp
import app.util.dpToPx
import util.CollectionUtils
import com.bumptech.glide.Glide
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.highlight.Constraints
import group.deny.highlight.HighlightImpl
import group.deny.highlight.HighlightParameter
import group.deny.highlight.MarginOffset
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import result.ResourceState
import navigation.DeepLinkRouter
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit
import app.util.StatusBarUtils
import app.framework.common.resolveMessage
import androidx.activity.ToastAndModelHelpers

/**
 * Implements ScreenAutoTracker, which asks for a screen name through getScreenUrl and extra
 * properties through getTrackProperties; both report "mine".
 */
class MineFragment : BaseFragment<MineFragBinding>(), ScreenAutoTracker {
    /**
     * Scoped to this fragment. It owns the subjects this screen listens to: user info, login
     * history, balance refresh, banner operations, share info and menu entries.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.ViewModelFactory())[AccountCenterViewModel::class.java]
    }

    /**
     * Scoped to the hosting activity, so any fragment that asks that activity for MainViewModel
     * gets the same instance. Here it only supplies userNotificationSubject.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    /**
     * Fragment-scoped. It is used only to start the banner show timer when banner operations
     * arrive.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2())[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Activity-scoped like mMainViewModel. requestWeekCard is called on every resume, and the
     * answer is read from cardSubject in onViewCreated.
     */
    private val mWeekViewModel by lazy {
        ViewModelProvider(requireActivity(), WeekCardViewModel.Factory())[WeekCardViewModel::class.java]
    }

    /**
     * Built on first use by the share flow. It is shown while share info is Loading and dismissed
     * on Success or Error.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    // Icons indexed by the user's login type
    private val loginIcons = arrayOf(
        R.color.transparent,
        R.color.transparent,
        R.color.transparent,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.color.transparent,
        R.drawable.ic_user_info_email
    )

    /**
     * The same adapter class is used twice: this one holds menu entries whose position is "up",
     * and the one below holds every other entry.
     */
    private val motionMenuUpAdapter by lazy { MotionMenuAdapter() }
    private val motionMenuDownAdapter by lazy { MotionMenuAdapter() }

    /**
     * Bound to the main looper, so the refresh that payResultReceiver posts runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Inflates with attachToRoot false; the view is attached by the fragment framework, not here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragBinding {
        return MineFragBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))
    }

    /**
     * Handles the pay-result local broadcast. Null intents are dropped; otherwise handleIntent
     * runs 500 ms later on the main thread.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let { handler.postDelayed({ handleIntent(it) }, 500) }
        }
    }

    /**
     * The intent's extras are not read. Any pay result causes the same balance refresh that
     * onResume triggers, by pushing 1 into balanceActionSubject.
     */
    private fun handleIntent(intent: Intent) {
        mViewModel.balanceActionSubject.onNext(1)
    }

    /**
     * Binds one MotionMenu row. The icon loads through Glide with a gray color as placeholder and
     * error image. showType picks the badge: 1 shows the red dot, 2 or 3 show the text badge with
     * showValue, and any other value shows neither.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val view = helper.getView<ImageView>(R.id.motion_menu_icon)
            val textBgView = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            Glide.with(view)
                .load(item.icon)
                .placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6)
                .into(view)
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, item.showType == 2 || item.showType == 3)
                .setVisible(R.id.motion_menu_message_text_bg, item.showType == 2 || item.showType == 3)
                .setVisible(R.id.motion_menu_red_dot, item.showType == 1)
                .setText(R.id.motion_menu_message_text, item.showValue)
            // showColor is only applied when non-empty, and it goes through Color.parseColor, so
            // it must be a color string that method accepts, such as "#FF3B30". With an empty
            // string, the dot or badge background is left as it already was.
            val bgColor = item.showColor
            when {
                bgColor.isEmpty() -> {
                    //nothing to do
                }

                item.showType == 1 -> {
                    helper.setBackgroundColor(R.id.motion_menu_red_dot, Color.parseColor(bgColor))
                }

                item.showType == 2 || item.showType == 3 -> {
                    textBgView.setBackgroundColor(Color.parseColor(bgColor))
                }
            }
        }
    }

    /**
     * Screen name reported by ScreenAutoTracker for this fragment.
     */
    override fun getScreenUrl(): String = "mine"


    override fun getTrackProperties(): JSONObject {
        // The key is a literal "$title"; the backslash stops Kotlin from treating it as a string
        // template.
        return JSONObject().put("\$title", "mine")
    }

    /**
     * Pairs with the registerReceiver call at the end of onViewCreated, so each view lifetime
     * registers and unregisters the receiver exactly once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(payResultReceiver)
    }

    /**
     * Runs on every return to the screen. Balance, system warnings, menu entries and the week card
     * are all re-requested, and their results reach the views through the subscriptions made in
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarDarkMode(activity?.window, false)
        mViewModel.run {
            balanceActionSubject.onNext(1)
            requestSystemWarn()
        }
        mViewModel.getUserCenterMotionMenu()
        mWeekViewModel.requestWeekCard()

        // A user id of zero or below counts as logged out. setUpUser writes balances only for
        // logged-in users, so here the three balances are reset to "0" to hide values left over
        // from a previous account.
        if (RepositoryProvider.getUserId() <= 0) {
            mBinding.headerView.coinBalance.run {
                text = "0"
            }
            mBinding.headerView.premiumBalance.run {
                text = "0"
            }
            mBinding.headerView.voucherBalance.run {
                text = "0"
            }
            mBinding.headerView.coinBalance.text = "0"
            mBinding.headerView.premiumBalance.text = "0"
            mBinding.headerView.voucherBalance.text = "0"
        }
    }

    /**
     * Sets up the two menu lists, the banner and every click stream, then subscribes to view-model
     * subjects. Each disposable goes into disposables. The receiver is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.motionMenuUp.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MineFragment.motionMenuUpAdapter.apply {
                // Both menu lists use the same MineItemClickListener type, each built with this
                // fragment, so up and down entries share the same click handling.
                setOnItemClickListener(MineItemClickListener(this@MineFragment))
            }
        }
        mBinding.motionMenuDown.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MineFragment.motionMenuDownAdapter.apply {
                setOnItemClickListener(MineItemClickListener(this@MineFragment))
            }
        }

        mBinding.mineBanner.run {
            // Banner taps are handled by MineBannerClickHandler, which receives each item as
            // wrapped by BannerItem.
            setOnItemClickListener(MineBannerClickHandler(this@MineFragment))
        }
        // Every click stream below keeps only the first click in each 300 ms window, so a quick
        // double tap opens a screen or dialog only once.
        val mHeaderView = mBinding.headerView.clSignIn.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The profile launch and its two analytics events run only through the block
                // passed to checkLoginOrRun, tagged with source page "mine".
                checkLoginOrRun(this, sourcePage = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, ProfileActivity::class.java))
                    AnalyticsHolder.mFbLogger.logEvent("mine_profile_click", null)
                    AnalyticsHolder.mAnalytics.onMineProfileClick()
                }
            }

        val mEarnRewards = mBinding.headerView.earnRewardsView.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Unlike most header actions, rewards opens without a login check.
                startActivity(Intent(requireContext(), RewardsActivity::class.java))
                AnalyticsHolder.mFbLogger.logEvent("earn_reward_click", bundleOf("position" to " menu"))
                AnalyticsHolder.mAnalytics.onEarnRewardClick()
            }

        val mMessage = mBinding.headerView.message.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginOrRun(this, sourcePage = "mine") {
                    // Opens NotificationActivity with the argument 2, inside the same login gate
                    // as the profile.
                    NotificationActivity.launch(requireContext(), 2)
                    AnalyticsHolder.mFbLogger.logEvent("mine_notification_click", null)
                    AnalyticsHolder.mAnalytics.onMineNotificationClick()
                }
            }

        val mShare = mBinding.share.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginOrRun(this, sourcePage = "mine") {
                    // This only starts the request. The result comes back through
                    // shareInfoSubject, whose subscriber below shows the loading dialog and then
                    // the share dialog or an error toast.
                    mViewModel.getShareInfo()
                    AnalyticsHolder.trackShare("mine")
                }
            }

        val mHelpCenter = mBinding.helpCenter.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Help center and settings open without a login check and log one event to each
                // analytics holder.
                val context = requireContext()
                context.startActivity(Intent(context, FeedBackActivity::class.java))
                AnalyticsHolder.mFbLogger.logEvent("help_center_click", null)
                AnalyticsHolder.mAnalytics.onHelpCenterClick()
            }

        val mSetting = mBinding.setting.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, SettingsActivity::class.java))
                AnalyticsHolder.mFbLogger.logEvent("settings_click", null)
                AnalyticsHolder.mAnalytics.onSettingsClick()
            }

        val rating = mBinding.rating.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Shown with childFragmentManager, so the dialog is tied to this fragment's
                // lifecycle.
                RatingDialogFragment().show(childFragmentManager, "RatingDialog")
                AnalyticsHolder.mFbLogger.logEvent("mine_rating_click", null)
                AnalyticsHolder.mAnalytics.onMineRatingClick()
            }

        // The unlocked-records screen needs login and logs no analytics event.
        val mClickUnlocked = mBinding.clickUnlocked.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginOrRun(this, sourcePage = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
                }
            }

        val mClickRecharge = mBinding.headerView.clickCoin.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // The coin area opens the payment log, not a top-up screen; top-up has its own
                // button below.
                checkLoginOrRun(this, sourcePage = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                }
            }

        // Gems and voucher clicks are merged before throttling, so the 300 ms window covers both.
        // For example, tapping gems and then voucher 100 ms later opens PremiumActivity only once.
        val mClickVouchers = Observable.merge(
            mBinding.headerView.clickGems.clicks(),
            mBinding.headerView.clickVoucher.clicks()
        )
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginOrRun(this, sourcePage = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            }

        val mWeekCard = mBinding.headerView.accountCenterWeekCard.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginOrRun(this, sourcePage = "mine") {
                    // The check is keyed per user. The cache key is "user_week_receive:" plus the
                    // current user id, read from the user repository's data source.
                    val store = RepositoryProvider.getUserRepository().dataSource
                    val cache = store.cacheStore
                    val userId = store.userId
                    // The dialog opens only when the cached value is exactly "unopen". Any other
                    // value, or a missing key, makes the tap do nothing after login passes.
                    if (cache.getString("user_week_receive:$userId", "") == "unopen") {
                        MineWeekDialogFragment().apply {
                            arguments = bundleOf(
                                "source" to null,
                                "order_type" to null,
                                "source_page" to "mine"
                            )
                        }.show(childFragmentManager, "MineWeekDialogFragment")
                    }
                }
            }

        val mClickTopUp = mBinding.headerView.clickTopUp.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Top-up is routed through DeepLinkRouter with source "mine", not by starting an
                // activity directly, and needs no login check.
                DeepLinkRouter().openUrl(requireContext(), "moonovel://navigator/pay?lang=en-us", "mine")
            }


        val balanceTip = mBinding.headerView.balanceTip.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Shows the balance tips layout below the balanceTip view with its end edge
                // aligned to the view's end. The offset is built from -200 dp converted to pixels
                // and 4.dp.
                HighlightImpl(this).apply {
                    highlight {
                        HighlightParameter().apply {
                            highlightView = mBinding.headerView.balanceTip
                            tipsViewId = R.layout.pop_account_center_balance_tips_top
                            constraints.addAll(
                                Constraints.TopToBottomOfHighlight.plus(Constraints.EndToEndOfHighlight)
                            )
                            marginOffset = MarginOffset(
                                -200f.dpToPx().toInt(),
                                4.dp
                            )
                        }
                    }
                    // enableHighlight(false) and interceptBackPressed(true) are set before show()
                    // so they apply to this popup.
                    enableHighlight(false)
                    interceptBackPressed(true)
                    show()
                }
            }

        // All thirteen click subscriptions made above are collected here, so they share the
        // lifetime of disposables.
        disposables.addAll(
            mHeaderView,
            mEarnRewards,
            mClickUnlocked,
            mClickRecharge,
            mClickVouchers,
            mMessage,
            mShare,
            mHelpCenter,
            mSetting,
            rating,
            mWeekCard,
            mClickTopUp,
            balanceTip
        )

        // 监听用户信息改变
        val user = mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // setUpUser ignores updates while logged out, so only onResume writes the zero
                // balances.
                setUpUser(it)
            }
        disposables.add(user)

        // 监听用户历史登陆信息
        val userHistory = mViewModel.historyUsersSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only the first history entry is used. Its loginType indexes loginIcons: 3, 4 and
                // 6 map to icon drawables, and 0, 1, 2 and 5 map to a transparent color.
                if (RepositoryProvider.getUserId() > 0) {
                    mBinding.headerView.loginTypeIcon.setImageResource(loginIcons[it[0].loginType])
                    mBinding.headerView.accountCenterUserId.text =
                        String.format(getString(R.string.mine_user_id), it[0].id)
                }
            }
        disposables.add(userHistory)

        // 监听通知消息
        val userNotification = mMainViewModel.userNotificationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { res ->
                res.activityNotification?.let { actRes ->
                    mBinding.helpCenterText.visibility = if (actRes.messages) VISIBLE else GONE
                    // The activity notification drives the help center badge. When messages is
                    // true, the badge shows newCount; otherwise it is hidden and its text is
                    // cleared.
                    if (actRes.messages) {
                        mBinding.helpCenterText.visibility = VISIBLE
                        mBinding.helpCenterText.text = actRes.newCount.toString()
                    } else {
                        mBinding.helpCenterText.visibility = GONE
                        mBinding.helpCenterText.text = ""
                    }
                }

                res.messageNotification?.let { msgRes ->
                    if (msgRes.messages) {
                        // Counts are capped for display. For example, 150 shows "99+", 99 shows
                        // "99+", and 42 shows "42".
                        if (msgRes.newCount >= 99) {
                            mBinding.headerView.messageCount.text = "99+"
                        } else {
                            mBinding.headerView.messageCount.text = msgRes.newCount.toString()
                        }
                        mBinding.headerView.messageCount.visibility = VISIBLE
                    } else {
                        mBinding.headerView.messageCount.visibility = GONE
                    }
                }

                // The earn-rewards title is visible when either followFeedback or
                // systemNotification reports messages. A missing part counts as false.
                var messages = res.followFeedback?.messages ?: false
                res.systemNotification?.let {
                    messages = messages or it.messages
                }
                mBinding.headerView.earnRewardsTitle.visibility = if (messages) VISIBLE else GONE
            }
        disposables.add(userNotification)

        val actOperation = mViewModel.actSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val operations = it.operations
                // The banner shows only when total is positive and the operations list is
                // non-empty. Otherwise the banner and its group are hidden.
                if (it.total > 0 && !operations.isNullOrEmpty()) {
                    mBinding.mineBanner.options.placeholderImage = R.drawable.banner_placeholder
                    mBinding.mineBanner.options.errorImage = R.drawable.banner_placeholder
                    mBinding.mineBanner.setData(operations.map { act -> BannerItem(act) })
                    // The indicator follows total, not the list size. Total 1 hides it, and total
                    // 2 or more shows it.
                    if (it.total < 2) {
                        mBinding.mineBanner.indicator.visibility = GONE
                    } else {
                        mBinding.mineBanner.indicator.visibility = VISIBLE
                    }
                    mBinding.mineBannerGroup.visibility = VISIBLE
                    mBinding.mineBanner.visibility = VISIBLE

                    // Logs one show event per operation, all with position "19" and the operation
                    // id.
                    operations.forEach { act ->
                        AnalyticsHolder.mFbLogger.logEvent(
                            "event_banner_show",
                            bundleOf("position" to "19", "event_id" to act.id.toString())
                        )
                    }
                    // The show timer is started only for the first operation, with banner position
                    // "0", whatever the number of operations.
                    saViewModel.startOrCancelBannerShowTimer(
                        bannerType = "2",
                        bannerId = operations[0].id.toString(),
                        bannerPosition = "0",
                        isStart = true,
                        eventId = operations[0].eventId,
                        groupId = operations[0].groupId.toString()
                    )
                    mBinding.mineBanner.setOnIndicatorPositionChangedListener {}
                } else {
                    mBinding.mineBannerGroup.visibility = GONE
                    mBinding.mineBanner.visibility = GONE
                }
            }
        disposables.add(actOperation)

        val shareInfo = mViewModel.shareInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state is ResourceState.Loading) {
                    mLoadingDialog.show()
                } else if (state is ResourceState.Success) {
                    mLoadingDialog.dismiss()
                    it.data?.let { info ->
                        ShareDialogFragment().apply {
                            arguments = bundleOf(
                                "title" to info.title,
                                "des" to info.desc,
                                "img_url" to info.imageUrl,
                                "link" to info.link
                            )
                        }.show(childFragmentManager, "ShareDialogFragment")
                        // Enqueued only after a Success that carries data, right after the share
                        // dialog is shown. A Success with null data only dismisses the loading
                        // dialog.
                        WorkEnqueuer.enqueueFinishBenefits()
                    }
                } else if (state is ResourceState.Error) {
                    mLoadingDialog.dismiss()
                    // The toast text comes from resolveMessage, using both the error message and
                    // the error code.
                    val message = requireContext().resolveMessage(state.message, state.code)
                    ToastAndModelHelpers.showToast(context, message)
                }
            }
            .subscribe()
        disposables.add(shareInfo)

        val motionMenuSubscribe = mViewModel.userCenterMotionMenuSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Entries split by position. Only an exact "up" goes to the top list; every other
                // value goes to the bottom list.
                val upList = arrayListOf<MotionMenu>()
                val downList = arrayListOf<MotionMenu>()
                it.forEach { res ->
                    if (res.position == "up") {
                        upList.add(res)
                    } else {
                        downList.add(res)
                    }
                }
                // An empty list hides its RecyclerView and does not replace the adapter's data, so
                // old entries stay in the adapter while hidden.
                if (upList.isNotEmpty()) {
                    mBinding.motionMenuUp.visibility = VISIBLE
                    motionMenuUpAdapter.setNewData(upList)
                } else {
                    mBinding.motionMenuUp.visibility = GONE
                }
                if (downList.isNotEmpty()) {
                    mBinding.motionMenuDown.visibility = VISIBLE
                    motionMenuDownAdapter.setNewData(downList)
                } else {
                    mBinding.motionMenuDown.visibility = GONE
                }
            }
        disposables.add(motionMenuSubscribe)

        // 监听周卡
        val weekCardSku = mWeekViewModel.cardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { card ->
                mBinding.headerView.accountCenterWeekCard.visibility =
                    if (card?.skuWrapper != null && card.cardList != null) {
                        VISIBLE
                    } else {
                        GONE
                    }
                card?.skuWrapper?.let { sku ->
                    card.cardList?.let { weekCard ->
                        val product = sku.product
                        mBinding.headerView.accountCenterWeekTitle.text = product.name
                        val str = product.name
                        val titleText = SpannableStringBuilder(str)
                        val timeStr = product.validDays.toString()
                        // Bolds and enlarges the first occurrence of validDays inside the name.
                        // For example, "7-Day Card" with validDays 7 gives s=0, e=1. If the number
                        // is not in the name, the title is left unstyled.
                        val s = str.indexOf(timeStr)
                        val e = s + timeStr.length
                        if (s >= 0) {
                            titleText.setSpan(
                                StyleSpan(Typeface.BOLD),
                                s,
                                e,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            titleText.setSpan(
                                AbsoluteSizeSpan(18, true),
                                s,
                                e,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        mBinding.headerView.accountCenterWeekTitle.text = titleText

                        // The price string from the sku wins when present. Otherwise product.price
                        // is treated as hundredths of a unit, so 499 with its currency is
                        // formatted from 4.99.
                        val price = sku.sku?.price ?: CollectionUtils.formatPrice(
                            product.price / 100f,
                            product.currency
                        )
                        val openAt = getString(R.string.purchase_sku_week_price, price)

                        val openAtText = SpannableStringBuilder(openAt)
                        // Bolds the price where it first appears in the localized "open at"
                        // string.
                        val openAtStart = openAt.indexOf(price)
                        val openAtEnd = openAtStart + price.length
                        openAtText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            openAtStart,
                            openAtEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        mBinding.headerView.accountCenterWeekPrice.text = openAtText

                        val dailyReceive = product.dailyReceive.toString()
                        val premium = product.premium
                        val strOffDes = getString(
                            R.string.purchase_sku_week_des,
                            premium,
                            dailyReceive
                        )
                        val offDesText = SpannableStringBuilder(strOffDes)
                        // premium and dailyReceive are each styled at their first occurrence in
                        // the description: white text at 13 dp. The second argument of
                        // AbsoluteSizeSpan makes the size dp-based, as with the 18 dp title
                        // number.
                        val openAtStart1 = strOffDes.indexOf(premium)
                        val openAtEnd1 = openAtStart1 + premium.length
                        offDesText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)),
                            openAtStart1,
                            openAtEnd1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        offDesText.setSpan(
                            AbsoluteSizeSpan(13, true),
                            openAtStart1,
                            openAtEnd1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        val openAtStart2 = strOffDes.indexOf(dailyReceive)
                        val openAtEnd2 = openAtStart2 + dailyReceive.length
                        offDesText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white)),
                            openAtStart2,
                            openAtEnd2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        offDesText.setSpan(
                            AbsoluteSizeSpan(13, true),
                            openAtStart2,
                            openAtEnd2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        mBinding.headerView.accountCenterWeekDes.text = offDesText
                        // The available text is filled with weekCard.days but is shown only when
                        // the status is not "unopen".
                        mBinding.headerView.accountCenterWeekAvliable.text =
                            getString(R.string.purchase_sku_week_avliable, weekCard.days)

                        // "unopen" shows the subscribe view and hides both the available days and
                        // claimed-today views. Any other status shows claimed-today and available
                        // days and hides subscribe.
                        if (weekCard.status == "unopen") {
                            mBinding.headerView.accountCenterWeekSubscribe.visibility = VISIBLE
                            mBinding.headerView.accountCenterWeekAvliable.visibility = GONE
                            mBinding.headerView.accountCenterWeekClaimedToday.visibility = GONE
                        } else {
                            mBinding.headerView.accountCenterWeekClaimedToday.text =
                                getString(R.string.purchase_sku_week_claimed)
                            mBinding.headerView.accountCenterWeekClaimedToday.visibility = VISIBLE
                            mBinding.headerView.accountCenterWeekSubscribe.visibility = GONE
                            mBinding.headerView.accountCenterWeekAvliable.visibility = VISIBLE
                        }
                    }
                }
            }
        disposables.add(weekCardSku)

        // Registered after all subscriptions, so a pay result that triggers a refresh is received
        // by an already-subscribed balance and user pipeline.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    /**
     * Adapts an ActOperation to BannerView. The view loads getImage as the picture, and getItem
     * returns the whole operation to the banner's click handling.
     */
    class BannerItem(val act: ActOperation) : BannerView.BannerEntity {
        override fun getItem(): Any {
            return act
        }

        override fun getImage(): String {
            return act.image
        }
    }

    /**
     * Draws the user only when logged in. The avatar is cropped to a circle, and the default
     * avatar is used while loading and on error.
     */
    private fun setUpUser(user: User) {
        if (RepositoryProvider.getUserId() > 0) {
            Glide.with(this).load(user.avatar)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_user_default)
                        .error(R.drawable.ic_user_default)
                        .circleCrop()
                        .dontAnimate()
                )
                .into(mBinding.headerView.accountCenterAvatar)
            // Shows the nickname only when user.id is positive and userType is 2; every other user
            // gets the welcome string.
            mBinding.headerView.accountCenterUserName.text = if (user.id > 0 && user.userType == 2) {
                user.nick
            } else {
                getString(R.string.mine_welcome)
            }

            // Balances are written straight from the user model's coin, premium and voucher
            // fields.
            mBinding.headerView.coinBalance.run {
                text = user.coin.toString()
            }
            mBinding.headerView.premiumBalance.run {
                text = user.premium.toString()
            }
            mBinding.headerView.voucherBalance.run {
                text = user.voucher.toString()
            }
        }
    }

    companion object {
        const val UNSET = 0
    }
}

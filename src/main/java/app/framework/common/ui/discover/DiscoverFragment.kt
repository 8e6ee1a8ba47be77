/*
 * Runs the discover screen: a header with sign-in, search and message buttons above a tab strip
 * and a pager of channels. onViewCreated wires the clicks, then subscribes on the main thread to
 * the MainViewModel streams for scroll position, badges and channels, and to the popup-act stream.
 * Only after that does it ask both view models to load their data, so each later emission drives
 * the UI. onResume may show a notification tip, and onStop stores the pager index with the channel
 * list. Subscriptions go into the base class's disposables, and the popup one is also held on its
 * own so it can end itself.
 */
package app.framework.common.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.sign.SignCenterPopup
import app.framework.common.widgets.MagicIndicatorPageListener
import app.ui.binding.MainFragmentBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util.dp
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.util.DateHelpers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import androidx.core.app.NotificationManagerCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.StatusBarUtils

class DiscoverFragment : BaseFragment<MainFragmentBinding>() {
    /**
     * Created lazily on childFragmentManager and the fragment's lifecycle. Its channels list is
     * replaced on every channelsSubject emission and is read back in onStop.
     */
    internal val featureAdapter: DiscoverPagerAdapter by lazy { DiscoverPagerAdapter(childFragmentManager, lifecycle) }
    /**
     * Kept apart from disposables so the popup subscription can dispose itself from inside its own
     * onNext, and again in onDestroyView.
     */
    private var popupActDisposable: Disposable? = null
    private val actViewModel: PopupActViewModel by lazy { ViewModelProvider(this, PopupActViewModel.Factory()).get(PopupActViewModel::class.java) }
    /**
     * Scoped to the activity rather than this fragment, so the same instance is shared with
     * anything else in that activity that asks for MainViewModel.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainFragmentBinding {
        return MainFragmentBinding.bind(inflater.inflate(R.layout.discover_frag, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupActDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarDarkMode(activity?.window, false)

        // The tip is considered only when the install day is not today and more than 86,400,000 ms
        // (24 hours) have passed since getLastNoticeTime. For example, a stored time of 0 always
        // passes the second test.
        if (!DateHelpers.isSameDay(ViewUtils.getInstallTime(requireActivity().applicationContext), System.currentTimeMillis())
            && mainViewModel.getLastNoticeTime() + 1000 * 60 * 60 * 24 < System.currentTimeMillis()
        ) {
            // Shown only while notifications are disabled for the app. This method does not record
            // the time itself.
            if (!NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()) {
                NoticeTipsDialog().show(childFragmentManager, "NoticeTipsDialog")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves the current page index together with the list it indexes, so the two stay paired
        // for getRealDiscoverChannelPosition.
        mainViewModel.setLastChannelId(mBinding.mainTypePager.currentItem, featureAdapter.channels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.imgMainSign.setOnClickListener(::onSignClick)
        mBinding.bgSearch.setOnClickListener(::onSearchClick)
        mBinding.imgMainMessage.setOnClickListener(::onMessageClick)
        mBinding.topPanel.addOnOffsetChangedListener(DiscoverAppBarListener(this))
        // The assets folder is set before setAnimation so the animation's images resolve from
        // lottie/. A repeat count of -1 loops forever.
        mBinding.imgMainSign.imageAssetsFolder = "lottie/"
        mBinding.imgMainSign.setAnimation("lottie_sign_state.json")
        mBinding.imgMainSign.repeatCount = -1
        disposables.addAll(
            mainViewModel.getPositionObservable().throttleFirst(1000, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // Only an emitted value of 1 re-expands the app bar. Any other value is ignored.
                if (it == 1) {
                    mBinding.topPanel.setExpanded(true)
                }
            }.subscribe(),
            mainViewModel.badgeSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                it.message?.run {
                    if (show) {
                        // For example, 150 unread shows "99+" and 12 shows "12".
                        if (unreadNum >= 99) {
                            mBinding.imgMainMessageRedDot.text = "99+"
                        } else {
                            mBinding.imgMainMessageRedDot.text = "$unreadNum"
                        }
                        mBinding.imgMainMessageRedDot.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the dot's layout space, so the header
                        // does not shift.
                        mBinding.imgMainMessageRedDot.visibility = View.INVISIBLE
                    }
                }
                // The sign animation runs if either multiparty or selfUpdate asks to show. A
                // missing part counts as false.
                var isShow = it.multiparty?.show ?: false
                it.selfUpdate?.run {
                    isShow = isShow || show
                }
                if (isShow) {
                    // Checking isAnimating keeps a repeated badge emission from restarting the
                    // loop.
                    if (!mBinding.imgMainSign.isAnimating) {
                        mBinding.imgMainSign.playAnimation()
                    }
                } else {
                    mBinding.imgMainSign.cancelAnimation()
                    // Rewinds to the first frame so the stopped icon shows its resting state.
                    mBinding.imgMainSign.progress = 0f
                }
            }.subscribe(),
            mainViewModel.channelsSubject.hide().observeOn(
                AndroidSchedulers.mainThread()
            ).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext {
                // toMutableList copies only the list, and the channel objects are shared. The
                // retitled items are therefore the same ones the adapter gets through it.
                val list = it.toMutableList()
                list.firstOrNull { channel -> channel.id == "home" }?.apply { title = getString(R.string.main_nav_discover) }
                list.firstOrNull { channel -> channel.id == "ranking" }?.apply { title = getString(R.string.home_title_ranking) }
                featureAdapter.channels = it
                featureAdapter.notifyDataSetChanged()
                // A fresh navigator and pager setup are built per emission. throttleFirst drops
                // any channel list that arrives within 500 ms after one has passed.
                CommonNavigator(requireContext()).apply {
                    adapter = DiscoverTabAdapter(this@DiscoverFragment)
                    leftPadding = 4.dp
                }.let { navigator ->
                    mBinding.mainTypeTab.navigator = navigator
                    mBinding.mainTypePager.run {
                        // Keeps one page on each side of the current one alive.
                        offscreenPageLimit = 1
                        registerOnPageChangeCallback(MagicIndicatorPageListener(mBinding.mainTypeTab))
                        adapter = featureAdapter
                        // Jumps without animation to the index the view model derives from the new
                        // list.
                        setCurrentItem(mainViewModel.getRealDiscoverChannelPosition(featureAdapter.channels), false)
                    }
                }
            }.subscribe()
        )
        popupActDisposable = actViewModel.popupActSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // Only the first popup act is handled; the subscription ends itself here.
                popupActDisposable?.dispose()
                // The subscription has already ended at this point. An act that arrives while the
                // fragment is not resumed is therefore dropped and not shown later.
                if (isResumed) {
                    val dialog = PopupActDialogFragment()
                    AnalyticsHolder.mFbLogger.logEvent(
                        "event_dialog_show",
                        bundleOf("position" to "main", "event_id" to it.id.toString())
                    )
                    dialog.mPopupAct = it
                    dialog.show(parentFragmentManager, "popup_act")
                    // Stored with updateTime in seconds, not milliseconds.
                    actViewModel.savePopupAct(it.copy(updateTime = System.currentTimeMillis() / 1000))
                }
            }.subscribe().also { disposables.add(it) }
        // Registered users are judged by registration time, guests by install time.
        var actType = 2
        val user = RepositoryProvider.currentUser
        // Results: 1 when registration or install falls on today, 0 for a guest installed earlier,
        // and 2 for an older registered user. regTime is in seconds, so it is scaled to
        // milliseconds before the check.
        if (user != null) {
            if (DateHelpers.isToday(user.regTime * 1000L)) {
                actType = 1
            }
        } else {
            val installTime = ViewUtils.getInstallTime(requireContext())
            actType = if (DateHelpers.isToday(installTime)) 1 else 0
        }
        // Both requests come after every subscription above is in place.
        actViewModel.addActsObserver(actType)
        mainViewModel.fetchDiscoverChannel()
    }

    private fun onSignClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        checkLoginAndRun(sourcePage = "home") {
            SignCenterPopup(requireActivity()).show()
        }
    }

    private fun onMessageClick(view: View) {
        checkLoginAndRun(sourcePage = "home") {
            NotificationActivity.launch(requireContext(), 2)
            AnalyticsHolder.mFbLogger.logEvent("featured_notification_click", bundleOf("position" to "featured"))
            AnalyticsHolder.mAnalytics.onFeaturedNotificationClick()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSearchClick(view: View) {
        SearchActivity.Launcher.launch(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /** A click on one of the header's views (sign-in, message, search), routed by its id. */
        @JvmStatic
        fun handleViewClick(fragment: DiscoverFragment, view: View) {
            // Ids other than these three are ignored.
            when (view.id) {
                R.id.img_main_sign -> fragment.onSignClick(view)
                R.id.img_main_message -> fragment.onMessageClick(view)
                R.id.bg_search -> fragment.onSearchClick(view)
            }
        }
    }
}

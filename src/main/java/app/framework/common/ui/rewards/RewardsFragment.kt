/*
 * Runs the rewards (mission) page. It fills a MissionController-backed list and subscribes to
 * several MissionViewModel streams on the main thread, turning each result into list updates,
 * dialogs and toasts. The controller's listeners either open LoginActivity with request code 111
 * or push values into view-model triggers, and the matching stream reports the outcome later. The
 * ad callbacks share pendingAdPlacement and progressDialog: an ad that cannot show yet is parked
 * until onLoadingStateChanged reports LOADED or FAILED. onViewCreated must run before those
 * callbacks, because it assigns the lateinit dialogs, helper and controller they use.
 */
package app.framework.common.ui.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.AdConfig
import app.framework.common.AdsBaseFragment
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.feedback.detail.FeedbackMenuListener
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.rewards.dialog.MissionAdsDialog
import app.framework.common.widgets.DefaultStateHelper
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import com.tapjoy.sdk.R as TapjoyR
import app.ui.binding.MissionListBinding
import app.dialog.LoadingDialog
import group.deny.ad.admob.AdManager
import group.deny.ad.admob.LoadingState
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.AndroidShareUtils
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.PointWall
import navigation.DeepLinkRouter
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import util.CollectionUtils

class RewardsFragment : AdsBaseFragment<MissionListBinding>(), ScreenAutoTracker {
    /**
     * Assigned at the end of the controller setup in onViewCreated; onAdConfigsLoaded and every
     * stream handler call into it afterwards.
     */
    lateinit var missionController: MissionController
    /**
     * Created in onViewCreated and reset by each actionResult emission, so another page can be
     * requested while the user scrolls.
     */
    lateinit var loadMoreListener: RewardsLoadMoreListener

    /**
     * Built on first access and scoped to this fragment, so the same MissionViewModel instance
     * backs every subscription made in onViewCreated.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            MissionViewModel.Factory()
        ).get(MissionViewModel::class.java)
    }
    /**
     * Separate from progressDialog. It covers offerwall opening and share-info loading, while
     * progressDialog covers check-in, claiming and pending ads.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }
    /**
     * Switches the missionStatus view between loading, content and error; it is tied to
     * viewLifecycleOwner in onViewCreated.
     */
    lateinit var stateHelper: DefaultStateHelper

    /**
     * Progress dialog
     */
    lateinit var progressDialog: LoadingDialog

    /**
     * User's available vouchers
     */
    var vouchers = 0

    /**
     * Whether the mission page should be reloaded on resume
     */
    var needsRefresh = false

    /**
     * Assigned only inside the point-wall block of onViewCreated, when pointWallData has an entry
     * with pointsType 1; pointWallListener reads it once Tapjoy reports connected.
     */
    lateinit var offerwallPlacement: TJPlacement
    /**
     * Set to true each time the user opens the point wall from the list.
     */
    var offerwallShown = false
    /**
     * Keyed by pointsAdsId, and its values are what the controller shows as point walls.
     */
    val pointWallPlacements = mutableMapOf<String, PointWall>()
    /**
     * Read once from the application scope and then cached by lazy: the points of the first
     * position whose type is 10. It is null when appScope, the list or a matching entry is
     * missing.
     */
    val pointWallData by lazy {
        val application = requireContext().applicationContext as MatrixApplication
        application.appScope?.positionList?.firstOrNull { it.type == 10 }?.points
    }
    /**
     * A blank value means no ad is waiting. It is filled only when showAd returned false and
     * cleared by onLoadingStateChanged.
     */
    var pendingAdPlacement = ""
    /**
     * Filled from the "check_in" ad config. Its reward becomes the points shown in the check-in
     * dialog, and 0 is used while it is null.
     */
    var checkInConfig: AdConfig? = null

    /**
     * Cursor for the activity list. It is replaced with info.lastId after each loaded page and
     * reset to empty after a successful login.
     */
    var lastActivityId = ""


    /**
     * Inflates mission_frag without attaching it to the container, as the fragment framework
     * attaches the returned root itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        return MissionListBinding.bind(inflater.inflate(R.layout.mission_frag, container, false))
    }

    override fun getAdPageNames(): ArrayList<String> {
        return CollectionUtils.newArrayList("")
    }

    /**
     * The "check_in" config is kept whole, while only configs with type 2 reach the list. For
     * example, {a: type 2, b: type 3} passes only a to setAds.
     */
    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        checkInConfig = configs["check_in"]

        val adsConfigs = configs.filterValues { it.type == 2 }
        val configList = ArrayList(adsConfigs.values)
        missionController.setAds(configList)

        // The tag matches the one used when adClickedListener shows the dialog, so an already open
        // ads dialog is refreshed with the same list.
        childFragmentManager.findFragmentByTag("MissionAdsDialog")?.let { dialog ->
            (dialog as MissionAdsDialog).controller.setData(configList)
        }
    }

    override fun onLoadingStateChanged(state: LoadingState) {
        // Acts only while the progress dialog is up for a parked placement, i.e. after an earlier
        // showAd call returned false; other loading events are ignored.
        if (progressDialog.isShowing && pendingAdPlacement.isNotBlank()) {
            when (state) {
                LoadingState.LOADED -> {
                    // Retries the parked placement now that an ad is loaded. Clearing the
                    // placement afterwards makes later LOADED events do nothing.
                    delegateFragmentAd().showAd(pendingAdPlacement, null)
                    pendingAdPlacement = ""
                    progressDialog.dismiss()
                }

                LoadingState.FAILED -> {
                    // Failure drops the parked placement and closes the dialog, so the user must
                    // tap again to retry.
                    ToastAndModelHelpers.showToast(requireContext(), getString(TapjoyR.string.failed_to_load))
                    pendingAdPlacement = ""
                    progressDialog.dismiss()
                }

                else -> Unit
            }
        }
    }

    override fun onAdShown(placement: String, scene: Int) {
        // Once the check-in reward ad is on screen, the success dialog it was started from is
        // closed, found by the tag used in the checkInResult handler.
        if (placement == "check_in") {
            childFragmentManager.findFragmentByTag("CheckInSuccessDialog")?.let { dialog ->
                (dialog as CheckInSuccessDialog).dismiss()
            }
        }
    }

    override fun getScreenUrl(): String {
        return "lottery"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash escape yields the literal key "$title" instead of a Kotlin string
        // template.
        return jsonOf("\$title", "lottery")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 111 is used by every login launch on this page, so any successful login
        // resets the activity cursor and reloads the whole page.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // Log-in success.
            stateHelper.showLoading()
            lastActivityId = ""
            viewModel.requestMissionPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the composite usable, so the next
        // onViewCreated can add new ones to it.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before reloading, so each opened daily task causes exactly one reload
        // on the next resume.
        if (needsRefresh) {
            needsRefresh = false
            stateHelper.showLoading()
            viewModel.requestMissionPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding
        with(binding) {

            binding.toolbar.inflateMenu(R.menu.mission_menu)
            // Toolbar menu taps are handled by FeedbackMenuListener with this fragment.
            binding.toolbar.setOnMenuItemClickListener(FeedbackMenuListener(this@RewardsFragment))

            // Progress dialog
            progressDialog = LoadingDialog(requireContext())

            // Status layout
            stateHelper = DefaultStateHelper(binding.missionStatus)
                .apply {
                    // Binding to the view lifecycle rather than the fragment keeps the helper from
                    // outliving the view it controls.
                    bindLifecycle(viewLifecycleOwner)
                    setErrorState(
                        getString(R.string.error_hint_text_common),
                        OnClickDispatcher(this@RewardsFragment, 23)
                    )
                }

            // Mission controller
            val missionController = MissionController().apply {
                // A positive user id counts as logged in; any other id sends the user to
                // LoginActivity instead of checking in.
                signListener = {
                    if (RepositoryProvider.getUserId() > 0) {
                        // Check in
                        progressDialog.message = getString(R.string.mission_checking_in)
                        progressDialog.show()
                        // The outcome arrives on checkInResult, whose handler dismisses this
                        // progress dialog.
                        viewModel.checkInTrigger.onNext(1)
                    } else {
                        // Log in
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "lottery")
                        startActivityForResult(intent, 111)
                    }
                }
                // Same login check as check-in. Before opening, it also requires an active Tapjoy
                // connection, otherwise it shows a toast.
                pointWallListener = {
                    if (RepositoryProvider.getUserId() > 0) {
                        if (!Tapjoy.isConnected()) {
                            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.rewards_points_failed))
                        } else {
                            // Offerwall
                            loadingDialog.show()
                            offerwallShown = true
                            // Ready content is shown at once, and requestContent still runs in
                            // both cases, so the next open has fresh content.
                            if (offerwallPlacement.isContentReady) {
                                offerwallPlacement.showContent()
                            }
                            offerwallPlacement.requestContent()
                        }
                    } else {
                        // Log in
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "lottery")
                        startActivityForResult(intent, 111)
                    }
                }
                // Tasks with status "hang_in_the_air" are started. Status "receive" claims the
                // reward, and other statuses are ignored.
                dailyListener = {
                    val action = it.action

                    if (RepositoryProvider.getUserId() > 0) {
                        // To complete.
                        when (it.status) {
                            "hang_in_the_air" -> {
                                try {
                                    // A non-empty link wins over url. Only when both are empty
                                    // does the action string decide between sharing and launching
                                    // an intent.
                                    if (it.link.isNotEmpty()) {
                                        // Click jump direct link
                                        DeepLinkRouter().openUrl(
                                            requireContext(),
                                            it.link,
                                            "lottery"
                                        )
                                    } else if (it.url.isNotEmpty()) {
                                        DeepLinkRouter().openUrl(
                                            requireContext(),
                                            it.url,
                                            "lottery"
                                        )
                                    } else {
                                        if ("share" == action) {
                                            // Share details arrive on the shareInfo stream, which
                                            // opens the share sheet and enqueues the benefit work.
                                            viewModel.getShareInfo()
                                            AnalyticsHolder.trackShare("")
                                        } else {
                                            // event trigger
                                            val intent = Intent(action)
                                            // Restricting the implicit intent to this app's
                                            // package means only this app's own components can
                                            // receive the action.
                                            intent.setPackage(requireContext().packageName)
                                            requireContext().startActivity(intent)
                                        }
                                    }
                                    // The page is reloaded on the next resume so the task's new
                                    // status shows. An exception thrown above skips this line, so
                                    // there is no reload.
                                    needsRefresh = true
                                } catch (e: Exception) {
                                }
                            }
                            "receive" -> {
                                // The claim result comes back on missionResult, which dismisses
                                // this dialog and marks the mission finished.
                                progressDialog.message = "Claiming reward"
                                progressDialog.show()
                                viewModel.missionIdTrigger.onNext(it.id)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Log in
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "lottery")
                        startActivityForResult(intent, 111)
                    }
                }
                // Status 2 only shows the activity-over toast. For any other status, a false
                // return from the router opens LoginActivity with request code 111.
                toActiveCenterListener = { status: Int, url: String ->
                    if (status != 2) {
                        val routerResult = DeepLinkRouter().openUrl(requireContext(), url, "lottery")
                        if (!routerResult) {
                            startActivityForResult(
                                Intent(
                                    requireContext(),
                                    LoginActivity::class.java
                                ), 111
                            )
                        }
                    } else {
                        ToastAndModelHelpers.showToast(requireContext(), getString(R.string.activity_is_over))
                    }
                }
                // Each tap builds a new dialog holding a copy of the given missions. Its
                // onAdClicked either shows the ad right away or parks the placement for
                // onLoadingStateChanged.
                adClickedListener = {
                    MissionAdsDialog().apply {
                        missions.clear()
                        missions.addAll(it)
                        onAdClicked = {
                            val delegate = this@RewardsFragment.delegateFragmentAd()
                            val placement = it.page
                            if (!delegate.showAd(placement, null)) {
                                pendingAdPlacement = placement
                                progressDialog.message = getString(R.string.brvah_loading)
                                progressDialog.show()
                            }
                        }
                    }.show(childFragmentManager, "MissionAdsDialog")
                }
            }
            // Inside this block the local val shadows the property, so the property must be set
            // explicitly for the callbacks outside onViewCreated.
            this@RewardsFragment.missionController = missionController

            val layoutManager = LinearLayoutManager(missionList.context)
            missionList.adapter = missionController.adapter
            missionList.layoutManager = layoutManager
            // Removing the item animator stops change animations when the controller rebinds rows.
            missionList.itemAnimator = null

            loadMoreListener = RewardsLoadMoreListener(
                this@RewardsFragment,
                missionList.layoutManager ?: LinearLayoutManager(missionList.context)
            )
            // Both scroll listeners stay attached for the view's lifetime. Load-more depends on
            // the flags that the actionResult handler sets.
            missionList.addOnScrollListener(loadMoreListener)
            missionList.addOnScrollListener(RewardsScrollListener())
            toolbar.setNavigationOnClickListener(ViewClickDispatcher(this@RewardsFragment, 19))

            missionRefresh.setOnRefreshListener(RewardsRefreshListener(this@RewardsFragment))

            // hide() exposes the stream without its source type, and observeOn moves every handler
            // below onto the main thread before touching views.
            val missionPage = viewModel.missionPage.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.missionRefresh.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            // Load successfully.
                            val page = it.data
                            if (page != null) {
                                val checkIn = page.checkIn
                                // Saved for the check-in dialog and analytics, which read it
                                // later, before the reloaded page replaces it.
                                vouchers = checkIn.vouchers.toInt()
                                missionController.setCheckIn(checkIn)
                                val info = page.mission
                                missionController.setDailyList(
                                    info.dailyList.filter { e -> e.tag.isEmpty() })
                                missionController.setOnceList(info.onceList.filter { e -> e.type != 1008 })
                            }
                            // Runs even when data is null, so a successful but empty page shows
                            // the content state, not an error.
                            stateHelper.showContent()
                        }
                        ResourceState.Loading -> {
                            stateHelper.showLoading()
                        }
                        is ResourceState.Error -> {
                            stateHelper.showError()
                            val errorMessage = DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            // The message comes from DataHelpers using the error's message and
                            // code.
                            stateHelper.setErrorMessage(errorMessage)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            val checkInResult = viewModel.checkInResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    progressDialog.dismiss()
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            // Check-in success dialog
                            val recommendData = it.data
                            if (recommendData != null) {
                                val userVouchers = vouchers
                                val title = getString(R.string.welfare_check_in_success_title)
                                val adManager = delegateFragmentAd().adManager
                                val adConfig = adManager.getAdConfigs()["check_in"]
                                // Availability is checked against the ad manager's own "check_in"
                                // config. With no config, the dialog is told there is no ad.
                                val hasAd = if (adConfig == null) false else adManager.isAdAvailable(adConfig.page)
                                val points = checkInConfig?.reward ?: 0
                                CheckInSuccessDialog().apply {
                                    this.day = userVouchers
                                    this.recommend = recommendData
                                    this.title = title
                                    this.isAdShown = hasAd
                                    this.points = points
                                    this.handAdPoint = {
                                        val delegate = this@RewardsFragment.delegateFragmentAd()
                                        if (!delegate.showAd("check_in", null)) {
                                            // Same parking pattern as the ads dialog:
                                            // onLoadingStateChanged shows the check-in ad once it
                                            // loads, or drops it on failure.
                                            pendingAdPlacement = "check_in"
                                            progressDialog.message =
                                                getString(R.string.brvah_loading)
                                            progressDialog.show()
                                        }
                                    }
                                }.show(childFragmentManager, "CheckInSuccessDialog")
                            }
                            // Update refresh
                            viewModel.requestMissionPage()
                            // The page reload is started before the check-in is marked, and the
                            // new page later overwrites the check-in data through setCheckIn.
                            missionController.markChecked()
                            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.welfare_check_in_success_text))

                            missionController.checkedDays
                            AnalyticsHolder.mFbLogger.logEvent("fb_mobile_level_achieved")
                            AnalyticsHolder.mAnalytics.onLevelUp()
                            // Read after markChecked. It is sent with the vouchers from the
                            // previously loaded page.
                            val checkedDays = missionController.checkedDays
                            val properties = JSONObject()
                            properties.put("days", checkedDays)
                            properties.put("vouchers", vouchers)
                            Analytics.sensorsApi?.track("check_in", properties)
                        }
                        is ResourceState.Error -> {
                            val errorMessage = DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            ToastAndModelHelpers.showToast(requireContext(), errorMessage)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            val missionResult = viewModel.missionResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    progressDialog.dismiss()
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            ToastAndModelHelpers.showToast(requireContext(), "Success")
                            // A null id falls back to 0 when the finished mission is marked.
                            missionController.markFinished(it.data ?: 0)
                        }
                        is ResourceState.Error -> {
                            val errorMessage = DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            ToastAndModelHelpers.showToast(requireContext(), errorMessage)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            val user = viewModel.userUpdate.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Keeps the check-in button in step with user updates that the view model
                    // emits outside the check-in flow.
                    missionController.updateCheckStatus(it.checkInStatus)
                }
                .subscribe()
            val finishMission = viewModel.finishMissionResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            // Ad rewards
                            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.mission_rewards_ad_success))
                            // Unlike the other result streams, this handler never dismisses a
                            // dialog; it only marks the mission with the returned id, or 0, as
                            // ready to claim.
                            missionController.markReady(it.data ?: 0)
                        }
                        is ResourceState.Error -> {
                            val errorMessage = DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            ToastAndModelHelpers.showToast(requireContext(), errorMessage)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            val shareInfo = viewModel.shareInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (val state = it.state) {
                        is ResourceState.Loading -> {
                            // The same loadingDialog is dismissed on both Success and Error; other
                            // states leave it as it is.
                            loadingDialog.show()
                        }
                        is ResourceState.Success -> {
                            loadingDialog.dismiss()
                            val data = it.data
                            if (data != null) {
                                AndroidShareUtils.shareText(
                                    requireContext(),
                                    data.title,
                                    data.desc,
                                    data.imageUrl,
                                    data.link
                                )
                                // Enqueued only once the share sheet has been requested with real
                                // data; a null payload just closes the dialog.
                                WorkEnqueuer.enqueueFinishBenefits()
                            }
                        }
                        is ResourceState.Error -> {
                            loadingDialog.dismiss()
                            val errorMessage = DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            ToastAndModelHelpers.showToast(context, errorMessage)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            val animTimer = viewModel.animating.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {}
                .subscribe()
            val activityResult = viewModel.actionResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Cleared on every emission, so the scroll listener may request again after a
                    // result of any kind.
                    loadMoreListener.setIsLoadMore(false)
                    when (it.state) {
                        ResourceState.Success -> {
                            val info = it.data
                            if (info != null) {
                                missionController.addActivities(info)
                                // The next page request continues from this id, which cursor
                                // exposes.
                                lastActivityId = info.lastId.toString()
                            }
                            stateHelper.showContent()
                        }
                        ResourceState.Empty -> {
                            // No more data
                            loadMoreListener.setHasMoreData(false)
                            missionController.showLoadMoreEnded()
                        }
                        is ResourceState.Error -> {
                            missionController.showLoadMoreFailed()
                        }
                        else -> Unit
                    }
                }
                .subscribe()
            // Every subscription made here is tied to the view and disposed together in
            // onDestroyView.
            disposables.addAll(
                missionPage,
                checkInResult,
                missionResult,
                user,
                finishMission,
                shareInfo,
                animTimer,
                activityResult
            )

            // Offerwall 激励式Offerwall
            Tapjoy.getPlacement("MissionLaunch", OfferwallPlacementListener(this@RewardsFragment))
                .apply {
                    // Content is requested only while Tapjoy is connected.
                    if (Tapjoy.isConnected()) {
                        requestContent()
                    }
                }

            // Point Wall Points
            pointWallData?.find { it.pointsType == 1 }?.let {
                // The placement id is both the Tapjoy placement name and the key in
                // pointWallPlacements.
                val wallPlacement = it.pointsAdsId
                offerwallPlacement = Tapjoy.getPlacement(
                    wallPlacement, OfferwallPlacementHandler(this@RewardsFragment)
                ).apply {
                    if (Tapjoy.isConnected()) {
                        requestContent()
                    }
                }
                pointWallPlacements[wallPlacement] = it
                // The controller receives every point wall collected so far; this block adds at
                // most one entry.
                missionController.setPointWall(pointWallPlacements.values.toList())
                // Scroll the list back to the top
                binding.missionList.scrollToPosition(0)
            }
        }
    }

    /** The page cursor of the activity list (the lastId of the page loaded last). */
    var cursor: String
        get() = lastActivityId
        set(value) {
            // Writes straight to lastActivityId, so the cursor and that field always hold the same
            // value.
            lastActivityId = value
        }
}

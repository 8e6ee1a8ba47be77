/*
 * Drives the screen shown after a book's last chapter, using an EndController-backed RecyclerView
 * and a view model built for the book id taken from the arguments. onViewCreated subscribes to
 * several EndViewModel subjects and to ScoreViewModel's score result, switches each to the main
 * thread, and turns every emission into controller updates, toasts, a loading dialog or a share
 * sheet. Taps on list items come back through one click listener keyed by numeric ids and become
 * view model requests or dialogs. The "read now" button opens the selected recommended book. Every
 * subscription goes into disposables3, which is cleared when the view is destroyed.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.gift.GiftCallback
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.showGiftAnimTips
import app.framework.common.widgets.showGiftAnimTipsByUrl
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.ReadEndFragmentBinding
import app.dialog.LoadingDialog
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.AndroidShareUtils
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.DedicatedCouponInfo
import app.reader.model.LastPageBookInfo
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * GiftCallback lets the gift dialogs opened from the list report success back here, and
 * ScreenAutoTracker supplies the screen name and properties for analytics.
 */
class EndFragment : BaseFragment<ReadEndFragmentBinding>(), GiftCallback, ScreenAutoTracker {

    companion object {
        /**
         * Used as the book id only when the fragment has no arguments bundle at all.
         */
        private const val EMPTY_ID = 0

        /**
         * Stores the id under "book_id", the same key mBookId reads, so a fragment built any other
         * way falls back to EMPTY_ID.
         */
        fun newInstance(bookId: Int) = EndFragment().apply { arguments = androidx.core.os.bundleOf("book_id" to bookId) }
    }

    /**
     * Scoped to this fragment. Its scoreResult decides whether the rating dialog appears after the
     * book info loads.
     */
    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory())[ScoreViewModel::class.java]
    }
    val mViewModel by lazy {
        // The factory receives mBookId, so the first access reads the arguments. It must not
        // happen before arguments are set.
        ViewModelProvider(this, EndViewModel.EndViewModelFactory(mBookId))[EndViewModel::class.java]
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()
        )[SensorsAnalyticsViewModel::class.java]
    }
    private val controller by lazy {
        EndController()
    }

    /**
     * A missing key inside a present bundle also yields 0, because Bundle.getInt defaults to 0.
     */
    private val mBookId: Int by lazy {
        arguments?.getInt("book_id") ?: EMPTY_ID
    }

    /**
     * Holds every subscription made in onViewCreated. clear() disposes them but keeps the
     * container usable, so a recreated view can add new ones.
     */
    private val disposables3 = CompositeDisposable()
    /**
     * Built lazily because requireContext() needs an attached fragment. It is first created when
     * the share request reports Loading2.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    /**
     * Assigned in onViewCreated. The error-state retry lambda reads it back, so it must be set
     * before that retry can run.
     */
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ReadEndFragmentBinding {
        // Inflates with attachToRoot false and lets the framework attach the view.
        return ReadEndFragmentBinding.bind(inflater.inflate(R.layout.read_end_fragment, group, false))
    }

    override fun getScreenUrl(): String {
        return "reader_end"
    }

    override fun getTrackProperties(): JSONObject {
        return jsonOf("\$title", "reader_end")
    }

    override fun onDestroyView() {
        // Subscriptions are dropped before the view goes away, so no later emission touches a
        // destroyed binding.
        disposables3.clear()
        super.onDestroyView()
    }

    /**
     * Called by the gift dialog after a monthly ticket vote and plays the ticket animation over
     * giftSuccessFrame.
     */
    override fun onMonthTicketUpdated(giftId: String) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTips(giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this@EndFragment)
        }
    }

    /**
     * The amount string goes to the URL-based animation variant instead of a drawable resource.
     */
    override fun onRewardPackSuccess(amount: String) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTipsByUrl(giftSuccessImage, amount, this@EndFragment)
        }
    }

    /**
     * The given id is passed where onMonthTicketUpdated passes a drawable resource.
     */
    override fun onVoteSuccess(id: Int) {
        mBinding.run {
            giftSuccessFrame.showGiftAnimTips(giftSuccessImage, id, this@EndFragment)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        // Bound to the view lifecycle, not the fragment's, so it follows the view created here.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)

            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows the loading state and requests both the book info and the
            // recommendations again; their results come back through the subscriptions below.
            setErrorState(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                mViewModel.getBookInfo()
                mViewModel.getBookRecommend()
            }
        }

        // Epoxy models are rendered through the controller's adapter. All controller.set… calls
        // below refresh this list.
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // book info
        disposables3.addAll(
            mViewModel.bookSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { book ->
                    mBinding.toolbar.title = getString(
                        if (book.status == 2)
                            R.string.status_text_finished
                        else
                            R.string.status_text_to_be_continue
                    )

                    // Content replaces the loading or error state only once a book arrives. A
                    // status of 2 picks the finished title, any other status the to-be-continued
                    // title.
                    mStateHelper.showContent()
                    controller.setBook(book)

                    // Every book emission starts a score lookup, and its result is handled by the
                    // scoreResult subscription further down.
                    mScoreViewModel.searchScore(mBookId)
                }
                .subscribe()
        )
        // last page info
        disposables3.addAll(
            mViewModel.lastPageSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { book ->
                    controller.setLastPageBookInfo(book)
                }
                .subscribe()
        )
        // dedicated info
        disposables3.addAll(
            mViewModel.clickSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { book ->
                    controller.setDedicatedData(book)
                }
                .subscribe()
        )
        // endpage books
        disposables3.addAll(
            mViewModel.endPageBooksSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    when (resource.state) {
                        // Success shows the read-now button and marks the first recommendation as
                        // selected.
                        ResourceState.Success -> {
                            mBinding.readNow.visibility = View.VISIBLE
                            // mapIndexed is used only for its side effect. For three books the
                            // flags become true, false, false.
                            resource.data?.mapIndexed { index, endPageBook ->
                                endPageBook.isSelected = index == 0
                            }
                            resource.data?.let {
                                controller.setRecommend(it)
                                // The first recommended book becomes the one the read-now button
                                // opens.
                                controller.setEndPageBook(it[0])
                                // Sensor data for position 0 with recommend id "10001". It is kept
                                // in the button's tag so the click handler can track it.
                                val g = ItemSensorData(it[0].bookId.toString(), 0, 0, recommendId = "10001")
                                mBinding.readNow.tag = g
                                // Starts the show timers for the displayed book and for
                                // recommendation group "10001" on this screen.
                                saViewModel.startOrCancelBookShowTimer(true, "reader_end", g)
                                saViewModel.startOrCancelRecommendShowTimer(
                                    "10001",
                                    0,
                                    "reader_end",
                                    true
                                )
                            }
                        }
                        // With no recommendations there is nothing for read-now to open, so the
                        // button is hidden.
                        ResourceState.Empty -> {
                            mBinding.readNow.visibility = View.GONE
                        }
                        is ResourceState.Error -> {
                            // Errors hide the button and toast a message built from the error's
                            // message and code.
                            mBinding.readNow.visibility = View.GONE
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }
                        else -> {

                        }
                    }
                }
        )
        // share info
        disposables3.addAll(
            mViewModel.couponSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is ResourceState.Loading2 -> {
                            // Loading2 comes from the share request started by click id 20. The
                            // dialog stays up until Success or Error dismisses it.
                            mLoadingDialog.show()
                        }
                        is ResourceState.Success -> {
                            // On success the returned title, description, image URL and link are
                            // handed to the system share flow.
                            mLoadingDialog.dismiss()
                            resource.data?.let {
                                AndroidShareUtils.shareText(
                                    requireContext(),
                                    it.title,
                                    it.desc,
                                    it.imageUrl,
                                    it.link
                                )
                                // The benefits work is enqueued here after share data arrives, and
                                // also directly in the click handler for id 20.
                                WorkEnqueuer.enqueueFinishBenefits()
                            }
                        }
                        is ResourceState.Error -> {
                            mLoadingDialog.dismiss()
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }
                        else -> {

                        }
                    }
                }
                .subscribe()
        )
        // like info
        disposables3.addAll(
            mViewModel.dedicatedCouponSubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is ResourceState.Error -> {
                            // Results of the like request: failures toast the server message, and
                            // Success toasts a fixed like_success string.
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }
                        ResourceState.Success -> {
                            ToastAndModelHelpers.showToast(requireContext(), resources.getString(R.string.like_success))
                        }
                        else -> {

                        }
                    }
                }
                .subscribe()
        )
        // prize
        disposables3.addAll(
            mViewModel.visibilitySubject.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is ResourceState.Success -> {
                            // A successful prize result lets the controller update its
                            // dedicated-coupon item.
                            controller.prizeSuccess()
                        }
                        is ResourceState.Error -> {
                            // Prize failures only toast; the controller is left unchanged.
                            ToastAndModelHelpers.showToast(
                                requireContext(),
                                DataHelpers.errorMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }
                        else -> {

                        }
                    }
                }
                .subscribe()
        )

        disposables3.addAll(
            mScoreViewModel.scoreResult.share()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        // The rating dialog opens only when the score result says the user has not
                        // scored the book. It is seeded with the storyDevelopment value from
                        // scoreInfo.
                        ResourceState.Success -> {
                            resource.data?.let { score ->
                                if (!score.isScore) {
                                    RateDialog.newInstance(
                                        mBookId,
                                        score.scoreInfo.storyDevelopment
                                    ).show(childFragmentManager, null)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                .subscribe()
        )

        // The ids match what the controller sends: 18 and 19 open gift dialogs, 20 shares, 21
        // follows, 22 handles the dedicated coupon, and 1 switches the selected recommendation.
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(id: Int, data: Any?, dataIndex: String?, sensorData: ItemSensorData?) {
                when (id) {
                    // gift
                    18 -> {
                        // The dialog opens only through checkLoginAndRun, with "reader_end" as the
                        // source page.
                        checkLoginAndRun(sourcePage = "reader_end") {
                            GiftsPackVoteFragmentDialog.newInstanceWithDefaults(
                                bookId = mBookId,
                                sourcePage = "reader_end",
                                bookGift = true
                            ).apply {
                                // Registers this fragment so the GiftCallback methods above play
                                // the success animation.
                                setOnSendGiftSuccessListener(this@EndFragment)
                            }.show(this@EndFragment.childFragmentManager, null)
                        }
                    }
                    // gift, type 2
                    19 -> {
                        // Same login gate as id 18, but the dialog is built through newInstance
                        // with explicit arguments instead of the defaults.
                        checkLoginAndRun(sourcePage = "reader_end") {
                            GiftsPackVoteFragmentDialog.newInstance(
                                mBookId,
                                2,
                                "reader_end",
                                true
                            ).apply {
                                setOnSendGiftSuccessListener(this@EndFragment)
                            }.show(this@EndFragment.childFragmentManager, null)
                        }
                    }
                    // share
                    20 -> {
                        // Only starts the request. The share sheet opens from the couponSubject
                        // subscription once data arrives.
                        mViewModel.getShareInfo()
                        AnalyticsHolder.trackShare("")
                        WorkEnqueuer.enqueueFinishBenefits()
                    }
                    // follow
                    21 -> {
                        // Toggles the follow state: a followStatus of 1 sends 0 (unfollow), and
                        // any other value sends 1.
                        if (data is LastPageBookInfo) {
                            val follow = if (data.followStatus == 1) {
                                0
                            } else {
                                1
                            }
                            mViewModel.follow(data.userId, follow)
                            // The controller is updated right after the request is issued, without
                            // waiting for a response.
                            controller.updateFollow(follow)
                        }
                    }
                    // dedicated coupon
                    22 -> {
                        if (data is DedicatedCouponInfo) {
                            // A claimed prize opens the coupon's book in the reader. Otherwise the
                            // prize is requested with the event and coupon ids.
                            if (data.isPrize) {
                                ReaderActivity.IntentLauncher.startWithEntrance(
                                    requireContext(),
                                    data.book.bookId,
                                    entrance = "reader_end",
                                    sourceType = "1"
                                )
                            } else {
                                mViewModel.getDedicatedCouponPrize(
                                    data.event.eventId,
                                    data.event.couponId
                                )
                            }
                        }
                    }
                    // pager
                    1 -> {
                        // dataIndex carries the tapped position as a string, and null falls back
                        // to 0. For "2", the third book becomes selected and shown, and its sensor
                        // data uses position 2.
                        controller.getRecommend()?.let { books ->
                            val position = dataIndex?.toInt() ?: 0
                            books.mapIndexed { index, endPageBook ->
                                endPageBook.isSelected = index == position
                            }
                            // The list is pushed back so the controller re-renders with the new
                            // selection flags.
                            controller.setRecommend(books)
                            controller.setEndPageBook(books[position])
                            val g = ItemSensorData(
                                books[position].bookId.toString(),
                                position,
                                position,
                                recommendId = "10001"
                            )
                            // Restarts the book show timer for the newly selected book. The button
                            // tag written in the Success branch is left as it was.
                            saViewModel.startOrCancelBookShowTimer(true, "reader_end", g)
                        }
                    }
                    else -> {
                        // nothing
                    }
                }
            }
        })

        // Read-now opens whichever book the controller holds as the end-page book. Nothing happens
        // when it returns null.
        disposables3.add(mBinding.readNow.clicks().doOnNext {
            controller.getEndPageBookId()?.let { bookId ->
                val currentChapterId =
                    if (!mBinding.recyclerView.canScrollVertically(1)) {
                        controller.getContinueChapterId() ?: 0
                    } else {
                        controller.getCurrentChapterId()
                    }

                ReaderActivity.IntentLauncher.startWithEntrance(
                    requireContext(),
                    bookId,
                    currentChapterId,
                    entrance = "reader_end",
                    sourceType = "1"
                )
                // The tag is written only when recommendations load successfully, so click
                // tracking uses that sensor data.
                if (mBinding.readNow.tag is ItemSensorData) {
                    with(mBinding.readNow.tag as ItemSensorData) {
                        Analytics.trackBookClick(indexInGroup, indexInPage, recommendId, "reader_end", bookId = this.bookId)
                    }
                }
            }
        }.subscribe())
    }
}

/*
 * Shows one book's detail screen: a grid list of book info, comments, recommendations, same-author
 * books and top fans, with read, add-to-library, gift, share, report and download actions. The
 * book id comes from the arguments in onAttach, before the view model that needs it is first
 * created. onViewCreated builds the toolbar, the list controller and the state helper, then
 * subscribes to the view models' streams, which feed each result into DetailController or a
 * handler object. onResume reloads score and detail data on every return to the screen, and screen
 * results from other activities trigger targeted refreshes.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.checkLoginOrRun
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.gift.GiftCallback
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.payment.UpToFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.BlurTransformation
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.showGiftAnimTips
import app.framework.common.widgets.showGiftAnimTipsByUrl

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding2.view.RxView
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import entity.Comment
import app.ui.binding.BookDetailBinding2
import app.dialog.LoadingDialog
import com.bumptech.glide.Glide
import group.deny.app.analytics.AnalyticsHolder
import group.deny.highlight.HighlightImpl

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import app.reader.model.Book
import app.reader.model.Recommend

import org.json.JSONObject

import app.util.StatusBarUtils
import result.ResourceState

class BookDetailFragment : UpToFragment<BookDetailBinding2>(4),
    GiftCallback,
    ScreenAutoTracker {
    lateinit var controller: DetailController
    var isReady: Boolean = false
    var counter: Int = 0
    var highlightHelper: HighlightImpl? = null
    var recommendData: Recommend? = null
    var bookInfo: Book? = null
    lateinit var stateHelper: DefaultStateHelper

    // 自定义dialog
    var reportDialog: BookInfringementReportDialog? = null

    /**
     * Holds the latest page of comments only: each emission of commentsSubject clears it and
     * refills it, so it never accumulates across pages.
     */
    internal val totalComments: MutableList<Comment> by lazy { mutableListOf<Comment>() }
    var bookId: String = ""

    /**
     * Bundle.getInt yields 0 when the key is absent, so 0 here means no recommend list to take
     * cached top books from.
     */
    internal val recommendId by lazy { arguments?.getInt("recommend_id") ?: 0 }
    internal val rankType by lazy { arguments?.getString("rank_type") ?: "" }
    /**
     * The getter is exposed to the JVM as sourcePageArgument(); a missing argument falls back to
     * "other", which is passed to every show-timer call.
     */
    @get:JvmName("sourcePageArgument") internal val sourcePage by lazy { arguments?.getString("source_page") ?: "other" }
    var pageTag: String = ""

    /**
     * Created on first access and parses bookId with toInt, so it must not be touched before
     * onAttach has stored a numeric id, or it throws NumberFormatException.
     */
    val mViewModel: BookDetailViewModel by lazy {
        val bookIdInt = bookId.toInt()
        val entryFactory = BookDetailViewModel.ViewModelFactory(bookIdInt)
        ViewModelProvider(this, entryFactory).get(BookDetailViewModel::class.java)
    }
    val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(
            this,
            ScoreViewModel.Factory()
        ).get(ScoreViewModel::class.java)
    }
    /**
     * Shown before share requests; the block-user and report subscriptions below dismiss it when
     * their results arrive.
     */
    val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(
            this,
            ReportBookViewModel.ReportBookViewModelFactory()
        ).get(ReportBookViewModel::class.java)
    }
    internal val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory2()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Attached in onResume and detached in onPause so that impressions are tracked only while the
     * screen is in front.
     */
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = BookDetailBinding2.bind(
        inflater.inflate(
            R.layout.book_detail_frag, container, false
        )
    )

    /**
     * The label is visible only for values from 1 to 99: for example 20 shows the discount text,
     * while 0 or 100 hide it and keep its space.
     */
    override fun onDownloadValueChanged(value: Int) {
        mBinding.upToText.text = getString(R.string.download_discount_off, value)
        val isOff = value in 1..99
        mBinding.upToText.isInvisible = !isOff
    }

    override fun onUpValueChanged(value: Int) {

    }

    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "details")
    }

    /**
     * Plays the gift animation, then reloads the top-three reward list so the new gift can appear
     * there.
     */
    override fun onVoteSuccess(giftImage: Int) {
        mBinding.giftSuccessFrame.showGiftAnimTips(
            mBinding.giftSuccessImage,
            giftImage, this
        )
        mViewModel.loadRewardTopThree()
    }

    /**
     * Plays the ticket animation and hands the new extension text to the controller for display.
     */
    override fun onMonthTicketUpdated(extension: String) {
        mBinding.giftSuccessFrame.showGiftAnimTips(
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num, this
        )
        if (extension != null) {
            controller.updateExtension(extension)
        }
    }

    override fun onRewardPackSuccess(giftTips: String) {
        mBinding.giftSuccessFrame.showGiftAnimTipsByUrl(
            mBinding.giftSuccessImage,
            giftTips, this
        )
    }

    /**
     * Only RESULT_OK results act; each request code maps to its own refresh, and any other code or
     * a cancelled result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 665 && resultCode == Activity.RESULT_OK -> {
                mViewModel.refreshBook(bookId)
            }
            requestCode == 777 && resultCode == Activity.RESULT_OK ->
                mViewModel.loadRewardTopThree()
            requestCode == 776 && resultCode == Activity.RESULT_OK ->
                mViewModel.refresh()
            // back from the login that the download button asked for
            requestCode == 666 && resultCode == Activity.RESULT_OK -> {
                mViewModel.refreshBook(bookId)
                ChapterDownloadActivity.start(
                    requireContext(),
                    bookId.toInt(),
                    0,
                    bookInfo?.name
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here, before any view callback, because the lazy view model and every bookId.toInt
        // call rely on it; a missing argument leaves it empty.
        bookId = arguments?.getString("book_id") ?: ""
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.chapterList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.chapterList)
        // Uses toIntOrNull with 0 as fallback, so an empty or non-numeric id does not throw here,
        // unlike the other conversions.
        mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
        mViewModel.refresh()
        StatusBarUtils.setStatusBarDarkMode(requireActivity().window, false)
        // Guarded because toInt on an empty id would throw.
        if (bookId.isNotEmpty()) {
            loadDownloadList(bookId.toInt(), true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, with the book id as content id.
        AnalyticsHolder.mFbLogger.logEvent(
            "fb_mobile_content_view",
            1.0,
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            )
        )
        // ensureView must run before ensureSubscribe: the subscribers use the lateinit controller
        // and stateHelper, and an early emission would otherwise find them uninitialized.
        ensureActionBar()
        ensureView()
        ensureListener()
        ensureSubscribe()
    }

    private fun ensureActionBar() {
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Asks the view model for report info; the reply arrives on reportInfoSubject and is
        // turned into a dialog by ReportDialogCallback.
        mBinding.reportButton.setOnClickListener {
            mViewModel.getReportInfo()
            AnalyticsHolder.mFbLogger.logEvent(
                "detail_report_click",
                bundleOf("position" to "title")
            )
            AnalyticsHolder.mAnalytics.onDetailReportClick("title")
        }
        mBinding.shareButton.setOnClickListener {
            mLoadingDialog.show()
            mViewModel.getShareInfo()
        }
        mBinding.downloadLayout.setOnClickListener {
            // If login is needed, the result comes back through onActivityResult with code 666,
            // which opens the same download screen.
            checkLoginOrRun(this, 666) {
                ChapterDownloadActivity.start(
                    requireContext(),
                    bookId.toInt(),
                    0,
                    bookInfo?.name
                )
            }
        }
        // Fills the header background with a blurred default cover, decoded at 90 by 120 pixels
        // before the blur is applied.
        Glide.with(mBinding.coverBgImage).asBitmap().load(R.drawable.default_cover).override(90, 120)
            .transform(BlurTransformation(requireActivity().applicationContext))
            .into(mBinding.coverBgImage)
    }

    private fun ensureView() {
        val detailController = DetailController()
        detailController.bookCommentMoreClick = MoreTipsHandler(this)
        detailController.setOnEpoxyItemClickedListener(BookDetailItemClickListener(this))
        // Visibility changes of book items start or cancel analytics show timers, tagged with the
        // source page.
        detailController.setOnBookItemVisibleChangeListener { visible, item ->
            saViewModel.startOrCancelBookShowTimer(visible, sourcePage, item)
        }
        detailController.setOnBookItemFullVisibleChangeListener { item, visible, index ->
            saViewModel.startOrCancelRecommendShowTimer(item, index, sourcePage, visible)
        }
        // A rank type takes precedence over a recommend id; with a recommend id of 12 the cache is
        // read under the key "12", and a missing entry leaves the top books unset.
        if (rankType.isNotBlank()) {
            BookDetailCache.cache.get(rankType)?.let { detailController.setTopBooks(it) }
        } else {
            if (recommendId != 0) {
                BookDetailCache.cache.get(recommendId.toString())?.let {
                    detailController.setTopBooks(it)
                }
            }
        }
        controller = detailController
        // An item counts as partly seen only once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.chapterList.apply {
            setItemViewCacheSize(20)
            // Four spans per row; the controller's span lookup decides how many of them each model
            // fills.
            val layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            mBinding.chapterList.layoutManager = layoutManager
            adapter = controller.adapter
            addItemDecoration(BookDetailSpacingDecoration())
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, layoutManager))
        }
        // The retry action on the error state reloads the book, and the helper follows the view
        // lifecycle rather than the fragment's.
        stateHelper = DefaultStateHelper(mBinding.listStatus).apply {
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            val msg = getString(R.string.something_went_wrong)
            setErrorState(msg) {
                mViewModel.refreshBook(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }
    }

    private fun ensureListener() {
        // Click subscriptions are kept in disposables with the stream subscriptions so they can be
        // disposed together.
        val read = RxView.clicks(mBinding.readButton).subscribe {
            ReaderActivity.start(requireContext(), bookId.toInt())
        }
        disposables.add(read)
        val add = RxView.clicks(mBinding.addLibraryLayout).subscribe {
            AddToLibraryAction(this)(Unit)
        }
        disposables.add(add)
        val send = RxView.clicks(mBinding.sendGiftLayout).subscribe {
            SendGiftAction(this)()
        }
        disposables.add(send)
    }

    private fun ensureSubscribe() {
        // hide() keeps the subject from being cast back and fed from here; observeOn moves each
        // result to the main thread, since every handler touches views.
        val blockUser = mReportBookViewModel.blockUserResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Dismisses the loading dialog and reloads the book before the callback reacts to
                // the block result.
                mLoadingDialog.dismiss()
                mViewModel.refreshBook(bookId)
                BlockUserCallback(this).invoke(it)
            }
        disposables.add(blockUser)

        val libraryFull = mViewModel.addToLibrarySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { LibraryFullHandler(this).invoke(it) }
            .subscribe()
        disposables.add(libraryFull)

        val book = mViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Stored before the controller update so later actions, such as opening the
                // download screen, have the book's name.
                bookInfo = it
                // Any book emission replaces the empty or error state with the list.
                stateHelper.showContent()
                controller.setBook(it)
            }
        disposables.add(book)

        val comment = mViewModel.commentsSubject.hide()
            .map { page -> page.items }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { comments ->
                totalComments.clear()
                totalComments.addAll(comments)
                controller.setComments(totalComments, totalComments.size)
            }
        disposables.add(comment)

        val recommend = mViewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recommendData = it
                controller.setRecommend(it)
            }
        disposables.add(recommend)

        val bookFav = mViewModel.favoriteSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Keeps the add-to-library button's selected state equal to the favorite flag.
                mBinding.addLibraryLayout.isSelected = it
                BookFavCallback(this).invoke(it)
            }
        disposables.add(bookFav)

        // Only Error states pass the filter; success is shown through bookSubject instead.
        val bookError = mViewModel.bookStateSubject.filter { it.state is ResourceState.Error }.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                stateHelper.showError()
            }
        disposables.add(bookError)

        val otherbooks = mViewModel.sameAuthorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                controller.setSameAuthorBooks(it)
            }
        disposables.add(otherbooks)

        val reportResult = mReportBookViewModel.chapterIssueResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLoadingDialog.dismiss()
                ReportResultHandler(this).invoke(it)
            }
        disposables.add(reportResult)

        val reportCommentResult = mReportBookViewModel.commentReportResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLoadingDialog.dismiss()
                ReportCommentResultHandler(this).invoke(it)
            }
        disposables.add(reportCommentResult)

        val voteResult = mViewModel.voteResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Rebuilds the list models before the handler reacts to the vote result.
                controller.requestModelBuild()
                VoteResultHandler(this).invoke(it)
            }
            .subscribe()
        disposables.add(voteResult)

        // Drops repeat taps for one second after a tap passes: taps at 0, 400 and 1200 ms trigger
        // votes at 0 and 1200 ms only.
        val clickVoteProofread = mViewModel.clickVoteProofread.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewModel.voteProofread(it.first, it.second)
            }
            .subscribe()
        disposables.add(clickVoteProofread)

        val shareInfo = mViewModel.shareInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ShareInfoHandler(this).invoke(it)
            }
            .subscribe()
        disposables.add(shareInfo)

        val rewardInfo = mViewModel.rewardTopThreeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setTopFans(it)
            }
            .subscribe()
        disposables.add(rewardInfo)

        val deleteMessage = mViewModel.deleteCommentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A deleted comment reloads the whole book, which brings back fresh comments
                // through commentsSubject.
                mViewModel.refreshBook(bookId)
            }
            .subscribe()
        disposables.add(deleteMessage)

        val extension = mViewModel.bookExtensionSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setBookExtension(it)
            }
            .subscribe()
        disposables.add(extension)

        val deleteResult = mViewModel.deleteCommentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { DeleteMessageHandler(this).invoke(it) }
            .subscribe()
        disposables.add(deleteResult)

        disposables.add(
            mScoreViewModel.scoreResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The score callback runs first, then the models are rebuilt so the list shows
                    // the new score.
                    ScoreCallback(this).invoke(it)
                    controller.requestModelBuild()
                }
                .subscribe()
        )
        disposables.add(
            mScoreViewModel.submitResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()
        )
        disposables.add(
            mViewModel.reportInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ReportDialogCallback(this).invoke(it)
                }
                .subscribe()
        )
    }

    /**
     * Returns the same binding the fragment uses through mBinding.
     */
    fun requireBinding() = mBinding

    companion object {
        const val DEFAULT_VALUE = 0

        /** The toolbar's back arrow: leaves the detail screen. */
        @JvmStatic
        fun onViewClick(fragment: BookDetailFragment, view: View) {
            fragment.requireActivity().onBackPressed()
        }
    }
}

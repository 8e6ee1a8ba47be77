/*
 * Runs the book reader screen and connects a paginated page view, a settings and menu panel, a
 * catalog and bookmark drawer, and ad slots to BookReaderViewModel. When a reader nears a chapter
 * edge, the page view calls mPageCallback, which asks the view model for the neighbouring chapter.
 * The view model answers on chapterReadySubject, and ensureSubscribe hands that chapter back to
 * the page view. Each turn comes back through readerEventListener, which updates the current
 * chapter, analytics, the catalog highlight and paragraph comment counts. mReady and
 * mChapterLoading gate timers, error states and repeated loads. onViewCreated wires views,
 * adapters, receivers and subscriptions in order; onDestroyView undoes them, while onResume and
 * onPause start and stop reading timers and save progress.
 */
package app.framework.common.ui.reader

import app.reader.model.AdConfig
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.WeekCardViewModel
import app.framework.common.ui.payment.UpToFragment
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.payment.dialog.RetainConfirmDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import util.CollectionUtils
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.mark.BookmarkAdapter
import app.framework.common.ui.reader_group.RewardsResultObserver
import app.framework.common.widgets.DefaultStateHelper
import io.reactivex.schedulers.Schedulers
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.OnBackPressedCallback
import app.framework.common.ui.settings.CommonTwoDialog
import app.ui.binding.ReaderFragBinding
import app.dialog.LoadingDialog
import entity.ReaderChapter
import com.jakewharton.rxbinding3.view.clicks
import app.framework.common.ui.download.ChapterDownloadActivity
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdDelegateListener
import group.deny.ad.admob.AdState
import group.deny.ad.admob.AdManager
import group.deny.ad.admob.LoadingState
import group.deny.ad.interstitial.InterstitialActivity
import group.deny.ad.interstitial.InterstitialAdMobActivity
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterPage
import group.deny.app.reader.ChapterReadyEvent
import group.deny.app.reader.PageCallback
import group.deny.app.util.ViewUtils
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.ReaderTheme
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import result.ResourceState
import page.PageLayout
import androidx.core.content.res.ResourcesCompat
import app.util.DimensionUtils
import app.util.dp
import preferences.PreferenceHolder
import typeset.TextTypesetter
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import app.util.StatusBarUtils

class ReaderFragment :
    UpToFragment<ReaderFragBinding>(3), OptionConfig.OnConfigChangedListener, ScreenAutoTracker,
    AdDelegateListener {

    /**
     * Scoped to the activity, so the week card state is shared with other fragments of the same
     * activity, not rebuilt per reader.
     */
    private val mWeekViewModel: WeekCardViewModel by lazy {
        ViewModelProvider(requireActivity(), WeekCardViewModel.Factory()).get(WeekCardViewModel::class.java)
    }

    // Once cleared, the next page change reports the chapter as read
    private var mChapterTracked: Boolean = true

    /**
     * A constant true, so both onPageChanged and onPageLoad bump pageTurnCounter on every call
     * they get.
     */
    private val mCountPageTurns = true

    /**
     * Built on first access, which is initPageView during onViewCreated, so mViewModel must be
     * reachable by then. The stored font index maps 1 to Lato and 2 to Libre Baskerville; any
     * other value, including 0, gives the system font.
     */
    private val mLayout: PageLayout by lazy {
        val optionConfig = OptionLoader.load(requireContext())
        // The same 1/2/other mapping appears in initPageView and, reversed, in onFontChanged; a
        // new font needs all three changed together.
        val types = when (mViewModel.readerPreferences.textFont) {
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
        val typeface = when (types) {
            TextFontType.LATO -> ResourcesCompat.getFont(requireContext(), R.font.lato_font)
            TextFontType.LIBRE -> ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
            else -> Typeface.DEFAULT
        }
        // getFont can return null when the font resource fails to load, so the default typeface
        // stands in rather than leaving the layout without one.
        optionConfig.updateTypeface(typeface ?: Typeface.DEFAULT)
        PageLayout(TextTypesetter(), optionConfig)
    }

    /**
     * Missing arguments give 0 for book and chapter ids, and both go straight into the
     * BookReaderViewModel factory.
     */
    private val mBookId: Int by lazy { arguments?.getInt(ARG_BOOK_ID) ?: 0 }
    private val mChapterId: Int by lazy { arguments?.getInt(ARG_CHAPTER_ID) ?: 0 }
    private val _addToLibrary: Boolean by lazy { arguments?.getBoolean(ARG_ADD_LIBRARY) ?: false }
    /**
     * The JVM getter is renamed, so this private property does not clash with another sourcePage
     * accessor on the JVM; a missing argument reports "other" as the source.
     */
    @get:JvmName("sourcePageArgument") private val sourcePage: String by lazy { arguments?.getString(ARG_SOURCE_PAGE) ?: "other" }
    private val sourcePosition: String? by lazy { arguments?.getString(ARG_SOURCE_POSITION) }
    private val _jumpCover: Boolean by lazy { arguments?.getBoolean(ARG_JUMP_COVER) ?: false }
    /**
     * Scoped to this fragment with the book and chapter ids from the arguments, so a new fragment
     * instance gets a fresh reader state while a configuration change keeps it.
     */
    private val mViewModel: BookReaderViewModel by lazy {
        ViewModelProvider(this, BookReaderViewModel.Factory(mBookId, mChapterId))
            .get(BookReaderViewModel::class.java)
    }
    private val _scoreViewModel: ScoreViewModel by viewModels { ScoreViewModel.Factory() }
    private val _issueViewModel: IssueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.IssueViewModelFactory()).get(IssueViewModel::class.java)
    }
    private val _readerConfigViewModel: ReaderConfigViewModel by lazy {
        ViewModelProvider(this, ReaderConfigViewModel.Factory()).get(ReaderConfigViewModel::class.java)
    }
    private val mReportViewModel: ReadingReportViewModel by lazy {
        ViewModelProvider(this).get(ReadingReportViewModel::class.java)
    }
    private val _rewardsViewModel: RewardsViewModel by lazy {
        ViewModelProvider(requireActivity(), RewardsViewModel.Factory()).get(RewardsViewModel::class.java)
    }
    /**
     * Used only by showPaymentSheet: requestAction runs when the sheet opens, and consumeAction is
     * read when it closes.
     */
    private val retainViewModel: RetainViewModel by lazy {
        ViewModelProvider(this, RetainViewModel.RetainViewModelFactory()).get(RetainViewModel::class.java)
    }

    /**
     * Delegates.observable runs on every assignment, including true to true. Only the first
     * change to true while resumed starts the report timer and mResumeTime; otherwise onResume
     * starts them.
     */
    private var mReady: Boolean by Delegates.observable(false) { _, old, ready ->
        if (ready && !old && isResumed) {
            // The first report comes after 5 seconds, then one every minute, as scheduled in
            // startReportTimer.
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            mResumeTime = System.currentTimeMillis()
        }
    }

    // Set when the catalog is opened so the list positions itself on the current chapter
    private var mLocateCurrent = true

    internal lateinit var mAdapter: CatalogAdapter
    lateinit var mBookmarkAdapter: BookmarkAdapter
    /**
     * Added inside doOnPreDraw in onViewCreated, so it is still uninitialized until the first
     * frame; finishWithAd checks isInitialized for that reason.
     */
    private lateinit var mAdsFragment: AdDelegateFragment
    lateinit var mStateHelper: DefaultStateHelper
    private lateinit var mCatalogStateHelper: DefaultStateHelper
    lateinit var mBookmarkStateHelper: DefaultStateHelper
    internal lateinit var mLoadingDialog: LoadingDialog

    /**
     * Holds the code from the last onAdShown; onAdPositionChanged refreshes the view model once
     * when it is above 0 and then resets it to 0.
     */
    private var mRefreshAfterAd: Int = 0
    private var mBottomAdConfig: AdConfig? = null
    private var mChapterEndAdConfig: AdConfig? = null
    /**
     * Id of the chapter the menu's next or previous buttons asked for; exposed through
     * targetChapterId.
     */
    private var mTargetChapterId = 0
    /**
     * Mirrors readerLoading's visibility through showChapterLoading; the menu's chapter buttons
     * return early while it is true, so a second tap cannot start a second open.
     */
    private var mChapterLoading = false
    /**
     * Wall-clock time of the last reading report; startReportTimer and its task reset it, and each
     * report sends the seconds since it.
     */
    private var mReportTime = 0L
    private var mReportTimer: Timer? = null
    /**
     * Start of the current resumed stretch; onPause turns it into the read duration sent to
     * analytics.
     */
    private var mResumeTime = 0L
    /**
     * Set by the first onPageLoad and sent with the read duration in onPause as whether the reader
     * moved at all.
     */
    private var mPageTurned: Boolean = false

    // Visible range of the catalog list (1-based) and its item count
    private var mFirstVisible = 0
    private var mLastVisible = 0
    internal var mItemCount = 0

    /**
     * Counts forward turns, but only those that pass the ad-available and not-end-page checks,
     * since the increment sits after them in a short-circuit condition.
     */
    private var mPageTurnCount = 0
    private var mFullscreenInterval = 0
    /**
     * With the defaults "4" and mFullscreenInterval 0, the divisor in onPageChanged is max(0, 1) =
     * 1, so every qualifying forward turn shows the fullscreen ad until configs arrive.
     */
    private var mFullscreenTriggerType = "4"

    /**
     * Last value from onLoadingStateChanged; nothing else in this class reads it.
     */
    private var mLoadingState: LoadingState = LoadingState.LOADING

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only touches mBinding
     * while the view exists.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // The battery level extra is passed through as a float, 0 when absent; no scale
                // extra is applied.
                mBinding.readerPageView.setBattery(intent.getIntExtra("level", 0).toFloat())
            } else if (Intent.ACTION_TIME_TICK == intent.action) {
                // ACTION_TIME_TICK comes once a minute, so the redraw keeps any clock drawn on the
                // page current.
                mBinding.readerPageView.refreshCurrentPage()
            }
        }
    }

    /**
     * Registered with the local broadcast manager in onViewCreated and removed in onDestroyView.
     */
    private val mPayResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // The refresh waits 500 ms on mHandler; onPause clears all of mHandler's
                // callbacks, so a pause inside that window drops the refresh.
                mHandler.postDelayed({ mViewModel.refresh() }, 500L)
            }
        }
    }

    /**
     * Posted 5 minutes after each onResume and removed in onPause, so the reward request only runs
     * after 5 unbroken resumed minutes.
     */
    internal val mReadTimeRunnable = Runnable { _rewardsViewModel.requestReadingReward() }

    internal val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fed by onNextEdge and throttled to one action per 500 ms in ensureSubscribe, so repeated
     * swipes past the last page run StartEndActionLambda once.
     */
    private val mStartEndAction = PublishSubject.create<Unit>()

    /**
     * Registered at construction, as the activity result API requires before the fragment is
     * created; any RESULT_OK reloads the reader.
     */
    internal val mActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            mViewModel.refresh()
        }
    }

    private val readerEventListener = object : BookPageView2.ReaderEventListener {
        // Runs after each completed turn. It moves the view model's current chapter, records the
        // read, may show a fullscreen ad, reports analytics, moves the catalog highlight and loads
        // paragraph comment counts for the new chapter.
        override fun onPageChanged(chapterId: Int, forward: Boolean) {
            val model = mViewModel
            val cache = model.chapterCache
            val cached = cache[chapterId.toString()]
            // A cached chapter becomes both current and reading. The end page only changes
            // mCurrentChapter, so onPause still saves progress against the last real chapter.
            if (cached != null) {
                model.mCurrentChapter = cached.chapter
                model.mReadingChapter = cached.chapter
            } else if (chapterId == model.endChapterId) {
                model.mCurrentChapter = ReaderChapter(
                    model.endChapterId,
                    "",
                    0,
                    cache[model.lastChapterId.toString()]?.chapter,
                    null,
                    "",
                    0,
                    -1
                )
            }
            // readChapterIds is the set of chapters read in this stretch; its size goes out with
            // the read duration in onPause.
            model.readChapterIds.add(model.mCurrentChapter.id)

            val currentId = mViewModel.currentChapter().id
            if (forward) {
                // Example: interval 5 with trigger "4" shows the ad on qualifying forward turns 5,
                // 10, 15; any other trigger type uses divisor 1, so every qualifying forward turn
                // shows it.
                if (mAdsFragment.isAdAvailable("reader_fullscreen_native") && currentId != mViewModel.endChapterId &&
                    ++mPageTurnCount % (if (mFullscreenTriggerType == "4") maxOf(mFullscreenInterval, 1) else 1) == 0
                ) {
                    val context = requireContext()
                    context.startActivity(
                        Intent(context, InterstitialActivity::class.java).apply {
                            putExtra("ad_page_key", "reader_fullscreen_native")
                        })
                }
            }
            // The end page is not a chapter, so it reports an end-page impression with its
            // recommendation instead of a chapter read.
            if (currentId != mViewModel.endChapterId) {
                trackChapterRead(currentId)
            } else if (mViewModel.bookEndInfo()?.recommendId?.isNotEmpty() == true) {
                Analytics.trackEndPageShow(
                    mBookId.toString(),
                    mViewModel.bookEndInfo()?.recommendId!!
                )
            }

            // The catalog row for this chapter is highlighted; notifyDataSetChanged redraws the
            // list for it.
            mAdapter.currentChapterId = currentId
            mAdapter.notifyDataSetChanged()
            // Counts already held in the view model are drawn at once; otherwise they are
            // requested, and the reply arrives through paragraphCommentsSubject.
            val comments = mViewModel.paragraphComments[currentId]
            if (comments != null) {
                updateParagraphComments(Pair(currentId, comments))
            } else {
                mViewModel.requestParagraphComments(currentId)
            }
            if (mCountPageTurns) {
                _readerConfigViewModel.pageTurnCounter.increase()
            }
        }

        override fun onPageTurnStart() {
        }

        override fun onPreviousEdge() {
            androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.message_reach_starting))
        }

        override fun onNextEdge() {
            // Only signals the subject; the work runs after ensureSubscribe's 500 ms throttle.
            mStartEndAction.onNext(Unit)
        }

        // Called for each page shown in a chapter and by onProgressChanged. It also drives the
        // menu's progress bar: with 12 pages, max becomes 11 and progress the 0-based page.
        override fun onPageLoad(index: Int, count: Int, chapterId: Int) {
            if (!mPageTurned) {
                mPageTurned = true
            }
            // Only a middle page counts as reading the chapter, because the first and last pages
            // are reached by turning through them. The flag is set again either way, so one
            // chapter is tracked at most once per clear.
            if (!mChapterTracked) {
                if (index != 0 && index != count - 1) {
                    trackChapterRead(chapterId)
                }
                mChapterTracked = true
            }
            mBinding.readerSetting.chapterProgress.run {
                max = count - 1
                progress = index
            }
            if (mCountPageTurns) {
                _readerConfigViewModel.pageTurnCounter.increase()
            }
        }

        // A long press or note on a paragraph opens its comment list; when the list closes, the
        // current chapter's paragraph counts are requested again, so the icons show new totals.
        override fun onNoteAdded(chapterId: Int, paragraph: Int) {
            val commentsListDialog = CommentFloatFragment.newInstance(
                5,
                mBookId,
                chapterId,
                mViewModel.currentChapter().chapterCode,
                paragraph
            )
            commentsListDialog.function = {
                mViewModel.requestParagraphComments(mViewModel.currentChapter().id)
            }
            commentsListDialog.onCountChanged = ParagraphCommentsCallback(this@ReaderFragment)
            commentsListDialog.show(childFragmentManager, "ParagraphCommentsIconListDialog")
            Analytics.trackParagraphCommentClick(
                mBookId.toString(),
                chapterId.toString(),
                paragraph.toString()
            )
        }
    }

    private val mMenuEventListener = object : ReaderSettingView.MenuEventListener {
        // The menu slider jumps straight to a page. Calling onPageLoad by hand keeps the progress
        // bar, read tracking and page-turn counter as they would be after a real turn.
        override fun onProgressChanged(progress: Int) {
            val pageView = mBinding.readerPageView
            pageView.currentChapter?.let { page ->
                page.selectPage(progress)
                val listener = readerEventListener
                val index = page.pageIndex
                val count = page.pageCount
                val chapterId = page.index
                listener.onPageLoad(index, count, chapterId)
                pageView.refreshCurrentPage()
                pageView.invalidate()
            }
        }

        // Next and previous differ only in which neighbour they pick. Both refuse during a load
        // and ask a guest to log in for a chapter with vip 1. Otherwise they open the chapter from
        // position 0 with the loading view shown.
        override fun onNextChapter() {
            if (mChapterLoading) return
            val next = mViewModel.currentChapter().next
            if (next == null) {
                androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.message_reach_ending))
                return
            }
            // getUserId 0 is treated as not logged in here and in mPageCallback, and login returns
            // through onActivityResult with request code 100.
            if (next.vip == 1 && RepositoryProvider.getUserId() == 0) {
                openLogin()
                return
            }
            showChapterLoading(true)
            mTargetChapterId = next.id
            mViewModel.openChapter(0L, mTargetChapterId, false)
        }

        override fun onAddToLibrary() {
            mBinding.readerAddToLibrary.isVisible = false
        }

        override fun onSettingsClick() {
            mBinding.readerSetting.setMoreLayout(true)
        }

        // The analytics value is taken before the switch, so leaving night mode reports "2" and
        // entering it reports "1"; leaving night returns to the configured day theme.
        override fun onModeClick() {
            val theme = mLayout.config.theme
            Analytics.trackReaderSetting("mode", if (theme.isNight()) "2" else "1")
            if (theme.isNight()) {
                mBinding.readerSetting.setTheme(mLayout.config.dayThemeId)
            } else {
                mBinding.readerSetting.setTheme("night_theme")
            }
        }

        override fun onPreviousChapter() {
            if (mChapterLoading) return
            val prev = mViewModel.currentChapter().prev
            if (prev == null) {
                androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.message_reach_starting))
                return
            }
            if (prev.vip == 1 && RepositoryProvider.getUserId() == 0) {
                openLogin()
                return
            }
            showChapterLoading(true)
            mTargetChapterId = prev.id
            mViewModel.openChapter(0L, mTargetChapterId, false)
        }

        override fun onCommentClick() {
            CommentFloatFragment.newInstance(
                2,
                mBookId,
                mViewModel.currentChapter().id,
                mViewModel.currentChapter().chapterCode,
                isNight = mLayout.config.isNightMode()
            ).show(childFragmentManager, "ChapterCommentsListDialog")
            Analytics.trackChapterCommentClick(
                mBookId.toString(),
                mViewModel.currentChapter().id.toString()
            )
        }

        // A missing catalog is requested without waiting, so on first open indexOfChapter finds
        // nothing, selects row 0, and the list fills when catalogSubject emits.
        override fun onCatalogClick() {
            if (mAdapter.isEmpty) {
                mViewModel.loadCatalog(false)
            }
            mAdapter.notifyDataSetChanged()
            val chapterId = mViewModel.currentChapter().id
            val position = indexOfChapter(chapterId)
            mAdapter.currentChapterId = chapterId
            mAdapter.notifyDataSetChanged()
            mBinding.readerCatalogList.setSelection(position)
            mLocateCurrent = true
            mBinding.readerDrawer.openDrawer(androidx.core.view.GravityCompat.START)
            toggleMenu()
        }
    }

    /**
     * Each change updates mLayout.config and then calls notifyChanged, which reaches this fragment
     * and the page view, both registered as listeners in initPageView.
     */
    private val mSettingChangeListener = object : ReaderSettingView.SettingChangeListener {
        override fun onLineChanged(index: Int, flag: Boolean) {
            // Index 0 gives 2 dp, 1 gives 10 dp, and anything else 6 dp; the default index 3 read
            // in initPageView falls into the 6 dp case.
            val result = (
                when (index) {
                    0 -> 2
                    1 -> 10
                    else -> 6
                }
            ).dp
            mLayout.config.updateLineSpacing(result)
            mLayout.config.notifyChanged()
            PreferenceHolder.mPreferences2.edit().putInt("line_index", index).apply()
        }

        override fun onFontChanged(textFont: TextFontType) {
            when (textFont) {
                TextFontType.LATO -> {
                    mLayout.config
                        .updateTypeface(ResourcesCompat.getFont(requireContext(), R.font.lato_font) ?: Typeface.DEFAULT)
                    Analytics.trackReaderSetting(
                        "font_style",
                        getString(R.string.lato)
                    )
                }

                TextFontType.LIBRE -> {
                    mLayout.config
                        .updateTypeface(ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font) ?: Typeface.DEFAULT)
                    Analytics.trackReaderSetting(
                        "font_style",
                        getString(R.string.libre_baskerville)
                    )
                }

                else -> {
                    mLayout.config
                        .updateTypeface(Typeface.DEFAULT)
                    Analytics.trackReaderSetting(
                        "font_style",
                        getString(R.string.system_default)
                    )
                }
            }
            mLayout.config.notifyChanged()
            // Stored as 1 for Lato, 2 for Libre Baskerville and 0 for the system font, the values
            // the mLayout initializer decodes.
            mViewModel.readerPreferences.textFont = when (textFont) {
                TextFontType.LATO -> 1
                TextFontType.LIBRE -> 2
                else -> 0
            }
        }

        override fun onFontSizeChanged(size: Int) {
            val fontSize = size
            // An unchanged size returns before notifyChanged, so no re-layout and no analytics
            // event happens.
            if (mLayout.config.textSize() == fontSize) return
            mLayout.config.updateTextSize(fontSize)
            mLayout.config.notifyChanged()
            Analytics.trackTextSize(fontSize.toString())
        }

        // Night themes also switch the menu to its night look and the outline to its night
        // background; onConfigChanged repaints the reader background through the same
        // notifyChanged.
        override fun onThemeChanged(themeId: String) {
            val theme = ReaderTheme.byId(themeId)
            mBinding.readerSetting.setNightTheme(theme.isNight())
            mLayout.config.updateTheme(theme)
            mLayout.config.notifyChanged()
            mBinding.readerOutline.setBackgroundResource(
                if (mLayout.config.theme.isNight()) {
                    R.drawable.background_reader_outline_night
                } else {
                    R.drawable.background_reader_outline_normal
                }
            )
            // Known theme ids report 1, 2, 3, 5 or 6 (night); any other id reports "4".
            val value = when (themeId) {
                "theme.1" -> "1"
                "theme.2" -> "2"
                "theme.3" -> "3"
                "theme.5" -> "5"
                "night_theme" -> "6"
                else -> "4"
            }
            Analytics.trackReaderSetting("theme", value)
        }

        override fun onBrightnessChanged(brightness: Int) {
            if (brightness == -1) {
                ViewUtils.setBrightness(requireActivity().window, -1)
            } else {
                ViewUtils.setBrightness(requireActivity().window, brightness)
            }
        }

        override fun onAnimationChanged(animation: Int) {
            mBinding.readerPageView.setAnimatorRender(animation)
            PreferenceHolder.mPreferences2.edit().putInt("flip_animation", animation).apply()
            // The stored value is 0-based while the event is 1-based: animation 0 reports "1".
            Analytics.trackReaderSetting("anim", (animation + 1).toString())
        }
    }

    private val mPageCallback = object : PageCallback {
        // Answers the page view's edge questions. At the last real chapter, end info means one
        // more page exists (the end page), so it is only the last page when there is none.
        override fun isLastPage(): Boolean {
            val chapter = mViewModel.currentChapter()
            val lastId = mViewModel.lastChapterId
            if (lastId != null && chapter.id == lastId) {
                return mViewModel.bookEndInfo() == null
            }
            return mViewModel.currentChapter().next == null
        }

        override fun loadPrevious() {
            // The shown loading view blocks a second request while a neighbouring chapter is still
            // loading.
            if (mBinding.readerLoading.isShown) return
            val chapter = mViewModel.currentChapter()
            val prev = chapter.prev
            if (prev != null) {
                if (prev.vip == 1 && RepositoryProvider.getUserId() == 0) {
                    openLogin()
                    return
                }
                showChapterLoading(true)
                mViewModel.getPreviousChapter(prev.id)
            } else if (chapter.id == mViewModel.endChapterId && mViewModel.lastChapterId != null) {
                showChapterLoading(true)
                mViewModel.getPreviousChapter(mViewModel.lastChapterId!!)
            }
        }

        // With no next chapter, the end page is built and shown only when the current chapter is
        // the book's last chapter.
        override fun loadNext() {
            if (mBinding.readerLoading.isShown) return
            val chapter = mViewModel.currentChapter()
            val next = chapter.next
            if (next != null) {
                if (next.vip == 1 && RepositoryProvider.getUserId() == 0) {
                    openLogin()
                    return
                }
                showChapterLoading(true)
                mViewModel.getNextChapter(next.id)
            } else {
                val lastId = mViewModel.lastChapterId
                if (lastId != null && chapter.id == lastId) {
                    showEndPage(true)
                }
            }
        }

        // The end page counts as first only when the book has no last chapter id to go back to.
        override fun isFirstPage(): Boolean {
            val chapter = mViewModel.currentChapter()
            return if (chapter.id == mViewModel.endChapterId) {
                mViewModel.lastChapterId == null
            } else {
                mViewModel.currentChapter().prev == null
            }
        }

        // Preloading stops short at locked chapters for guests, so no login opens during a
        // background fetch. At the book's end it prepares the end page without moving to it
        // (browse false).
        override fun preloadNext() {
            val next = mViewModel.currentChapter().next
            if (next != null) {
                if (next.vip == 1 && RepositoryProvider.getUserId() == 0) {
                    return
                }
                mViewModel.preloadChapter(next.id, 1)
            } else {
                showEndPage(false)
            }
        }
    }

    /**
     * Lock mode 0 unlocks the drawer while open; 1 locks it closed once shut, so it only opens
     * from the catalog button.
     */
    private val mDrawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            mBinding.readerDrawer.setDrawerLockMode(0)
        }

        override fun onDrawerClosed(drawerView: View) {
            mBinding.readerDrawer.setDrawerLockMode(1)
        }
    }

    /**
     * Screen properties for the analytics SDK's automatic screen tracking, both naming the screen
     * "reader".
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "reader")
        }
    }

    override fun getScreenUrl(): String {
        return "reader"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderFragBinding =
        ReaderFragBinding.bind(
            inflater.inflate(
                R.layout.reader_frag,
                container,
                false
            )
        )

    /**
     * Discounts from 1 to 99 are shown; 0, 100 and anything outside hide the label but keep its
     * space. A locked current chapter is reloaded so its price uses the new discount.
     */
    override fun onDownloadValueChanged(discount: Int) {
        mBinding.tvUpTo.text =
            getString(R.string.download_discount_off, discount)
        val hide = discount !in 1..99
        mBinding.tvUpTo.isInvisible = hide
        mViewModel.downloadDiscount = discount
        if (mViewModel.hasCurrentChapter() && mViewModel.currentChapter().vip == 1) {
            mViewModel.refresh()
        }
    }

    /**
     * Same as onDownloadValueChanged for single-chapter discounts, without a label.
     */
    override fun onUpValueChanged(discount: Int) {
        mViewModel.chapterDiscount = discount
        if (mViewModel.hasCurrentChapter() && mViewModel.currentChapter().vip == 1) {
            mViewModel.refresh()
        }
    }

    /**
     * A banner that loaded before this callback is resumed and moved into the container. It is
     * removed from the container first, so the container never holds two.
     */
    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        configs["chapter_end"]?.let {
            mChapterEndAdConfig = it
        }

        configs["reader_fullscreen_native"]?.let {
            mFullscreenInterval = it.interval
            mFullscreenTriggerType = it.advertisType.toString()
        }

        val holder = mAdsFragment.getAdState("reader_bottom")
        if (holder != null && holder is AdState.BannerAdEntry && holder.state == LoadingState.LOADED) {
            val adView = holder.adView
            if (adView != null) {
                adView.resume()
                mBinding.adContainer.removeAllViews()
                mBinding.adContainer.addView(adView)
            }
        }

        // The bottom slot shows only while a reader_bottom config exists; toggleMenu also reads
        // this field.
        mBottomAdConfig = configs["reader_bottom"]
        mBinding.adContainer.isVisible = mBottomAdConfig != null
        mBinding.adContainerParent.isVisible = mBottomAdConfig != null
    }

    override fun onAdViewStateChanged(loadingState: LoadingState) {}

    override fun onAdMediaStateChanged(loadingState: LoadingState) {}

    override fun onLoadingStateChanged(loadingState: LoadingState) {
        mLoadingState = loadingState
        mChapterEndAdConfig?.let { config ->
            if (config.nextAdIntervalTime <= 0 ||
                System.currentTimeMillis() - config.lastShowTime >= config.nextAdIntervalTime * 1000L
            ) {
                config.showNum
            }
        }
    }

    /**
     * A reload is owed after an ad shown with a positive code. Reaching the plug_screen position
     * closes the reader.
     */
    override fun onAdPositionChanged(page: String) {
        if (mRefreshAfterAd > 0) {
            mViewModel.refresh()
            mRefreshAfterAd = 0
        }

        if (page == "plug_screen") {
            requireActivity().finish()
        }
    }

    /**
     * The code is kept for onAdPositionChanged. The page is redrawn without its ad space.
     */
    override fun onAdShown(page: String, code: Int) {
        mRefreshAfterAd = code
        val pageView = mBinding.readerPageView
        pageView.setShowAd(false)
        mBinding.readerPageView.refreshCurrentPage()
    }

    /**
     * Only theme changes are handled here; the page view, registered as its own listener, handles
     * text and page changes.
     */
    override fun onConfigChanged(themeChanged: Boolean, textChanged: Boolean, pageChanged: Boolean) {
        if (themeChanged) {
            mAdapter.themeChanged = true
            mAdapter.notifyDataSetChanged()
            mBookmarkAdapter.notifyDataSetChanged()
            mBinding.readerBackground.background =
                mLayout.config.background(requireContext())
        }
    }

    /**
     * Order matters: the state helpers, bookmark adapter and page view come first, then mAdapter,
     * then ensureListener and ensureSubscribe, whose callbacks use mAdapter and the helpers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mWeekViewModel.requestWeekCard()
        ViewUtils.hideSystemBars(view)

        // On Android 9 and up the window draws into the short-edge cutout; initPageView offsets
        // the page by the status bar height for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                it.window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // The settings panel returns insets unchanged, so it does not apply its own padding for
        // the system bars.
        mBinding.readerSetting.setOnApplyWindowInsetsListener { _, insets -> insets }
        ensureToolbar()

        val vibrator = requireContext().getSystemService("vibrator") as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())
        // Deferred until before the first draw, when the fragment manager can take the child;
        // commitAllowingStateLoss does not throw if state was already saved.
        getView()?.doOnPreDraw {
            mAdsFragment = AdDelegateFragment()
            childFragmentManager.beginTransaction()
                .add(mAdsFragment, "AdDelegateFragment")
                .commitAllowingStateLoss()
        }

        mBookmarkAdapter = BookmarkAdapter()
        mBinding.readerBookmarkList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.readerBookmarkList.adapter = mBookmarkAdapter
        mBinding.tableContent.isSelected = true
        mBinding.tableMark.isSelected = false
        mBinding.readerDrawerClose.setOnClickListener { mBinding.readerDrawer.closeDrawers() }
        mBinding.readerAddToLibrary.setOnClickListener { mViewModel.addToLibrary() }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a later view
        // adds it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, mBackPressedCallback)

        val stateHelper = DefaultStateHelper(mBinding.readerStatus)
        stateHelper.setEmptyState(
            R.drawable.img_reader_empty_state,
            getString(R.string.reader_empty_text_book_not_exists)
        )
        // Each error state's retry shows loading and repeats the request that failed: refresh for
        // the book, loadCatalog(true) for the catalog, requestBookmarks for bookmarks.
        stateHelper.setErrorState(getString(R.string.reader_error_text_open_book_failed)) {
            mStateHelper.showLoading()
            mViewModel.refresh()
        }
        stateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper = stateHelper

        val catalogStateHelper = DefaultStateHelper(mBinding.readerCatalogStatus)
        catalogStateHelper.setEmptyState(
            R.drawable.ic_reader_menu_left_empty,
            getString(R.string.reader_empty_text_catalog_is_empty)
        )
        catalogStateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            mCatalogStateHelper.showLoading()
            mViewModel.loadCatalog(true)
        }
        catalogStateHelper.bindLifecycle(viewLifecycleOwner)
        mCatalogStateHelper = catalogStateHelper

        val bookmarkStateHelper = DefaultStateHelper(mBinding.readerBookmarkStatus)
        bookmarkStateHelper.setEmptyState(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        bookmarkStateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            mBookmarkStateHelper.showLoading()
            mViewModel.requestBookmarks()
        }
        bookmarkStateHelper.bindLifecycle(viewLifecycleOwner)
        mBookmarkStateHelper = bookmarkStateHelper

        // A tap opens the bookmark and closes the drawer; a long press deletes it, and returning
        // true consumes the press.
        mBookmarkAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.openBookmark(mBookmarkAdapter.data[position])
            mBinding.readerDrawer.closeDrawers()
        }
        mBookmarkAdapter.setOnItemLongClickListener { _, _, position ->
            mViewModel.deleteBookmark(mBookmarkAdapter.data[position])
            true
        }

        initPageView()

        // The catalog adapter shares mLayout.config for its theme; onConfigChanged marks it
        // themeChanged on theme switches.
        mAdapter = CatalogAdapter(requireContext(), mLayout.config)
        mBinding.readerCatalogList.adapter = mAdapter

        // Battery changes and minute ticks only come to registered receivers, so the page's
        // battery and time update only while the view is alive.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        requireContext().registerReceiver(batteryReceiver, filter)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mPayResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        // Visibility is set from configs already held, before onAdConfigsLoaded sets it again from
        // the fresh ones.
        val bottomAdConfig = AdManager.instance.getAdConfigs()["reader_bottom"]
        mBinding.adContainer.isVisible = bottomAdConfig != null
        mBinding.adContainerParent.isVisible = bottomAdConfig != null

        ensureListener()
        ensureSubscribe()
        _scoreViewModel.searchScore(mBookId)
    }

    private fun ensureToolbar() {
        // throttleFirst takes the first tap and drops any more within 300 ms; guests are sent to
        // login before downloading.
        val download = mBinding.readerDownload.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            if (RepositoryProvider.getUserId() == 0) {
                openLogin()
            } else {
                mViewModel.downloadBook()
            }
        }
        disposables.add(download)

        val bookmark = mBinding.readerMenuMoreBookmark.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            mViewModel.addBookmark(mBinding.readerPageView.currentPosition)
        }
        disposables.add(bookmark)

        val more = mBinding.readerMenuMore.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            showMoreDialog()
        }
        disposables.add(more)
    }

    /**
     * Each setting panel control is primed from the stored config or preferences, so the panel
     * opens showing what the page already uses.
     */
    private fun initPageView() {
        // The cutout height is set before the layout reaches the page view, so the first typeset
        // already leaves room for the status bar.
        mLayout.config.updateCutoutHeight(StatusBarUtils.getStatusBarHeight())
        mBinding.readerPageView.layout = mLayout
        mBinding.readerOutline.setBackgroundResource(
            if (mLayout.config.theme.isNight()) {
                R.drawable.background_reader_outline_night
            } else {
                R.drawable.background_reader_outline_normal
            }
        )
        mBinding.readerBackground.background = mLayout.config.background(requireContext())
        // Both listeners are added here and not removed in onDestroyView.
        mLayout.config.addListener(this)
        mLayout.config.addListener(mBinding.readerPageView)

        mBinding.readerPageView.setOnChapterEndDrawableClickListener { }
        // The start-read button moves to the current chapter's next one; nothing happens without
        // one.
        mBinding.readerPageView.setOnStartReadClickListener {
            mViewModel.currentChapter().next?.let {
                mViewModel.openChapter(0L, it.id, false)
            }
        }
        mBinding.readerPageView.setOnUnlockChapterClickListener({
            mViewModel.unlockChapter(mViewModel.currentChapter().id)
        }, { on ->
            // The chapter shown is bought; with the auto-unlock check on, the paid chapters that follow as they open.
            mViewModel.autoSubscribe = on
            mViewModel.unlockChapter(mViewModel.currentChapter().id)
        }, { showPaymentSheet() }) {
            // The bulk unlock opens the book's unlock and download list at the chapter shown.
            DownloadChapterAction(this)()
        }

        mBinding.readerSetting.setBrightness(true)
        mBinding.readerSetting.setMoreLayout(false)
        mBinding.readerSetting.setTheme(mLayout.config.theme())
        mBinding.readerSetting.setNightTheme(mLayout.config.isNightMode())
        // A missing line_index preference reads as 3, which onLineChanged maps to 6 dp spacing.
        mBinding.readerSetting.setLineIndex(PreferenceHolder.mPreferences2.getInt("line_index", 3))
        val animation = PreferenceHolder.mPreferences2.getInt("flip_animation", 0)
        mBinding.readerPageView.setAnimatorRender(animation)
        mBinding.readerSetting.setAnimation(animation)
        mBinding.readerSetting.setTextSize(mLayout.config.textSize())
        mBinding.readerSetting.setTextFont(
            when (mViewModel.readerPreferences.textFont) {
                1 -> TextFontType.LATO
                2 -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            }
        )
    }

    /**
     * The drawer has two tabs; the catalog tab only swaps visibility, while the bookmark tab also
     * requests bookmarks, whose result fills mBookmarkAdapter in ensureSubscribe.
     */
    private fun ensureListener() {
        val tabContent = mBinding.tableContent.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            mBinding.tableContent.isSelected = true
            mBinding.tableMark.isSelected = false
            mBinding.readerCatalogStatus.isVisible = true
            mBinding.readerBookmarkStatus.isVisible = false
        }
        disposables.add(tabContent)

        val tableMark = mBinding.tableMark.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            mBinding.tableContent.isSelected = false
            mBinding.tableMark.isSelected = true
            mBinding.readerCatalogStatus.isVisible = false
            mBinding.readerBookmarkStatus.isVisible = true
            mViewModel.requestBookmarks()
        }
        disposables.add(tableMark)

        // The toolbar's back arrow goes through finishWithAd and skips the library prompt of
        // mBackPressedCallback.
        mBinding.readerToolbar.setNavigationOnClickListener {
            finishWithAd()
        }
        mBinding.readerPageView.setOnMenuAreaClick {
            toggleMenu()
        }
        mBinding.readerStatus.setOnClickListener { }
        // Locate uses indexOfChapter, so a chapter missing from the catalog jumps to row 0.
        mBinding.readerCatalogLocate.setOnClickListener {
            mBinding.readerCatalogList.setSelection(indexOfChapter(mViewModel.currentChapter().id))
        }
        mBinding.readerCatalogBottom.setOnClickListener {
            mBinding.readerCatalogList.setSelection(mAdapter.count - 1)
        }
        mBinding.readerCatalogTop.setOnClickListener {
            mBinding.readerCatalogList.setSelection(0)
        }
        // Tapping the current chapter only closes the drawer; another chapter opens from its start
        // with the loading view shown.
        mBinding.readerCatalogList.setOnItemClickListener { _, _, position, _ ->
            val chapter = mAdapter.chapters[position]
            if (chapter.chapterId != mViewModel.currentChapter().id) {
                showChapterLoading(true)
                mViewModel.openChapter(0L, chapter.chapterId, false)
            }
            mBinding.readerDrawer.closeDrawers()
        }
        // The scroll listener keeps the visible range fields current for shouldShowScrollDown,
        // currentPageIndex and mItemCount.
        mBinding.readerCatalogList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
                // Example: firstVisibleItem 10 with 10 visible rows gives mFirstVisible 11 and
                // mLastVisible 20, both 1-based.
                mFirstVisible = firstVisibleItem + 1
                mLastVisible = firstVisibleItem + visibleItemCount
                mItemCount = totalItemCount
                if (mLocateCurrent && totalItemCount > 0) {
                    mLocateCurrent = false
                }
                // The scroll button choice needs a current chapter to measure against, so it waits
                // until one is set.
                if (mViewModel.hasCurrentChapter()) {
                    showScrollButton(shouldShowScrollDown())
                }
            }
        })
        // The root consumes every touch, so taps do not fall through to views beneath the reader.
        requireView().setOnTouchListener { _, _ -> true }
        requireView().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ViewUtils.hideSystemBars(requireView())
            }
        }
        mBinding.readerChapterComment.setOnClickListener {
            mMenuEventListener.onCommentClick()
        }
        mBinding.readerPageView.setReaderEventListener(readerEventListener)
        mBinding.readerPageView.setCallback(mPageCallback)
        mBinding.readerSetting.setMenuEventListener(mMenuEventListener)
        mBinding.readerSetting.setSettingChangeListener(mSettingChangeListener)
        mBinding.readerDrawer.addDrawerListener(mDrawerListener)

        // Download work for this book is tagged with its id, so any change redraws the catalog's
        // download marks.
        WorkEnqueuer.observeWorkInfoByTag(mBookId.toString()).observe(viewLifecycleOwner) {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each view model subject is observed on the main thread and the subscription kept in
     * disposables, which onDestroyView clears.
     */
    private fun ensureSubscribe() {
        val chapterUnlocked = mViewModel.chapterUnlockedSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        val shield = mViewModel.shieldSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        val reportChapterResult = mViewModel.reportChapterSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.message_report_succeed))
            }
        val libraryFull = mViewModel.libraryFullSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { full ->
                if (full) {
                    mBinding.readerAddToLibrary.isVisible = false
                }
            }
            .subscribe()
        // sample passes only the latest id set per 500 ms window, so a burst of unlocks redraws
        // the catalog once.
        val subscribeIds = mViewModel.subscribeIdsSubject.hide()
            .sample(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { SubscribeIdsHandler(this)(Unit) }
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        // Any page state ends the loading view; an error only replaces the page with the error
        // state before the first chapter is ready.
        val pageState = mViewModel.pageStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showChapterLoading(false) }
            .doOnNext { if (it.state is ResourceState.Error && !mReady) mStateHelper.showError() }
            .subscribe()
        val book = mViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBinding.readerToolbar.title = it.name }
            .doOnNext { mBinding.readerPageView.setCoverItem(it) }
            .subscribe()
        val bookFreeInfo = mViewModel.bookFreeInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        val catalog = mViewModel.catalogSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.chapters.clear(); mAdapter.chapters.addAll(it) }
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        // readChapterIds is updated before observeOn, on the thread that emits; the rest runs on
        // the main thread, and mReady set to true may start the report timer.
        val chapterReady = mViewModel.chapterReadySubject.hide()
            .doOnNext { event -> mViewModel.readChapterIds.add(event.chapterId) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { event ->
                showChapterLoading(false)
                mReady = true
                mBinding.readerPageView.setChapter(event)
                // The end page opened is the chapter shown from then on: the next turn reaches the book's edge.
                if (event.chapter == null && event.browse) readerEventListener.onPageChanged(event.chapterId, true)
            }
            .subscribe()
        val paragraphCommentsReady = mViewModel.paragraphCommentsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateParagraphComments(it) }
            .subscribe()
        val subscribeBookResult = mViewModel.subscribeBookResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mViewModel.refresh() }
            .subscribe()
        val readLog = mViewModel.readLogSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ReadLogLambda(this)(it) }
            .subscribe()
        val report = mReportViewModel.actionSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ReportLambda(this)(it) }
            .subscribe()
        val unlocking = mViewModel.unlockingSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // A payment request opens the payment sheet; showPaymentSheet ignores it while one is
        // already showing.
        val payment = mViewModel.paymentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showPaymentSheet() }
        disposables.add(payment)
        val rewardsResult = _rewardsViewModel.rewardsResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { true }
            .subscribe(RewardsResultObserver(this))
        val cachedIds = mViewModel.cachedIdsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        // No observeOn here, so StartEndActionLambda runs on the emitting thread, the main thread
        // of onNextEdge.
        val startEndAction = mStartEndAction.hide()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .doOnNext {
                StartEndActionLambda(this)(Unit)
            }
            .subscribe()
        // The last step keeps mInLibrary for the back press; when the user chose to add on
        // leaving, the first emission that reports the book as in the library closes the reader.
        val bookInLib = mViewModel.bookInLibSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inLibrary -> mBinding.readerAddToLibrary.isVisible = !inLibrary }
            // A link that says auto_add_library (a deferred link) puts the book on the shelf.
            .doOnNext { BookInLibHandler(this)(it) }
            .doOnNext { inLibrary -> mInLibrary = inLibrary; if (inLibrary && mLeaving) finishWithAd() }
            .subscribe()
        val reportResult = _issueViewModel.chapterIssueSubject.hide()
            .doOnNext { }
            .subscribe()
        // Loading shows on the main thread, then the list is filtered to this book on the io
        // scheduler and comes back for the adapter. Results without data are dropped, so loading
        // stays shown for them.
        val bookmark = mViewModel.bookmarkSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBookmarkStateHelper.showLoading() }
            .observeOn(Schedulers.io())
            .filter { it.data != null }
            .map { it.data!! }
            .map { list -> list.filter { it.bookId == mBookId } }
            .map { it.toMutableList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBookmarkAdapter.setNewData(it) }
            // As BookmarkStateHandler does: the list shows once it is in, the empty state without one.
            .doOnNext { if (it.isEmpty()) mBookmarkStateHelper.showEmpty() else mBookmarkStateHelper.showContent() }
            .subscribe()

        // payment was already added on its own, so every subscription here ends up in disposables.
        disposables.addAll(
            chapterUnlocked, libraryFull, subscribeIds, catalog, book, bookFreeInfo, pageState,
            chapterReady, subscribeBookResult, readLog, report, unlocking, rewardsResult, cachedIds,
            startEndAction, paragraphCommentsReady, bookInLib, reportResult, bookmark,
            reportChapterResult, shield
        )
    }

    /**
     * Status bar icons are set to their light style each time the reader comes back.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarDarkMode(activity?.window, false)
        // Before the first chapter is ready, onResume skips the timer and analytics, and the
        // mReady observer starts them later.
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            val model = mViewModel
            // The read set shrinks to the current chapter, so each resumed stretch counts from
            // where the reader is.
            val ids = model.readChapterIds
            if (ids.size > 0) {
                ids.clear()
                ids.add(model.mCurrentChapter.id)
            }

            mResumeTime = System.currentTimeMillis()
            Analytics.trackReaderOpen(
                mBookId.toString(),
                sourcePage,
                mViewModel.trackSource,
                sourcePosition
            )
        }

        mHandler.postDelayed(mReadTimeRunnable, 300000L)
    }

    /**
     * Stopping the timer sends the last partial report. With a reading chapter, the duration and
     * progress are sent and saved, then a history push is queued. The page config is saved
     * whatever the state.
     */
    override fun onPause() {
        super.onPause()
        stopReportTimer()
        if (mReady) {
            val chapter = mViewModel.mReadingChapter
            if (chapter != null) {
                val duration = System.currentTimeMillis() - mResumeTime
                val chapterId = chapter.id
                // Example: the chapter at index 4 of a 10-row catalog gives (4 + 1) * 100 / 10 =
                // 50; an empty catalog gives 0.
                val percent = if (mAdapter.chapters.isEmpty()) 0f else (indexOfChapter(chapterId) + 1) * 100.0f / mAdapter.chapters.size
                Analytics.trackReadDuration(
                    mBookId.toString(),
                    chapterId.toString(),
                    chapter.chapterCode,
                    percent.roundToInt(),
                    mViewModel.readChapterIds.size,
                    mViewModel.bookTitle(),
                    mViewModel.bookCategory(),
                    duration / 1000,
                    chapter.next == null,
                    mPageTurned,
                    mViewModel.trackSource,
                )
                val model = mViewModel
                val position = mBinding.readerPageView.currentPosition
                val index = indexOfChapter(chapterId)
                // Progress is saved with the catalog index, title and position in the chapter; a
                // chapter missing from the catalog saves index 0.
                model.bookRepository.saveReadingProgress(
                    index,
                    chapter.title,
                    model.bookId,
                    chapter.id,
                    position.toInt()
                )
                WorkEnqueuer.enqueueBookHistoryPush()
            }
        }
        OptionLoader.save(requireContext(), mLayout.config)
        mHandler.removeCallbacks(mReadTimeRunnable)
        // This clears every pending mHandler callback, including a pay-result refresh still
        // waiting.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Undoes onViewCreated: ad views are detached, subscriptions disposed, the dialog closed and
     * both receivers unregistered. Pushes for history and bookshelf are queued before the view
     * goes.
     */
    override fun onDestroyView() {
        mBinding.adContainer.removeAllViews()
        disposables.clear()
        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mPayResultReceiver)
        WorkEnqueuer.enqueueBookHistoryPush()
        WorkEnqueuer.enqueueBookshelfPush()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code openLogin uses, so a successful login reloads the book. 2020
        // results are forwarded to the payment sheet by its tag, if present.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.showLoading()
            mViewModel.refresh()
        } else if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    internal fun startReportTimer(delay: Long) {
        // Only one timer runs at a time. A second start, from onResume and the mReady observer
        // together, keeps the first.
        if (mReportTimer != null) return
        mReportTime = System.currentTimeMillis()
        mReportTimer = Timer("report").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    synchronized(this@ReaderFragment) {
                        // The task runs on the timer's thread and takes the same lock as
                        // stopReportTimer. A run racing with a stop sees null and sends nothing,
                        // so no stretch is reported twice.
                        if (mReportTimer == null) return
                        // Example: started at 0 s with delay 5 s, the runs report 5, then 60, 60
                        // and so on, each resetting mReportTime.
                        val seconds = ((System.currentTimeMillis() - mReportTime) / 1000L).toInt()
                        mReportTime = System.currentTimeMillis()
                        mReportViewModel.recordReading(seconds, true)
                    }
                }
            }, delay, TimeUnit.MINUTES.toMillis(1L))
        }
    }

    internal fun stopReportTimer() {
        synchronized(this) {
            val timer = mReportTimer
            if (timer != null) {
                // The final report adds 1 second to the whole seconds since the last one: 2.4 s
                // gives 3.
                val seconds = ((System.currentTimeMillis() - mReportTime) / 1000L).toInt() + 1
                mReportViewModel.recordReading(seconds, false)
                timer.cancel()
                mReportTimer = null
            }
        }
    }

    /**
     * Hides or shows the top and bottom bars together with the system bars. The bottom ad changes
     * with them: it is made invisible (keeping its space) while the menu is open and shown again
     * when the menu hides, if a bottom ad config exists.
     */
    private fun toggleMenu() {
        if (mBinding.readerTopBar.isShown) {
            ViewUtils.hideSystemBars(requireView())
            mBinding.readerTopBar.animate()
                .translationY(-mBinding.readerTopBar.height.toFloat())
                .withEndAction { mBinding.readerTopBar.isVisible = false }
            mBinding.readerBottomBar.animate()
                .translationY(mBinding.readerBottomBar.height.toFloat())
                .withEndAction { mBinding.readerBottomBar.isVisible = false }
            // Bars slide off by their own height and are made invisible when the animation ends.
            if (!mBinding.adContainerParent.isVisible && mBottomAdConfig != null) {
                mBinding.adContainerParent.isVisible = true
            }
        } else {
            ViewUtils.showSystemBars(requireView())
            mBinding.readerTopBar.animate().translationY(0f)
                .withStartAction { mBinding.readerTopBar.isVisible = true }
            mBinding.readerBottomBar.animate().translationY(0f)
                .withStartAction { mBinding.readerBottomBar.isVisible = true }
            if (mBinding.adContainerParent.isVisible) {
                mBinding.adContainerParent.isInvisible = true
            }
        }
    }

    /**
     * The coins do not cover the chapter: the payment sheet opens (as from the unlock panel's get
     * coins), and once it closes without a purchase the day's retain offer, if any, is shown.
     */
    private fun showPaymentSheet() {
        // The tag doubles as a lock: a second request while the sheet exists does nothing.
        if (childFragmentManager.findFragmentByTag("PaymentDialogFragment") != null) return
        PaymentDialogFragment.newInstance(source = "reader").apply {
            // consumeAction is read once per close, so a dismissal shows at most one retain offer,
            // and only while the fragment is still added.
            onDismiss = { success ->
                retainViewModel.shouldRetain = success && retainViewModel.shouldRetain
                val info = retainViewModel.consumeAction()
                val offer = info?.payment
                if (info != null && offer != null && this@ReaderFragment.isAdded) {
                    // Prices are divided by 100 before formatting: 499 in USD formats as 4.99.
                    val price = CollectionUtils.formatPrice(offer.price / 100f, offer.currency)
                    val originalPrice = CollectionUtils.formatPrice(offer.originalPrice / 100f, offer.currency)
                    val retain = RetainDialog.Factory.newInstance(
                        offer.coins.toString(), offer.rewardCoins.toString(), offer.name, price, originalPrice,
                        offer.skuId, info.title, info.desc, offer.dialogId, offer.actionType.toString()
                    )
                    // Buy starts the offer's purchase; give up only closes the offer.
                    retain.listener = object : RetainDialog.Listener {
                        override fun onConfirm() {
                            PaymentDialogFragment.newInstance(skuId = offer.skuId, source = "reader", retainId = offer.actionType)
                                .show(this@ReaderFragment.childFragmentManager, "PaymentDialogFragment")
                        }

                        override fun onCancel() {
                        }
                    }
                    retain.show(this@ReaderFragment.childFragmentManager, "retainDialog")
                }
            }
        }.show(childFragmentManager, "PaymentDialogFragment")
        // Asked for once the sheet shows; the once-a-day rule is RetainViewModel's.
        retainViewModel.requestAction()
    }

    /**
     * The more dialog: report the chapter (a complaint of the type picked) and the auto-unlock
     * switch. None without a chapter.
     */
    private fun showMoreDialog() {
        if (!mViewModel.hasCurrentChapter()) return
        ReaderMoreDialog.Factory.newInstance(
            mLayout.config.theme(), mViewModel.autoSubscribe, true, mLayout.config.isNightMode()
        ).also { dialog ->
            dialog.onReportClicked = {
                BookReportDialog.newInstance(true).also {
                    // The picked type goes to reportChapter; success is shown by the toast from
                    // reportChapterSubject.
                    it.onTypeSelected = { type -> mViewModel.reportChapter(type) }
                }.show(childFragmentManager, "BookReportDialog")
                toggleMenu()
            }
            // The switch writes autoSubscribe directly, the same flag the unlock panel's
            // auto-unlock check sets.
            dialog.onAutoUnlockChanged = { mViewModel.autoSubscribe = it }
            dialog.show(childFragmentManager, "ReaderMoreDialog")
        }
        mBinding.readerSetting.setMoreLayout(false)
    }

    /**
     * The interstitial is started before finish, so it opens over whatever screen comes next.
     * Without the ad fragment or an available ad the reader just closes.
     */
    internal fun finishWithAd() {
        if (::mAdsFragment.isInitialized && mAdsFragment.isAdAvailable("plug_screen")) {
            val context = requireContext()
            context.startActivity(Intent(context, InterstitialAdMobActivity::class.java).apply {
                putExtra("ad_page_key", "plug_screen")
            })
        }
        activity?.finish()
    }

    // Decides which of the catalog's scroll buttons is shown
    private fun shouldShowScrollDown(): Boolean {
        // position is 1-based like mFirstVisible; since indexOfChapter falls back to 0, an unknown
        // chapter is treated as row 1.
        val position = indexOfChapter(mViewModel.currentChapter().id) + 1
        if (position == 0) return true
        if (position == mItemCount) return false
        // At or above the top of the view: true (bottom button) unless the list already shows its
        // last row.
        if (position <= mFirstVisible) return mLastVisible != mItemCount
        if (position < mLastVisible) {
            // Example: rows 11 to 20 of 100 with the chapter at 13. The midpoint (11 + 20) / 2 =
            // 15, so 13 lies in the upper half and the result is 20 != 100, true: the bottom
            // button shows.
            return if (position < (mFirstVisible + mLastVisible) / 2) {
                mLastVisible != mItemCount
            } else {
                mFirstVisible == 1
            }
        }
        // At or below the bottom of the view, the bottom button shows only when the list is
        // scrolled to row 1.
        return mFirstVisible == 1
    }

    /**
     * Exactly one of the two catalog buttons is visible; the other keeps its space.
     */
    private fun showScrollButton(down: Boolean) {
        mBinding.readerCatalogBottom.visibility = if (down) View.VISIBLE else View.INVISIBLE
        mBinding.readerCatalogTop.visibility = if (!down) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Counts for a chapter other than the one on screen are ignored. Keys must be decimal strings,
     * since toInt throws on anything else; they replace the page's whole count map before the
     * redraw.
     */
    internal fun updateParagraphComments(pair: Pair<Int, Map<String, Int>>) {
        val pageView = mBinding.readerPageView
        val page = pageView.currentChapter
        if (page != null && page.index == pair.first) {
            val comments = pair.second
            val map = page.commentCounts
            map.clear()
            val list = ArrayList<Pair<Int, Int>>(comments.size)
            for (entry in comments.entries) {
                list.add(Pair(entry.key.toInt(), entry.value))
            }
            map.putAll(list)
            pageView.refreshCurrentPage()
        }
    }

    /**
     * Uses request code 100, which onActivityResult answers with a reload after a successful
     * login.
     */
    fun openLogin() {
        val context = requireContext()
        startActivityForResult(
            Intent(context, LoginActivity::class.java).apply {
                putExtra("source_page", "reader")
            }, 100
        )
    }

    /**
     * Bumps a stored chapter read counter, sends the chapter read event and, at a last chapter,
     * may record the book as finished. The read event uses the current chapter's code, title and
     * category, not those of chapterId.
     */
    private fun trackChapterRead(chapterId: Int) {
        val chapterReadCount =
            AnalyticsHolder.userActionPreferences.getInt("chapter_read_count", 0)
        AnalyticsHolder.userActionPreferences.edit().putInt("chapter_read_count", chapterReadCount + 1)
            .apply()

        Analytics.trackChapterRead(
            mBookId.toString(),
            chapterId.toString(),
            mViewModel.currentChapter().chapterCode,
            mViewModel.bookTitle(),
            mViewModel.bookCategory(),
            mViewModel.currentChapter().vip == 1,
        )

        // Remember books that have been read to the end
        if (mViewModel.currentChapter().next == null) {
            val model = mViewModel
            // A finished book counts only when the total is unknown (0) or the loaded chapter list
            // matches it, so a partly loaded list does not mark a book done.
            if (model.totalChapterCount == 0 || model.chapterList.size == model.totalChapterCount) {
                val bkId = mBookId.toString()
                val fb =
                    AnalyticsHolder.userActionPreferences.getStringSet("finished_book", emptySet())
                        ?: emptySet()
                // New ids are added only while the set has 10 or fewer, so it stops growing at 11
                // entries; an id already present is not added again.
                if (fb.size <= 10 && !fb.contains(bkId)) {
                    val result = mutableSetOf<String>()
                    result.addAll(fb)
                    result.add(bkId)
                    AnalyticsHolder.userActionPreferences.edit().putStringSet("finished_book", result).apply()
                }
            }
        }
    }

    /**
     * Returns the catalog row of the chapter, or 0 when it is absent or the catalog is still
     * empty.
     */
    private fun indexOfChapter(chapterId: Int): Int {
        return mAdapter.chapters.indexOfFirst { it.chapterId == chapterId }.takeIf { it != -1 } ?: 0
    }

    /**
     * Builds the end page text from the end info and pushes it through chapterReadySubject, so it
     * reaches the page view like a loaded chapter. With browse true, the chapterReady subscriber
     * also moves the current chapter to it; false only prepares it. Nothing happens without a
     * recommendation id.
     */
    private fun showEndPage(browse: Boolean) {
        val info = mViewModel.bookEndInfo()
        if (info != null && info.recommendId.isNotEmpty()) {
            val book = mViewModel.book()
            // Book status 2 selects the complete description; any other status, or no book,
            // selects the ongoing one.
            val status = getString(
                if (book != null && book.status == 2)
                    R.string.reader_end_complete_des else R.string.reader_end_ongoing_des
            )
            val model = mViewModel
            val content = getString(
                R.string.reader_end_page_des,
                status,
                info.name,
                info.intro,
                info.copyWriting
            )
            val chapterId = model.endChapterId
            model.chapterReadySubject.onNext(
                ChapterReadyEvent(
                    chapterId,
                    -1,
                    1,
                    browse,
                    ChapterPage(
                        chapterId,
                        "",
                        content,
                        false,
                        info = null,
                        isReadAd = model.readAdEnabled,
                        isFinished = false,
                    ),
                    null
                )
            )
        }
    }

    /**
     * The single place that changes both the loading flag and its view, so the two guards in the
     * menu and mPageCallback agree.
     */
    private fun showChapterLoading(show: Boolean) {
        mChapterLoading = show
        mBinding.readerLoading.isVisible = show
    }

    /**
     * Argument keys read by the lazy fields above; the creating side must put values under these
     * names.
     */
    private val ARG_BOOK_ID = "book_id"
    private val ARG_CHAPTER_ID = "chapter_id"
    private val ARG_ADD_LIBRARY = "add_library"
    private val ARG_SOURCE_PAGE = "source_page"
    private val ARG_SOURCE_POSITION = "source_position"
    private val ARG_JUMP_COVER = "jump_cover"

    // Members the merged click classes call on the reader screen.
    fun isReady(): Boolean = mReady

    /**
     * Public wrappers so code outside the class can reach these private members.
     */
    fun toggleReadUi() = toggleMenu()

    val bookId: Int get() = mBookId

    val bookReaderViewModel: BookReaderViewModel get() = mViewModel

    fun setLoadingVisible(show: Boolean) = showChapterLoading(show)

    /** Whether the book is in the library (bookInLibSubject), and whether leaving waits for its add. */
    private var mInLibrary = true
    /**
     * Set when the user chooses to add the book on leaving; the bookInLib subscriber then closes
     * the reader once the add lands.
     */
    private var mLeaving = false

    /**
     * Leaving the reader: a book not in the library is offered to it first (the exit dialog, as
     * PageStateLambda shows it); adding leaves once the book is in, "No" leaves at once.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A book already in the library leaves without a prompt.
            if (mInLibrary) {
                BackPressedFinishAction(this@ReaderFragment)()
                return
            }
            val dialog = CommonTwoDialog.newInstance(
                content = getString(R.string.dialog_message_exit),
                leftContent = getString(com.tapjoy.sdk.R.string.no),
                rightContent = getString(R.string.add)
            )
            dialog.leftClickListener = BackPressedFinishFromDialog(this@ReaderFragment)
            // The dialog is dismissed before the add starts, and leaving waits for
            // bookInLibSubject instead of closing here.
            dialog.rightClickListener = {
                dialog.dismiss()
                mLeaving = true
                AddToLibraryConfirmAction(this@ReaderFragment)()
            }
            dialog.show(childFragmentManager, "AddToLibraryDialog")
        }
    }

    /**
     * lazyOf wraps a value already read, so this getter resolves the activity-scoped
     * RewardsViewModel each time it is called.
     */
    val rewardsViewModel: Lazy<RewardsViewModel> get() = lazyOf(_rewardsViewModel)

    /** Whether the reader was opened to put the book on the shelf (auto_add_library). */
    val addToLibrary: Lazy<Boolean> get() = lazyOf(_addToLibrary)

    /** The catalog row at the top of the list (0-based). */
    val currentPageIndex: Int get() = maxOf(mFirstVisible - 1, 0)

    /** The catalog row of the chapter at this index in the book. */
    fun getPagePosition(chapterIndex: Int): Int = chapterIndex.coerceIn(0, maxOf(mAdapter.count - 1, 0))

    /** Set once the catalog has been scrolled to the current chapter. */
    var readyToShowAds: Boolean = false

    /** Whether a work that the reader watches (WelvaNoLoadListener) is running. */
    var isWorkRunning: Boolean = false

    var targetChapterId: Int
        get() = mTargetChapterId
        set(value) {
            mTargetChapterId = value
        }

    /**
     * showLimitTooltip takes the fragment as a parameter rather than a receiver, so it can be
     * called without an instance context.
     */
    companion object {
        /** Shows the prompt of a time-limited free read in a popup under the view. */
        fun showLimitTooltip(fragment: ReaderFragment, prompt: app.reader.model.ReadPrompt, view: View) {
            // setPadding takes raw pixels, so the padding does not scale with screen density.
            val text = android.widget.TextView(fragment.requireContext()).apply {
                text = prompt.prompt
                setPadding(24, 16, 24, 16)
                setBackgroundColor(android.graphics.Color.DKGRAY)
                setTextColor(android.graphics.Color.WHITE)
            }
            // The popup is focusable and sized to its text, anchored just below the given view.
            android.widget.PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                .showAsDropDown(view)
        }
    }
}

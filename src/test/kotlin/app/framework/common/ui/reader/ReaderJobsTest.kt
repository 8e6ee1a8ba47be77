package app.framework.common.ui.reader

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.moonovel.app.R
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.AppStart.waitFor
import app.framework.common.start.StartRunner
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader.end.epoxy_model.EndBookHorizontalScroller
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.widgets.StatusLayout
import app.util.DimensionUtils
import com.elritix.data.network.request.HistoryCloudSave
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import group.deny.reader.config.OptionLoader
import model.Page
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import page.PageLayout
import typeset.TextTypesetter
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val catalog get() = StartRunner.backend.store.catalog



    private fun start(intent: Intent): Activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()

    private fun reader(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("WelvaNoFragment") as ReaderFragment

    /** Taps the book named [name] in the Discover tab's store feed and opens the reader it starts. */
    private fun openFromStore(name: String): ReaderFragment {
        val discover = AppStart.launch().activity
        var tapped: View = AppStart.views(discover.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text == name }
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        AppStart.tap(tapped)
        val fragment = reader(start(shadowOf(discover).nextStartedActivity))
        waitFor("the first chapter") { fragment.mBinding.readerPageView.currentChapter != null }
        return fragment
    }

    /** One page turn (back, with [back]) as a swipe makes it: the turn's animation runs, frame by frame, to its end. */
    private fun turn(page: BookPageView2, back: Boolean = false) {
        if (back) page.scrollToPrevious() else page.scrollToNext()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(2) { page.computeScroll() }
    }

    @Test
    fun aBookTappedInTheStoreOpensAtItsFirstChapterAndTurnsOnToTheNext() {
        val book = catalog.books.first()
        val page = openFromStore(book.name).mBinding.readerPageView
        val first = page.currentChapter!!
        // The book's first chapter opens on its cover page.
        assertTrue(first.pages[first.pageIndex] is Page.EmptyPage)
        assertEquals(book.chapters[0].title, first.title)
        assertEquals(book.chapters[0].content, first.content)

        // Turning pages runs past the chapter's end into the second chapter, fetched from chapter2.
        waitFor("the second chapter") { turn(page); page.currentChapter?.title == book.chapters[1].title }
        assertEquals(book.chapters[1].content, page.currentChapter!!.content)
    }

    @Test
    fun theReadRouteOpensTheChapterAskedForAndAChapterTheBookLacksShowsTheErrorPage() {
        val book = catalog.books.first()
        val discover = AppStart.launch().activity
        for ((chapter, found) in listOf(book.chapters[2].id to true, 999 to false)) {
            DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/${book.id}/$chapter")
            val fragment = reader(start(shadowOf(discover).nextStartedActivity))
            val page = fragment.mBinding.readerPageView
            if (found) {
                waitFor("chapter $chapter") { page.currentChapter != null }
                assertEquals(book.chapters[2].title, page.currentChapter!!.title)
            } else {
                // The stand-in has no such chapter (404): the full-page error, no text.
                waitFor("the error page") { fragment.mBinding.readerStatus.state == StatusLayout.State.ERROR }
                assertNull(page.currentChapter)
                assertTrue(AppStart.views(fragment.mBinding.readerStatus).any { it is TextView && it.isShown && it.text == "Could not open the book." })
            }
        }
    }

    /** Opens the reader at [chapter] of [book] through the route the app sends. */
    private fun openRoute(book: Int, chapter: Int): Pair<ActivityController<ReaderActivity>, ReaderFragment> {
        val discover = AppStart.launch().activity
        DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/$book/$chapter")
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
        val fragment = reader(controller.get())
        waitFor("chapter $chapter") { fragment.mBinding.readerPageView.currentChapter?.index == chapter }
        return controller to fragment
    }

    /** A tap on the middle of the page, which shows the reader's menu bars. */
    private fun openMenu(fragment: ReaderFragment) {
        val page = fragment.mBinding.readerPageView
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            page.dispatchTouchEvent(MotionEvent.obtain(t, at, action, page.width / 2f, page.height / 2f, 0))
        AppStart.settle(fragment.requireActivity())
    }

    @Test
    fun theCatalogJumpsToAChapterAndABookmarkIsAddedListedAndRemoved() {
        val book = catalog.books.first()
        val fragment = openRoute(book.id, book.chapters[0].id).second
        val binding = fragment.mBinding
        binding.readerCatalogList.performItemClick(null, 2, 0)
        waitFor("the catalog's third chapter") { binding.readerPageView.currentChapter?.title == book.chapters[2].title }

        openMenu(fragment)
        AppStart.tap(binding.readerMenuMoreBookmark)
        // The menu's catalog opens the drawer, whose Bookmarks tab lists the bookmark.
        AppStart.tap(binding.readerSetting.catalogView)
        // The drawer slides open frame by frame.
        waitFor("the drawer") { binding.readerDrawer.computeScroll(); binding.tableMark.isShown }
        AppStart.tap(binding.tableMark)
        waitFor("the bookmark listed") { AppStart.settle(fragment.requireActivity()); binding.readerBookmarkList.isShown && binding.readerBookmarkList.childCount == 1 }
        assertEquals(book.chapters[2].id, fragment.mBookmarkAdapter.data.single().chapterId)
        val row = binding.readerBookmarkList.getChildAt(0)
        assertTrue(row.isShown && row.height > 0)
        // A long press on it removes it.
        row.performLongClick()
        waitFor("no bookmark") { binding.readerBookmarkList.adapter!!.itemCount == 0 }
    }

    @Test
    fun leavingTheReaderKeepsTheProgressWhichTheBookOpensAtNextTime() {
        val book = catalog.books.first()
        val (controller, _) = openRoute(book.id, book.chapters[1].id)
        controller.pause()
        // Opened again without a chapter, as the store feed and the library open it, the book opens
        // where it was left.
        val page = reader(start(ReaderActivity.createIntent(app, book.id, 0, "library", null, false))).mBinding.readerPageView
        waitFor("the chapter left") { page.currentChapter != null }
        assertEquals(book.chapters[1].title, page.currentChapter!!.title)
    }

    @Test
    fun aChapterBreaksIntoPagesThatHoldItsTextInOrder() {
        val layout = PageLayout(TextTypesetter(), OptionLoader.load(app)).apply { pageWidth = 720f; pageHeight = 1280f }
        val text = catalog.books.flatMap { it.chapters }.joinToString("\n") { it.content }
        val chapter = ChapterItem(1, "Title", text, endBookMode = false, language = 0)
        chapter.layoutContent(layout)
        chapter.layoutPages(layout)
        val pages = chapter.pages.filterIsInstance<Page.TextPage>()
        assertTrue(pages.size > 1)
        assertEquals(0, pages.first().startPosition)
        assertTrue(pages.zipWithNext().all { (a, b) -> a.startPosition < b.startPosition })
        // Opening at an offset lands on the page that holds it.
        chapter.seekToPosition(pages[1].startPosition + 1L)
        assertEquals(pages[1], chapter.pages[chapter.pageIndex])
    }

    /** A tap on the page's right quarter, as the user turns a page. */
    private fun tapNext(page: BookPageView2) {
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            page.dispatchTouchEvent(MotionEvent.obtain(t, at, action, page.width * 0.9f, page.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(2) { page.computeScroll() }
    }

    @Test
    fun turningPastTheLastPageOpensTheEndPageWithARecommendationToReadOnAndTheRating() {
        // The only book of its author: no book follows it, so the end page opens.
        val book = catalog.books.single { b -> catalog.books.count { it.author == b.author } == 1 && b.chapters.size == 3 }
        val (controller, fragment) = openRoute(book.id, book.chapters.last().id)
        var started: Intent? = null
        waitFor("the end page") { tapNext(fragment.mBinding.readerPageView); started = shadowOf(controller.get()).nextStartedActivity; started != null }
        assertEquals(EndActivity::class.java.name, started!!.component!!.className)

        val end = Robolectric.buildActivity(EndActivity::class.java, started).setup().get()
        val shown = { AppStart.views(end.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        waitFor("a recommendation") { catalog.books.any { it.name in shown() } }
        val recommended = catalog.books.first { it.name in shown() }
        assertTrue(recommended.id != book.id && recommended.chapters[0].content in shown())
        // Every similar book the guest has not shelved or read is offered (five at most), each asked for by its offset;
        // a tap on another shows its opening.
        val user = StartRunner.backend.store.user(RepositoryProvider.getUserId())!!
        val offered = catalog.books.count { it.id != book.id && it.id !in user.shelf && it.id !in user.readLog }.coerceAtMost(5)
        assertTrue(offered > 1)
        val carousel = { AppStart.views(end.window.decorView).filterIsInstance<EndBookHorizontalScroller>().firstOrNull()
            ?.let { AppStart.views(it).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single() } }
        waitFor("every recommendation") { AppStart.settle(end); carousel()?.takeIf { it.adapter?.itemCount == offered }?.findViewHolderForAdapterPosition(1) != null }
        AppStart.tap(carousel()!!.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor("another opening") { catalog.books.any { it.id != recommended.id && it.id != book.id && it.chapters[0].content in shown() } }
        // The guest has not rated the book: the end page asks for a rating.
        val endFragment = end.supportFragmentManager.fragments.filterIsInstance<EndFragment>().single()
        waitFor("the rating dialog") { endFragment.childFragmentManager.fragments.any { it is app.framework.common.ui.reader.dialog.end.RateDialog } }

        // The coupon row takes the last page's prize for the guest; the share row shares the book and finishes the share mission.
        val share = catalog.rewards.missions.first { it.action == "share" }
        val shared = "${LocalDate.now(ZoneOffset.UTC)}:${share.id}"
        StartRunner.backend.store.reading.getOrPut(user.id) { backend.ReadingState() }.claimedCoupons.remove(book.id)
        user.rewards.finished.remove(shared)
        val list = AppStart.views(end.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        waitFor("the coupon row") { list.scrollToPosition(list.adapter!!.itemCount - 1); AppStart.settle(end); end.findViewById<View>(R.id.coupon_image)?.isShown == true }
        AppStart.tap(end.findViewById<View>(R.id.coupon_image).parent as View)
        waitFor("the coupon taken") { book.id in StartRunner.backend.store.reading[user.id]!!.claimedCoupons }
        AppStart.tap(end.findViewById<View>(R.id.end_book_share_layout))
        waitFor("the share sheet") { shadowOf(end).nextStartedActivity?.let { Intent.ACTION_SEND in listOf(it.action, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action) } == true }
        waitFor("the share mission") { shared in user.rewards.finished }
    }

    @Test
    fun turningPastTheLastPageOfABookThatAnotherFollowsOpensTheNextBook() {
        // The author's next book follows this one (book.end_relation).
        val book = catalog.books.first { b -> catalog.books.any { it.author == b.author && it.id > b.id } }
        val next = catalog.books.first { it.author == book.author && it.id > book.id }
        val (controller, fragment) = openRoute(book.id, book.chapters.last().id)
        // Past the last chapter the reader's own end page shows, and past that the next book opens.
        var started: Intent? = null
        waitFor("the next book") { tapNext(fragment.mBinding.readerPageView); started = shadowOf(controller.get()).nextStartedActivity; started != null }
        assertEquals(ReaderActivity::class.java.name, started!!.component!!.className)
        assertEquals(next.id.toString(), started!!.getStringExtra("book_id"))
    }

    @Test
    fun theSettingsEnlargeTheTextAndTurnOnNightModeAndTheNextReaderOpensSo() {
        // Another book than the first: where a book is left, it opens next time, and the other tests open the first.
        val book = catalog.books[1]
        val (controller, fragment) = openRoute(book.id, book.chapters[1].id)
        openMenu(fragment)
        fragment.mBinding.readerSetting.run {
            AppStart.tap(modeView)
            AppStart.tap(displayView)
            AppStart.settle(fragment.requireActivity())
            AppStart.tap(fontBig)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The page lays out with the 26sp the button names, in pixels, on the night theme; the
        // preferences keep both for the next reader.
        val big = DimensionUtils.spToPx(26f).toInt()
        controller.pause()
        for (config in listOf(fragment.mBinding.readerPageView.layout.config, OptionLoader.load(app))) {
            assertEquals(big, config.textSize())
            assertTrue(config.isNightMode())
        }
        val next = reader(start(ReaderActivity.createIntent(app, book.id, book.chapters[1].id, "library", null, false))).mBinding.readerPageView
        waitFor("the chapter") { next.currentChapter != null }
        assertEquals(big, next.layout.config.textSize())
    }

    @Test
    fun leavingTheReaderKeepsTheProgressInTheCloudReadingLog() {
        val book = catalog.books[2]
        val (controller, _) = openRoute(book.id, book.chapters[1].id)
        controller.pause()
        waitFor("the cloud reading log") { StartRunner.backend.store.user(RepositoryProvider.getUserId())?.readLog?.get(book.id)?.chapterId == book.chapters[1].id }
    }

    @Test
    fun readingReportsTheReadersOwnTimeToTheStandIn() {
        val book = catalog.books[3]
        openRoute(book.id, book.chapters[0].id)
        // The reader's timer reports its first seconds five seconds after the chapter is ready.
        waitFor("the reading report") { StartRunner.backend.store.reading.values.any { it.readingSeconds >= 5 } }
    }

    /**
     * Opens a book with the guest (which the tests share) having read a reading mission's minutes today and not
     * claimed it yet, and runs [block] with the reader and the claim it waits for; the guest's seconds are put back.
     */
    private fun withAReadingMissionDone(block: (ActivityController<ReaderActivity>, claimed: () -> Boolean) -> Unit) {
        val book = catalog.books[3]
        val mission = catalog.rewards.missions.first { it.progress == "reading" }
        val (controller, _) = openRoute(book.id, book.chapters[0].id)
        val user = StartRunner.backend.store.user(RepositoryProvider.getUserId())!!
        val claim = "${LocalDate.now(ZoneOffset.UTC)}:${mission.id}"
        val today = StartRunner.backend.store.reading.getOrPut(user.id) { backend.ReadingState() }
        val seconds = today.readingSeconds
        today.readingSeconds = maxOf(seconds, mission.goal * 60)
        user.rewards.claimed.remove(claim)
        try {
            block(controller) { claim in user.rewards.claimed }
        } finally {
            today.readingSeconds = seconds
        }
    }

    @Test
    fun fiveMinutesInTheReaderClaimTheReadingRewardThatTodaysReadingEarned() = withAReadingMissionDone { _, claimed ->
        // The reader claims the rewards that are ready once it has stayed open five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        waitFor("the reading reward's claim", done = claimed)
        waitFor("the reward's toast") { ShadowToast.getTextOfLatestToast() == "Reading reward received" }
    }

    @Test
    fun aReadingReportOfAFinishedReadingMissionShowsANoticeWhoseButtonClaimsIt() = withAReadingMissionDone { controller, claimed ->
        // The first report, five seconds after the chapter is ready, finds the mission done: a notice offers it.
        val root = controller.get().window.decorView
        waitFor("the notice") { root.findViewById<View>(R.id.notifier_container)?.isShown == true }
        AppStart.tap(root.findViewById<View>(R.id.notifier_view_button))
        waitFor("the reading reward's claim", done = claimed)
        waitFor("the notice closed") { root.findViewById<View>(R.id.notifier_container) == null }
    }

    /** Taps the button showing [text] in the dialog [tag] of the reader, once the dialog shows. */
    private fun tapInDialog(fragment: ReaderFragment, tag: String, text: String) {
        waitFor("the dialog $tag") { fragment.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        AppStart.tap(AppStart.views(dialog).filterIsInstance<TextView>().first { it.text == text })
    }

    @Test
    fun leavingABookNotInTheLibraryOffersToAddItAndABookInTheLibraryLeavesAtOnce() {
        val book = catalog.books[4]
        val (controller, fragment) = openRoute(book.id, book.chapters[0].id)
        controller.get().onBackPressedDispatcher.onBackPressed()
        tapInDialog(fragment, "AddToLibraryDialog", "Add")
        // The book goes onto the shelf, on the device and in the cloud, and then the reader closes.
        waitFor("the reader to close") { controller.get().isFinishing }
        val user = StartRunner.backend.store.user(RepositoryProvider.getUserId())!!
        waitFor("the cloud shelf") { book.id in user.shelf }

        val (again, _) = openRoute(book.id, book.chapters[0].id)
        // The book sent again to the running reader, as the end of a book sends the next (to be added): the new
        // reader takes the place of the one shown, and is to add its book.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(again.get(), ReaderActivity.createIntent(app, book.id, ReaderActivity.NO_ID, "other", null, true))
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the new reader") { reader(again.get()).view != null && reader(again.get()).mBinding.readerPageView.currentChapter != null }
        assertEquals(listOf(true), again.get().supportFragmentManager.fragments.filterIsInstance<ReaderFragment>().map { it.addToLibrary.value })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        again.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(again.get().isFinishing)
    }

    @Test
    fun aCloudReadingLogAheadOfTheDeviceOffersToJumpToIt() {
        val book = catalog.books[1]
        AppStart.launch()
        // This device's shelf and history syncs (the start's, a reader's left before) are done first: a pull would
        // bring the book's place back, a push would send it over the other device's log.
        waitFor("the device's syncs") {
            listOf("BookHistoryPushWorker", "BookshelfPullWorker", "BookshelfPushWorker").all { name ->
                WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().all { it.state.isFinished }
            }
        }
        // Other tests read this book further on this device: here it keeps no place in it.
        io.reactivex.Completable.fromAction { RepositoryProvider.getBookRepository().resetBookProgress(book.id) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // Another device of the same user read up to the third chapter.
        RepositoryProvider.store.network.api.saveReadLog(HistoryCloudSave(arrayOf("${book.id}_${book.chapters[2].id}_0"))).blockingGet()
        val fragment = reader(start(ReaderActivity.createIntent(app, book.id, 0, "library", null, false)))
        val page = fragment.mBinding.readerPageView
        waitFor("a chapter") { page.currentChapter != null }
        assertTrue(page.currentChapter!!.title != book.chapters[2].title)
        tapInDialog(fragment, "ReadLatestChapterDialog", "Continue")
        waitFor("the logged chapter") { page.currentChapter?.title == book.chapters[2].title }
    }

    @Test
    fun turningBackFromAChaptersFirstPageOpensThePreviousAtItsLastPageAndOnFromItsLastPageTheNextAtItsFirst() {
        val book = catalog.books[0]
        val page = openRoute(book.id, book.chapters[1].id).second.mBinding.readerPageView
        assertEquals(0, page.currentChapter!!.pageIndex)
        // One turn only: the previous chapter loads while the looper idles, and a second turn would leave its last page.
        waitFor("the first chapter") { if (page.currentChapter?.title != book.chapters[0].title) turn(page, back = true); page.currentChapter?.title == book.chapters[0].title }
        val previous = page.currentChapter!!
        assertEquals(previous.pages.size - 1, previous.pageIndex)
        waitFor("the second chapter again") { turn(page); page.currentChapter?.title == book.chapters[1].title }
        assertEquals(0, page.currentChapter!!.pageIndex)
    }
}

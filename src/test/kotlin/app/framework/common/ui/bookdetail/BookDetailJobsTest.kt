/*
 * Drives the book detail page and the screens it opens with taps, against the backend that
 * StartRunner runs, then checks what that backend stored or what the app shows. Most tests open a
 * page through detail(): it launches the app, routes to the book's detail link and waits for the
 * book's name. until() idles the main looper in rounds while answers come in on another thread, so
 * each wait is a poll with a 20-second limit. inList scrolls the detail list until a match shows,
 * and row climbs from it to the parent that takes taps. Tests that change the guest's shelf,
 * blocks, coins or the payment client's prices set them back at the end, since StartRunner.backend
 * is one lazily started instance.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.index.CatalogAdapter
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardViewModel
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import backend.ShelfEntry
import backend.StoredGift
import backend.User
import backend.details
import backend.readerExtras
import com.moonovel.app.R
import group.deny.platform_google.payment.GooglePaymentClient
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookDetailJobsTest {
    private val store get() = StartRunner.backend.store
    /**
     * The id of the book most tests open. The texts, authors and comment contents the tests look
     * for must match what the backend holds for it.
     */
    private val book = 101

    /** Idles the main looper until [done] holds, while the stand-in answers on its own thread. */
    private fun until(what: String, done: () -> Boolean) {
        // The limit is measured in real time, not looper time. Each round moves the looper's clock
        // 100 ms and sleeps 20 ms so answers from the other thread can arrive.
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!done()) {
            // check throws IllegalStateException with this message once the limit has passed and
            // done() still fails.
            check(System.nanoTime() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Resolves the intent through the package manager and builds that activity with setup(), which
     * creates, starts and resumes it. Unlike AppStart.start, it does not set the intent's
     * component.
     */
    private fun start(intent: Intent): Activity {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** The next activity [from] started, which must be of [type], started. */
    private fun next(from: Activity, type: Class<*>): Activity {
        // nextStartedActivity takes the oldest intent recorded from the activity, so repeated
        // calls move through the starts in order.
        val activity = start(shadowOf(from).nextStartedActivity)
        assertEquals(type, activity.javaClass)
        return activity
    }

    private fun texts(activity: Activity) = AppStart.Screen(activity).texts

    /**
     * The backend's record of the user the app is signed in as. It exists only after a launch has
     * signed the guest in, which is why tests that touch it before detail() call AppStart.launch
     * first.
     */
    private fun guest(): User = store.user(RepositoryProvider.getUserId())!!

    /**
     * single() fails when the activity holds no fragment of type T, or more than one.
     */
    private inline fun <reified T : Fragment> fragment(activity: Activity): T =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The app started, then the detail page of [id] opened by its route. */
    private fun detail(id: Int = book): Pair<Activity, BookDetailFragment> {
        // Each call launches the app again, so a second call in one test gives a new page that
        // loads its data from the backend afresh.
        val home = AppStart.launch().activity
        // The router is given the detail link as an outside link would arrive. next() then builds
        // the activity it asked for and fails unless it is BookDetailActivity.
        DeepLinkRouter().openUrl(home, "moonovel://x/novel/detail/$id")
        val activity = next(home, BookDetailActivity::class.java)
        val fragment = fragment<BookDetailFragment>(activity)
        // The page counts as loaded once the book's name, taken from the backend's catalog, is
        // among its shown texts.
        until("the book") { texts(activity).contains(store.catalog.book(id)!!.name) }
        return activity to fragment
    }

    /** The view a finger on [view] lands on: [view] or the first of its parents that takes taps. */
    private fun tappable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.isClickable }

    /** The detail list's first shown view that [matches], the list swiped up until one shows. */
    private fun inList(activity: Activity, what: String, matches: (View) -> Boolean): View {
        val list = activity.findViewById<RecyclerView>(R.id.book_detail_list)
        var found: View? = null
        until(what) {
            // Only views that are shown and have a height can match, which leaves out views not
            // yet laid out.
            found = AppStart.views(list).firstOrNull { it.isShown && it.height > 0 && matches(it) }
            // When nothing matches, the list scrolls by half its height. A view further down is
            // reached over several rounds, and the 20-second limit ends the search if it never
            // shows.
            if (found == null) list.scrollBy(0, list.height / 2)
            found != null
        }
        // found is set inside the lambda, so it is not null once until() returns.
        return found!!
    }

    /** The detail list's row that shows [text]; what a tap on it hits. */
    private fun row(activity: Activity, text: String): View =
        tappable(inList(activity, "the row \"$text\"") { it is TextView && it.text.toString() == text })

    /** The detail list's view [id]. */
    private fun shown(activity: Activity, id: Int): View =
        inList(activity, "the view ${activity.resources.getResourceEntryName(id)}") { it.id == id }

    /** The detail page's comments row tapped: the comment screen, its comments in. */
    private fun comments(activity: Activity): Activity {
        // The row is found by its label and tapped at its clickable parent. The comment screen
        // counts as ready once a known comment of the book is shown.
        AppStart.tap(row(activity, "All comments"))
        val comments = next(activity, CommentActivity::class.java)
        until("the comments") { texts(comments).contains("The lantern scenes are beautiful. Waiting for the next tide!") }
        return comments
    }

    /** The comment screen's "add comment" dialog, opened. */
    private fun commentDialog(comments: Activity): CommentDialogFragment {
        // idle() runs the pending fragment transaction so the dialog can be found by its tag.
        // fragment<Fragment> requires the comment screen to hold exactly one fragment.
        AppStart.tap(comments.findViewById(R.id.add_comment))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child of that one fragment, added under the tag CommentDialogFragment;
        // the cast fails if the tag is missing.
        return fragment<Fragment>(comments).childFragmentManager.findFragmentByTag("CommentDialogFragment") as CommentDialogFragment
    }

    /** The comment list's row that shows [content]. */
    private fun commentRow(comments: Activity, content: String): View {
        // Climbs from the shown text to the view whose parent is the RecyclerView, which is the
        // whole row item. It fails if the text is not shown.
        var row: View = AppStart.views(comments.window.decorView).first { it is TextView && it.isShown && it.text.toString() == content }
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    /** The more button of the comment [content] tapped: its menu's first entry, a delete or a block. */
    private fun commentMenu(comments: Activity, content: String): TextView {
        // After idle() lays the menu out, its first entry is looked up by id across the whole
        // window. single() fails if two menus are open or none is.
        AppStart.tap(commentRow(comments, content).findViewById(R.id.comment_more))
        shadowOf(Looper.getMainLooper()).idle()
        return AppStart.views(comments.window.decorView).single { it.id == R.id.tooltips_delete } as TextView
    }

    @Test
    fun detailShowsTheBookItsRecommendationsCommentsRewardsAndScore() {
        val (activity, fragment) = detail()
        val vm = fragment.mViewModel
        // Recommendations arrive after the book's name, so they need their own wait.
        until("the recommendations") { texts(activity).contains("Readers also liked") }
        assertTrue(texts(activity).contains("The Tidewright"))
        // Comments and the reward top three reach the view model's subjects separately, and both
        // need a value. The comments are then compared as sets of content, so order does not
        // matter.
        until("the comments") { vm.commentsSubject.value != null && vm.rewardTopThreeSubject.value != null }
        assertEquals(store.details.comments.filter { it.bookId == book }.map { it.content }.toSet(),
            vm.commentsSubject.value!!.items.map { it.content }.toSet())
        assertTrue(vm.favoriteSubject.value != null)
        assertTrue(vm.bookExtensionSubject.value != null)
    }

    @Test
    fun addToLibraryPutsTheBookOnTheGuestsShelfTheSecondTapTakesItOffAndAFullShelfIsRefused() {
        val (activity, fragment) = detail()
        // The first tap stores the book on the guest's shelf in the backend; the toast and the
        // favourite state follow in the app.
        AppStart.tap(activity.findViewById(R.id.cl_add_library))
        until("the shelf") { guest().shelf.containsKey(book) }
        until("the toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.added_to_library) }
        until("the favourite state") { fragment.mViewModel.favoriteSubject.value == true }
        // Tapped again, the button takes the book off the shelf, then pushes the shelf: the push
        // has ended before the shelf below is changed (it would send the book the next add stores).
        val pushes = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("BookshelfPushWorker").get() }
        // The ids of earlier runs of the unique work are kept, so the wait below only counts a run
        // that the second tap started.
        val before = pushes().map { it.id }
        AppStart.tap(activity.findViewById(R.id.cl_add_library))
        until("the book off the shelf") { fragment.mViewModel.favoriteSubject.value == false }
        until("the shelf pushed") { pushes().any { it.id !in before && it.state.isFinished } }
        // The push told the backend: the next start does not bring the book back.
        assertFalse(guest().shelf.containsKey(book))

        // A hundred books on the shelf: the backend answers -3 and the page says the library is full.
        (1000 until 1100).forEach { guest().shelf[it] = ShelfEntry(it) }
        // Ids 1000 to 1099 make a hundred entries. The book itself is removed so that this tap is
        // an add.
        guest().shelf.remove(book)
        AppStart.tap(activity.findViewById(R.id.cl_add_library))
        until("the full toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.library_book_full) }
        assertTrue(book !in guest().shelf)
        // The hundred filler entries are removed again so the shelf is back as it was.
        guest().shelf.keys.removeAll(1000 until 1100)
    }

    @Test
    fun catalogMarksBoughtChaptersAndOpensTheReaderOrTheDownloads() {
        val (activity, fragment) = detail()
        // The guest owns chapter 10104 before the catalog opens, so the catalog must list that
        // chapter among its unlocked ids.
        guest().buy(book, 10104, 0)
        AppStart.tap(row(activity, activity.getString(R.string.book_detail_catalog)))
        val index = next(activity, BookIndexActivity::class.java)
        val list = index.findViewById<ListView>(R.id.list_view)
        until("the chapters") { list.adapter.count == 5 }
        until("the unlocked ids") { (list.adapter as CatalogAdapter).unlockedIds.contains(10104) }
        // Clicks the item at position 2, the third chapter. The reader is only recorded as
        // started, not built.
        list.performItemClick(list, 2, 2)
        assertEquals(ReaderActivity::class.java.name, shadowOf(index).nextStartedActivity.component!!.className)
        AppStart.tap(index.findViewById(R.id.download_button))
        // Each read of nextStartedActivity takes the next intent, so this one is the download page
        // started after the reader.
        assertEquals(ChapterDownloadActivity::class.java.name, shadowOf(index).nextStartedActivity.component!!.className)
        // The back arrow leaves the catalog.
        AppStart.tap(index.findViewById(R.id.action_button))
        assertTrue(index.isFinishing)
    }

    @Test
    fun commentsRowOpensTheCommentsWhereAPostedCommentShowsAtOnceThenLikeReportAndBlock() {
        val (activity, _) = detail()
        val comments = comments(activity)

        // Latest, picked from the sort menu, lists the comments again from the first one.
        val vm = fragment<CommentFragment>(comments).mViewModel
        // Keeps the current list so the wait below can see a new one arrive. !== compares
        // identity, so even a list with equal content counts as new.
        val sorted = vm.commentsSubject.value
        AppStart.tap(comments.findViewById(R.id.sort_right_ll))
        shadowOf(Looper.getMainLooper()).idle()
        // The menu's Latest entry is picked by its shown text. The view with id sort_text is left
        // out so the tap lands on the menu entry, not on a label with the same words.
        AppStart.tap(AppStart.views(comments.window.decorView).first { it is TextView && it.isShown && it.id != R.id.sort_text && it.text.toString() == comments.getString(R.string.comment_latest) })
        until("the latest comments") { vm.commentsSubject.value !== sorted }
        // The comments come in late and move the rows, so the test waits for the layout to stop
        // moving before checking the text.
        AppStart.settle(comments)
        assertTrue(texts(comments).contains("The lantern scenes are beautiful. Waiting for the next tide!"))

        // A first comment on a book asks for a score too: both go to the backend, and the list shows it at once.
        val dialog = commentDialog(comments).requireView()
        // Sets four stars directly on the StarView. The assertion below reads them back from the
        // backend as the story development score.
        dialog.findViewById<StarView>(R.id.story_development_rating).rating = 4f
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("Loved the lantern chapter")
        AppStart.tap(dialog.findViewById(R.id.comment_edit_submit))
        // A comment counts as posted once the backend holds one with this text from the guest.
        until("the comment") { store.details.comments.any { it.content == "Loved the lantern chapter" && it.userId == guest().id } }
        assertEquals(4, store.details.scores[guest().id]!![book]!!.storyDevelopment)
        until("the comment listed") { texts(comments).contains("Loved the lantern chapter") }

        // A seeded comment by someone else, picked by its opening word. Its writer is the one
        // blocked below.
        val other = store.details.comments.first { it.bookId == book && it.content.startsWith("Wren") }
        AppStart.tap(commentRow(comments, other.content).findViewById(R.id.comment_item_like_num))
        // The like counts once the guest's id is among the stored comment's voters.
        until("the like") { guest().id in store.details.comments.first { it.id == other.id }.voters }

        // Another's comment: its more menu offers a block, confirmed in a dialog.
        AppStart.tap(commentMenu(comments, other.content))
        // The confirm dialog is whichever child fragment of the comment fragment has a shown
        // positive_button.
        until("the block dialog") { fragment<CommentFragment>(comments).childFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.positive_button)?.isShown == true } }
        AppStart.tap(fragment<CommentFragment>(comments).childFragmentManager.fragments.mapNotNull { it.view?.findViewById<View>(R.id.positive_button) }.single())
        until("the block") { other.userId in store.details.blocked[guest().id].orEmpty() }
        // Removing the block restores the backend's block list for the guest.
        store.details.blocked[guest().id]!!.remove(other.userId)
    }

    @Test
    fun aBookWithoutCommentsShowsTheEmptyComments() {
        // The first catalog book that has no stored comments. first() throws if every book has
        // some.
        val bare = store.catalog.books.first { book -> store.details.comments.none { it.bookId == book.id } }
        val (activity, _) = detail(bare.id)
        // As the detail page's comments row opens them.
        val comments = start(Intent(activity, CommentActivity::class.java).putExtra("book_id", bare.id.toString()))
        until("the empty comments") { texts(comments).contains(comments.getString(R.string.there_is_nothing)) }
    }

    @Test
    fun onlyTheWritersOwnCommentIsDeleted() {
        val (activity, fragment) = detail()
        // The guest's own comment goes straight into the backend before the comment screen loads,
        // so it is listed with the others.
        val own = store.details.addComment(book, guest(), "Mine to take back")
        val comments = comments(activity)
        val screen = fragment<CommentFragment>(comments)
        // Another's comment offers no delete: its menu's first entry blocks.
        val theirs = commentMenu(comments, "The lantern scenes are beautiful. Waiting for the next tide!")
        assertEquals(activity.getString(R.string.comment_block_text), theirs.text.toString())
        // A tap beside the menu closes it.
        AppStart.tap(generateSequence(theirs as View) { it.parent as? View }.first { it.javaClass.simpleName == "Overlay" })
        AppStart.tap(commentMenu(comments, own.content))
        // The delete confirmation is a child of the comment fragment under the tag
        // DetailDeleteCommentDialog. The wait holds until its view is shown.
        until("the delete dialog") { screen.childFragmentManager.findFragmentByTag("DetailDeleteCommentDialog")?.view?.isShown == true }
        val confirm = screen.childFragmentManager.findFragmentByTag("DetailDeleteCommentDialog")!!.requireView()
        // The confirm button is the clickable text that reads delete_cap.
        AppStart.tap(AppStart.views(confirm).first { it is TextView && it.isClickable && it.text.toString() == activity.getString(R.string.delete_cap) })
        until("the delete") { own !in store.details.comments }
        // The comments' Back mark closes them.
        AppStart.leaveByBackMark(comments)
    }

    @Test
    fun rateDialogPostsTheScoreAndTheScoreCardReadsItBack() {
        val (activity, fragment) = detail()
        // The score row opens a RateDialog among the detail fragment's child fragments once idle()
        // runs the transaction.
        AppStart.tap(row(activity, activity.getString(R.string.score)))
        shadowOf(Looper.getMainLooper()).idle()
        val rate = fragment.childFragmentManager.fragments.filterIsInstance<RateDialog>().single().requireView()
        rate.findViewById<StarView>(R.id.story_development_rating).rating = 5f
        AppStart.tap(rate.findViewById(R.id.rate_submit))
        until("the score") { store.details.scores[guest().id]?.get(book)?.storyDevelopment == 5 }
        // Opened again, the page reads the score back.
        val (_, again) = detail()
        until("the score read back") { again.controller.userScore == 5 }
    }

    @Test
    fun anEmptyCommentCannotBePosted() {
        val (activity, _) = detail()
        val comments = comments(activity)
        val dialog = commentDialog(comments).requireView()
        val before = store.details.comments.size
        // Nothing typed and no stars: Post stays off and nothing is sent.
        AppStart.settle(comments)
        assertFalse(dialog.findViewById<View>(R.id.comment_edit_submit).isEnabled)
        assertEquals(before, store.details.comments.size)
    }

    @Test
    fun reportsTheBooksContentAndOpensTheInfringementPage() {
        val (activity, fragment) = detail()
        /** The report dialog shown: the reason [type] picked and sent, the backend keeps it as [content]. */
        fun pick(type: Int, content: Int) {
            // More than one BookReportDialog can be held, so only the one with a shown view is
            // used.
            until("the report dialog") { fragment.childFragmentManager.fragments.any { it is BookReportDialog && it.view?.isShown == true } }
            val report = fragment.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().single { it.view?.isShown == true }.requireView()
            AppStart.tap(report.findViewById(type))
            AppStart.tap(report.findViewById(R.id.book_report_button))
            val reason = activity.getString(content)
            // The backend stores the reason's text, not the view id, so the string for content is
            // compared.
            until("the report") { store.details.reports.any { it.userId == guest().id && it.bookId == book && it.type == reason } }
        }
        AppStart.tap(shown(activity, R.id.copyright_report))
        pick(R.id.book_report_type3, R.string.book_report_content3)
        until("the thanks") { ShadowToast.getTextOfLatestToast() == "Thanks for your report" }

        // The infringement dialog's "Other reasons" opens the same choice of reasons.
        AppStart.tap(activity.findViewById(R.id.book_detail_report))
        until("the infringement dialog") { fragment.reportDialog?.view != null }
        // The first infringement dialog is kept so the second opening can be told apart as a new
        // instance.
        val first = fragment.reportDialog
        AppStart.tap(first!!.requireView().findViewById(R.id.open_options_button))
        pick(R.id.book_report_type2, R.string.book_report_content2)

        AppStart.tap(activity.findViewById(R.id.book_detail_report))
        until("the infringement dialog again") { fragment.reportDialog !== first && fragment.reportDialog?.view != null }
        // The dialog's first dynamic item opens the infringement page.
        val row = fragment.reportDialog!!.requireView().findViewById<ViewGroup>(R.id.dynamic_item).getChildAt(0)
        AppStart.tap(row)
        // The page's address is URL-encoded inside the intent data, where %3D is = and %26 is &,
        // and it carries the book id and the source page.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("book_id%3D$book%26source_page%3Ddetails%26source_book_id%3D$book"))
    }

    @Test
    fun aGiftSpendsCoinsAndLeavesTheDetailPageOpen() {
        val (activity, fragment) = detail()
        AppStart.tap(activity.findViewById(R.id.send_gift))
        shadowOf(Looper.getMainLooper()).idle()
        // idle() has added the gift dialog. Its reward page arrives later as the dialog's child
        // fragment.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().single()
        until("the reward page") { dialog.childFragmentManager.fragments.isNotEmpty() }
        // ViewModelProvider(dialog) gives the RewardViewModel held by the dialog, and the wait
        // below reads the balance and prizes from it.
        val gifts = ViewModelProvider(dialog)[RewardViewModel::class.java]
        until("the balance and prizes") { gifts.ticketBalance.value != null && gifts.giftPackInfo.value?.data != null }
        // The balance and the prize names must match the backend's records, with the prizes in the
        // same order.
        assertEquals(store.details.ticketsOf(guest()), gifts.ticketBalance.value!!.count)
        assertEquals(store.details.seed.prizes.map { it.name }, gifts.giftPackInfo.value!!.data!!.map { it.productName })

        // The reward page lists the prizes with their coins; the second one tapped and sent.
        val page = dialog.childFragmentManager.fragments.single().requireView()
        // The tier list counts as drawn once a shown text reads "50 coins".
        until("the reward tiers") { AppStart.views(page).any { it is TextView && it.isShown && it.text == "50 coins" } }
        val coins = guest().balance
        val list = page.findViewById<RecyclerView>(R.id.dialog_reward_rv)
        // Position 1 is the second prize, which the backend must record with id 2. The balance
        // check below expects it to cost 50 coins.
        AppStart.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.item_reward_view))
        AppStart.tap(page.findViewById(R.id.dialog_reward_commit))
        until("the gift") { store.details.gifts.any { it.userId == guest().id && it.bookId == book && it.prize.id == 2 } }
        assertEquals(coins - 50, guest().balance)

        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theGiftDialogOpensTheGiftWallWithTheBooksGifts() {
        // Launching first signs the guest in, so the guest exists in the backend before a gift is
        // stored for them.
        AppStart.launch()
        store.details.gifts += StoredGift(guest().id, book, store.details.seed.prizes.first())
        val (activity, fragment) = detail()
        AppStart.tap(activity.findViewById(R.id.send_gift))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().single()
        AppStart.tap(dialog.requireView().findViewById(R.id.send_gift_info))
        // The gift wall is built from the intent the detail activity recorded.
        val wall = start(shadowOf(activity).nextStartedActivity)
        assertEquals(GiftWallActivity::class.java, wall.javaClass)
        until("the gift wall") { texts(wall).contains(guest().nick) }
    }

    @Test
    fun shareFetchesTheBooksShareInfoAndSendsItsLink() {
        val (activity, fragment) = detail()
        AppStart.tap(activity.findViewById(R.id.book_detail_share))
        until("the share dialog") { fragment.childFragmentManager.findFragmentByTag("ShareDialogFragment")?.view != null }
        AppStart.tap(fragment.childFragmentManager.findFragmentByTag("ShareDialogFragment")!!.requireView().findViewById(R.id.btn_others))
        // The share sheet's intent wraps the send intent in EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://h5/novel/detail/$book", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun topFansRowReadsTheGiftsReceivedAndListsTheBooksGivers() {
        AppStart.launch()
        store.details.gifts += StoredGift(guest().id, book, store.details.seed.prizes.last())
        val (activity, _) = detail()
        // The row's label is the total coins of every stored gift of the book, the one added above
        // included.
        val received = store.details.gifts.filter { it.bookId == book }.sumOf { it.prize.coins }
        AppStart.tap(row(activity, "$received gifts received"))
        val fans = next(activity, TopFansActivity::class.java)
        until("the fans") { texts(fans).contains(guest().nick) }
    }

    @Test
    fun theAuthorsNameOpensTheirPageAndTheSameAuthorRowTheirOtherBooks() {
        val (activity, _) = detail()
        val author = store.catalog.book(book)!!.author
        AppStart.tap(row(activity, author))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", opened.action)
        // The author page's address is the navigation intent's url parameter. Spaces in the name
        // appear as %20 there.
        assertTrue(opened.data!!.getQueryParameter("url")!!.contains("/author/" + author.replace(" ", "%20") + "?source_page=details&source_book_id=$book"))

        AppStart.tap(row(activity, "More from $author"))
        val list = next(activity, SameAuthorActivity::class.java)
        until("the author's books") { texts(list).contains("The Tidewright") }
        // The author's books list must leave out this other title.
        assertTrue(!texts(list).contains("Salt and Starlight"))
    }
    @Test
    fun theDownloadPagesRetainOfferAsksBeforeGivingUpAndItsBuyNowBuysItsPack() {
        // The seeded retain offer and the top-up pack it sells; both must exist or !! throws.
        val offer = store.readerExtras.seed.retain!!
        val pack = store.catalog.topUp.product(offer.product)!!
        val (activity) = detail()
        // The guest's coins and gift coins are saved and set to zero so the download page asks the
        // guest to get coins. They are set back at the end.
        val (coins, vouchers) = guest().coins to guest().giftCoins
        guest().coins = 0
        guest().giftCoins = 0
        // Blocks until the user info is fetched on the io scheduler, so the app holds the zeroed
        // balance before the download page opens.
        RepositoryProvider.getUserRepository().getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        AppStart.tap(activity.findViewById(R.id.book_detail_download))
        // Waits until the download page shows "All remaining".
        val screen = AppStart.follow(activity, "All remaining").activity as FragmentActivity
        val download = screen.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadFragment>().single()
        // A finger on the row "All remaining".
        val list = download.mBinding.downloadListView
        // Climbs from the text to the list's direct child, which is the row the list's touch
        // listener looks for under the finger.
        val row = generateSequence(AppStart.views(list).first { it is TextView && it.text == "All remaining" }) { it.parent as View }.first { it.parent == list }
        // Dispatches a down and an up at the row's centre, then idles the looper.
        AppStart.press(list, row)
        fun dialog(tag: String) = download.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fun shown(tag: String) = dialog(tag)?.dialog?.isShowing == true
        fun texts(tag: String) = AppStart.views(dialog(tag)!!.requireDialog().window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }
        fun tap(tag: String, text: String) = AppStart.tap(texts(tag).first { it.text == text })
        /** Get coins, then the payment sheet closed unpaid: the offer, last shown yesterday. */
        fun offer() {
            // Sets the offer's last-shown time one day (86,400,000 ms) back so the offer can show
            // again.
            RepositoryProvider.getHomeRepository().coreStore.apply { cacheStore.putLong("last_retain_time_$userId", System.currentTimeMillis() - 86_400_000L) }
            // retainAsked counts the backend's offer requests for the guest, so the wait below
            // sees only this round's request.
            val asked = store.readerExtras.retainAsked[guest().id] ?: 0
            AppStart.await(screen) { it.texts.contains(screen.getString(R.string.subscribe_button_get_coins)) }
            AppStart.tap(screen.findViewById(R.id.chapter_download_unlock))
            until("the payment sheet and the offer") { dialog("PaymentDialogFragment") != null && store.readerExtras.retainAsked[guest().id] == asked + 1 }
            // Runs the looper one second more before the payment sheet is closed unpaid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog("PaymentDialogFragment")!!.dismiss()
            until("the offer") { shown("retainDialog") }
        }
        // Give up asks first, and Leave closes the offer.
        offer()
        tap("retainDialog", "Give up")
        until("the question") { shown("RetainConfirmDialog") }
        tap("RetainConfirmDialog", screen.getString(R.string.tv_leave))
        until("both closed") { dialog("RetainConfirmDialog") == null && dialog("retainDialog") == null }
        // Stay brings the offer back, whose Buy now opens the pack's payment sheet; its sale credits the pack.
        offer()
        tap("retainDialog", "Give up")
        until("the question") { shown("RetainConfirmDialog") }
        tap("RetainConfirmDialog", screen.getString(R.string.tv_stay))
        until("the offer again") { dialog("RetainConfirmDialog") == null && shown("retainDialog") }
        // Gives the payment client a price for the pack before the sheet opens; the pay button's
        // text is awaited below.
        GooglePaymentClient.storePrices[pack.id] = "US$ 4.99"
        tap("retainDialog", "Buy now")
        until("the offer's payment sheet") { shown("PaymentDialogFragment") && texts("PaymentDialogFragment").any { it.text.startsWith("Confirm and pay") } }
        AppStart.tap(texts("PaymentDialogFragment").first { it.text.startsWith("Confirm and pay") })
        // The sale is done once the guest has exactly the pack's coins and the payment client
        // holds no purchase.
        until("the pack, paid and credited") { guest().coins == pack.coins && GooglePaymentClient.held.isEmpty() }
        // Clears the prices and restores the saved balances so later tests start from the same
        // state.
        GooglePaymentClient.storePrices.clear()
        guest().coins = coins
        guest().giftCoins = vouchers
    }
}

/*
 * Opens the reader through its read route and checks two jobs: reporting a chapter from the more
 * menu, and posting a comment on a paragraph through the icon drawn on the page. openReader
 * launches the app and runs optional setup before the route. It then builds ReaderActivity from
 * the intent the route started and waits for the chapter. openMenu taps the page's centre, and
 * dialog finds a child dialog fragment by tag. Each test checks the backend store's records
 * (complaints, shields, comments) as well as the screen.
 */
package app.framework.common.ui.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.AppStart.waitFor
import app.framework.common.start.StartRunner
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import backend.details
import backend.readerExtras
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import result.ResourceState
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderCommentJobsTest {
    private val store = StartRunner.backend.store


    /** The reader opened by the route the app sends, at [chapter] of [book]. */
    private fun openReader(book: Int, chapter: Int, before: () -> Unit = {}): ReaderFragment {
        val discover = AppStart.launch().activity
        before()
        DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/$book/$chapter")
        // Robolectric records the route's intent instead of starting it; setup() drives the
        // activity built from it through to resumed.
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(discover).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("WelvaNoFragment") as ReaderFragment
        // The current chapter's index is compared with the chapter id from the route, so callers
        // pass ids that match indices.
        waitFor("chapter $chapter") { fragment.mBinding.readerPageView.currentChapter?.index == chapter }
        return fragment
    }

    /**
     * Gives null when no fragment has the tag; the cast throws if a fragment with the tag is not a
     * DialogFragment.
     */
    private fun dialog(reader: ReaderFragment, tag: String) = reader.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** A tap on the middle of the page, which shows the reader's menu bars. */
    private fun openMenu(reader: ReaderFragment) {
        val page = reader.mBinding.readerPageView
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart share the same down time at the page's centre, which the
        // page reads as a tap.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            page.dispatchTouchEvent(MotionEvent.obtain(t, at, action, page.width / 2f, page.height / 2f, 0))
        AppStart.settle(reader.requireActivity())
    }

    @Test
    fun aChapterReportedFromTheMoreMenuIsKeptAndShieldedForTheUser() {
        // Book 104 must exist in the catalog.
        val book = store.catalog.book(104)!!
        val chapter = book.chapters[1]
        val reader = openReader(book.id, chapter.id)

        openMenu(reader)
        AppStart.tap(reader.mBinding.readerMenuMore)
        waitFor("the more dialog") { dialog(reader, "ReaderMoreDialog")?.dialog?.isShowing == true }
        AppStart.tap(dialog(reader, "ReaderMoreDialog")!!.requireView().findViewById<android.view.View>(R.id.reader_more_report))
        waitFor("the report dialog") { dialog(reader, "BookReportDialog")?.dialog?.isShowing == true }
        val report = dialog(reader, "BookReportDialog") as BookReportDialog
        AppStart.tap(report.requireView().findViewById<RadioButton>(R.id.book_report_type2))
        AppStart.tap(report.requireView().findViewById<android.view.View>(R.id.book_report_button))

        // Only a complaint from this user for this chapter counts.
        waitFor("the complaint") { store.readerExtras.complaints.any { it.userId == RepositoryProvider.getUserId() && it.chapterId == chapter.id } }
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == reader.getString(R.string.message_report_succeed) }
        // The chapter is in the book's shield list, on the device and for the user on the server.
        assertTrue(chapter.id in RepositoryProvider.store.cacheStore.getShieldChapterIds(book.id).orEmpty())
        // The user's shield set for the book must hold exactly this chapter.
        assertEquals(listOf(chapter.id), store.readerExtras.shields[RepositoryProvider.getUserId()]!![book.id]!!.toList())
    }

    @Test
    fun aParagraphsCommentIconTappedListsItsCommentsAndACommentPostedThereIsCounted() {
        val book = store.catalog.book(103)!!
        val chapter = book.chapters[1]
        val paragraph = 2
        val reader = openReader(book.id, book.chapters[0].id) {
            // The note is added before the route, so the chapter already has a comment on
            // paragraph 2 when it loads.
            store.details.addComment(book.id, store.user(RepositoryProvider.getUserId())!!, "An earlier note", chapter.id, paragraph)
        }
        val page = reader.mBinding.readerPageView
        // Reading on into the next chapter brings its paragraphs' counts.
        waitFor("the next chapter") {
            // Each try scrolls on and advances the clock by a second. Two computeScroll calls let
            // the scroll finish, and the loop repeats until the next chapter is current.
            page.scrollToNext()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            repeat(2) { page.computeScroll() }
            page.currentChapter?.index == chapter.id
        }
        waitFor("the paragraph's count") { (page.currentChapter?.commentCounts?.get(paragraph) ?: 0) > 0 }
        // The page drawn with the counts has the icon after the paragraph's last line (counts are one-based).
        val icon = page.currentChapter!!.commentRects[paragraph - 1]!!
        val config = page.layout.config
        // The icon's rect is in layout space; adding the left padding gives the view's x.
        val x = icon.exactCenterX() + config.paddingLeft()
        // y adds the top padding twice, the info bar's height and the top offset to reach the
        // drawn icon.
        val y = icon.exactCenterY() + config.paddingTop() * 2 + page.layout.paintHolder.infoHeight() + config.topOffset()
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            page.dispatchTouchEvent(MotionEvent.obtain(t, at, action, x, y, 0))
        waitFor("the paragraph's comments") { dialog(reader, "ParagraphCommentsIconListDialog")?.dialog?.isShowing == true }
        val comments = dialog(reader, "ParagraphCommentsIconListDialog") as CommentFloatFragment
        // The list must finish loading first, so the post is not mixed with the first fetch.
        waitFor("the paragraph's list") { comments.mViewModel.commentsState.value.let { it != null && it.state != ResourceState.Loading } }
        // nanoTime makes the text unique, so the new comment can be found among all stored
        // comments.
        val text = "The bridge scene, note ${System.nanoTime()}"
        AppStart.tap(comments.requireView().findViewById<View>(R.id.input_hint))
        comments.requireView().findViewById<EditText>(R.id.input_edit).setText(text)
        val post = comments.requireView().findViewById<View>(R.id.comment_post)
        // The tap needs the button to have a size.
        waitFor("the post button laid out") { post.width > 0 }
        AppStart.tap(post)

        waitFor("the comment") { store.details.comments.any { it.content == text } }
        val posted = store.details.comments.first { it.content == text }
        assertEquals(listOf(book.id, chapter.id, paragraph, RepositoryProvider.getUserId()),
            listOf(posted.bookId, posted.chapterId, posted.paragraph, posted.userId))
        // This includes the earlier note and the new one, so with those two the icon must count 2.
        val stored = store.details.comments.filter { it.bookId == book.id && it.chapterId == chapter.id && it.paragraph == paragraph }
        // The reader fetches the chapter's counts again: the paragraph's icon counts what the stand-in keeps.
        waitFor("the paragraph's count") { reader.mBinding.readerPageView.currentChapter?.commentCounts?.get(paragraph) == stored.size }
        // The dialog lists the paragraph's comments, and only those.
        waitFor("the new comment listed") { comments.mViewModel.commentsState.value?.data?.items.orEmpty().any { it.content == text } }
        // Compared as sets, so order and repeats in the list do not matter.
        assertEquals(stored.map { it.content }.toSet(), comments.mViewModel.commentsState.value!!.data!!.items.map { it.content }.toSet())
    }
}

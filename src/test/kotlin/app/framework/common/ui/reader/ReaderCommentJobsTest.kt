package app.framework.common.ui.reader

import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.AppStart.waitFor
import app.framework.common.start.StartRunner
import app.framework.common.ui.bookdetail.BookReportDialog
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
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderCommentJobsTest {
    private val store = StartRunner.backend.store


    /** The reader opened by the route the app sends, at [chapter] of [book]. */
    private fun openReader(book: Int, chapter: Int): ReaderFragment {
        val discover = AppStart.launch().activity
        DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/$book/$chapter")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(discover).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("WelvaNoFragment") as ReaderFragment
        waitFor("chapter $chapter") { fragment.mBinding.readerPageView.currentChapter?.index == chapter }
        return fragment
    }

    private fun dialog(reader: ReaderFragment, tag: String) = reader.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun aChapterReportedFromTheMoreMenuIsKeptAndShieldedForTheUser() {
        val book = store.catalog.book(104)!!
        val chapter = book.chapters[1]
        val reader = openReader(book.id, chapter.id)

        reader.mBinding.readerMenuMore.performClick()
        waitFor("the more dialog") { dialog(reader, "ReaderMoreDialog")?.dialog?.isShowing == true }
        dialog(reader, "ReaderMoreDialog")!!.requireView().findViewById<android.view.View>(R.id.reader_more_report).performClick()
        waitFor("the report dialog") { dialog(reader, "BookReportDialog")?.dialog?.isShowing == true }
        val report = dialog(reader, "BookReportDialog") as BookReportDialog
        report.requireView().findViewById<RadioButton>(R.id.book_report_type2).performClick()
        report.requireView().findViewById<android.view.View>(R.id.book_report_button).performClick()

        waitFor("the complaint") { store.readerExtras.complaints.any { it.userId == RepositoryProvider.getUserId() && it.chapterId == chapter.id } }
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == reader.getString(R.string.message_report_succeed) }
        // The chapter is in the book's shield list, on the device and for the user on the server.
        assertTrue(chapter.id in RepositoryProvider.store.cacheStore.getShieldChapterIds(book.id).orEmpty())
        assertEquals(listOf(chapter.id), store.readerExtras.shields[RepositoryProvider.getUserId()]!![book.id]!!.toList())
    }
}

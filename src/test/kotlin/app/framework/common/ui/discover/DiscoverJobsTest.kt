/*
 * Robolectric tests that drive the Discover tab and check what it shows and which screen each tap
 * starts. Each test launches the app through AppStart against the backend store that StartRunner
 * provides, then reads expected names from that store's catalog. The discover helper finds the
 * tab's fragment, and AppStart.await polls until a condition holds, because pages and dialogs
 * arrive asynchronously. Started screens are checked through the shadow activity's queue of
 * started intents.
 */
package app.framework.common.ui.discover

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.SearchActivity
import com.moonovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiscoverJobsTest {
    /**
     * Walks the whole fragment tree, each fragment followed by its nested children, so a
     * DiscoverFragment hosted inside another fragment is found too; single() throws unless exactly
     * one exists.
     */
    private fun discover(activity: FragmentActivity): DiscoverFragment {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance<DiscoverFragment>().single()
    }

    @Test
    fun discoverShowsItsPagesAndItsHeaderOpensSearchOrTheLoginForAGuest() {
        val screen = AppStart.launch()
        val activity = screen.activity as FragmentActivity
        val channels = StartRunner.backend.store.catalog.channels.map { it.name }

        assertTrue(screen.describe(), screen.texts.containsAll(listOf("Discover", "Ranking", channels.first())))
        val pager = activity.findViewById<ViewPager2>(R.id.main_type_pager)
        // The pager holds two pages besides one page per catalog channel, so with 5 channels it
        // must report 7 items.
        assertEquals(2 + channels.size, pager.adapter!!.itemCount)
        // A channel's page shows that channel's books.
        val channel = StartRunner.backend.store.catalog.channels[1]
        // Position 3 is two past channels[1]'s index; false skips the smooth scroll so the page is
        // selected at once. The wait below matches the page by its channel_name argument, not by
        // position.
        pager.setCurrentItem(3, false)
        // Until the page fragment and its view exist, the chain yields an empty list, so the
        // condition stays false and the wait goes on.
        AppStart.await(activity) {
            val page = discover(activity).childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>()
                .firstOrNull { it.requireArguments().getString("channel_name") == channel.name }
            page?.view?.let { view -> AppStart.views(view).filterIsInstance<TextView>().map { it.text.toString() } }
                .orEmpty().containsAll(StartRunner.backend.store.catalog.books(channel.bookIds).map { it.name })
        }

        AppStart.tap(activity.findViewById<View>(R.id.bg_search))
        // nextStartedActivity removes the intent from the shadow's queue, so each later check sees
        // only the intent its own tap started.
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The message and check-in icons are for signed-in accounts: a guest is asked to log in.
        for (icon in listOf(R.id.img_main_message, R.id.img_main_sign)) {
            AppStart.tap(activity.findViewById<View>(icon))
            val login = shadowOf(activity).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals("home", login.getStringExtra("source_page"))
        }
    }

    @Test
    fun aBookTappedOnAChannelPageOpensTheReader() {
        val activity = AppStart.launch().activity as FragmentActivity
        val channel = StartRunner.backend.store.catalog.channels[2]
        val book = StartRunner.backend.store.catalog.books(channel.bookIds).first()
        // Only shown text views count, so names on pages that are off screen cannot satisfy a
        // search.
        fun texts(root: View) = AppStart.views(root).filterIsInstance<TextView>().filter { it.isShown }
        // Tapping the shown channel name switches the pager to that channel's page.
        AppStart.tap(texts(activity.window.decorView).first { it.text == channel.name })
        // Set inside the wait's lambda so the found page can be used after the wait ends.
        var page: View? = null
        AppStart.await(activity) {
            page = discover(activity).childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>()
                .firstOrNull { it.requireArguments().getString("channel_name") == channel.name }?.view
            page?.let { view -> texts(view).any { it.text == book.name } } == true
        }
        AppStart.settle(activity)
        var view: View = texts(page!!).first { it.text == book.name }
        // Climbs from the text to its first clickable ancestor, the view that would receive a real
        // tap.
        while (!view.isClickable) view = view.parent as View
        AppStart.tap(view)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        assertEquals(book.id.toString(), started.getStringExtra("book_id"))
    }

    @Test
    fun noticeTipsShowWhileNotificationsAreOffAndATickKeepsThemAwayForDays() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With notifications reported as off, the Discover fragment adds its NoticeTipsDialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val activity = AppStart.launch().activity as FragmentActivity
        val notice = discover(activity).childFragmentManager.findFragmentByTag("NoticeTipsDialog")
        assertNotNull(notice)
        notice!!.requireView().findViewById<CheckBox>(R.id.notice_check).isChecked = true
        AppStart.tap(notice.requireView().findViewById<View>(R.id.iv_close))
        // Runs the work that closing the dialog posted to the main looper before the stored time
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The tick stores a time about six days ahead: with the current time T, the value must
        // exceed T + 518,400,000 − 60,000 ms, and the minute of slack covers time passed since the
        // store.
        val sixDays = Duration.ofDays(6).toMillis()
        assertTrue(RepositoryProvider.getSystemRepository().getLastSyncTime() > System.currentTimeMillis() + sixDays - 60_000)

        // Back on the tab later: no second notice.
        discover(activity).onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(discover(activity).childFragmentManager.findFragmentByTag("NoticeTipsDialog"))
    }
}

package app.framework.common.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.home.discount.DiscountViewModel
import app.framework.common.ui.reader.ReaderActivity
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ResourceState

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class StoreJobsTest {
    private val catalog = StartRunner.backend.store.catalog

    /**
     * Returns an array so the names can be spread into AppStart.follow's varargs.
     */
    private fun names(ids: List<Int>) = catalog.books(ids).map { it.name }.toTypedArray()

    @Test
    fun tappingAFeedBookOpensTheReaderWithItsId() {
        val screen = AppStart.launch()
        // The first book of the second store section; !! throws if the catalog has no book with
        // that id.
        val book = catalog.book(catalog.storeSections[1].bookIds[0])!!
        AppStart.tap(tappable(screen.activity.window.decorView, book.name))

        val started = shadowOf(screen.activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component?.className)
        assertEquals(book.id.toString(), started.getStringExtra("book_id"))
    }

    /** The view that a finger on [text] taps: the shown text's nearest clickable view. */
    private fun tappable(root: View, text: String): View {
        // first throws if no shown text view carries exactly this text. The loop below fails with
        // a cast error if it climbs past the last View parent without finding a clickable one.
        var view: View = AppStart.views(root).first { it is TextView && it.isShown && it.text == text }
        while (!view.isClickable) view = view.parent as View
        return view
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp-xhdpi")
    fun theFeedScrolledToItsEndShowsTheLikeList() {
        val activity = AppStart.launch().activity as FragmentActivity
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val home = all(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val feed = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppStart.settle(activity)
        // The item count before the like list arrives, used to measure what the list adds.
        val sections = feed.adapter!!.itemCount
        // 100,000 px is more than the whole feed, so one call reaches its end and asks for the
        // like list.
        feed.scrollBy(0, 100_000)
        // The like list comes in below the end that the finger reached; scrolling on shows it (its last book is in no section).
        AppStart.await(activity) { feed.adapter!!.itemCount >= sections + catalog.books.size }
        // Scrolls again so the rows just appended are laid out and their texts can be found.
        feed.scrollBy(0, 100_000)
        AppStart.await(activity) { catalog.books.last().name in AppStart.views(feed).filterIsInstance<TextView>().map { it.text } }
    }

    @Test
    fun aBookRowOfASectionsMoreListOrOfADiscountZoneOpensTheReader() {
        val home = AppStart.launch().activity
        val section = catalog.storeSections[1]
        val zone = catalog.discountZones[0]
        // Pairs each route path with the second book of that section or zone. A second book is
        // used so the row cannot be confused with the first one.
        for ((path, id) in listOf("more/${section.id}" to section.bookIds[1], "discount/zone/${zone.id}" to zone.bookIds[1])) {
            DeepLinkRouter().openUrl(home, "moonovel://novel/$path")
            val name = catalog.book(id)!!.name
            // Waits until the opened list shows the book's name and returns that list's screen.
            val list = AppStart.follow(home, name).activity
            AppStart.tap(tappable(list.window.decorView, name))
            val started = shadowOf(list).nextStartedActivity
            assertEquals(ReaderActivity::class.java.name, started.component?.className)
            assertEquals(id.toString(), started.getStringExtra("book_id"))
        }
    }

    @Test
    fun sectionMoreChannelAndDiscountRoutesShowTheirBooks() {
        val home = AppStart.launch().activity
        val section = catalog.storeSections[1]
        DeepLinkRouter().openUrl(home, "moonovel://novel/more/${section.id}")
        // Names are spread as varargs, so every book of the section must show on the more list.
        val more = AppStart.follow(home, section.name, *names(section.bookIds)).activity
        // The list's Back mark closes it.
        AppStart.leaveByBackMark(more)

        val channel = catalog.channels[3]
        DeepLinkRouter().openUrl(home, "moonovel://novel/channel/${channel.id}")
        AppStart.follow(home, *names(channel.bookIds))

        val zone = catalog.discountZones[0]
        DeepLinkRouter().openUrl(home, "moonovel://novel/discount/zone/${zone.id}")
        AppStart.follow(home, zone.name)
    }

    @Test
    fun theLikeListAsksFromTheBooksAlreadyComeAndEndsEmpty() {
        val activity = AppStart.launch().activity
        // Channel 0 is passed directly to a model built outside any screen, so only this test's
        // requests reach its subject.
        val model = HomeViewModel(0, RepositoryProvider.getStoreRepository())
        val pages = model.recommendSubject.test()
        model.requestRecommend()
        // Each request is awaited for one more emission before the next, so the second request
        // starts after the first page has arrived.
        AppStart.await(activity) { pages.values().size == 1 }
        model.requestRecommend()
        AppStart.await(activity) { pages.values().size == 2 }

        // The first page carries every catalog book.
        assertEquals(catalog.books.size, pages.values()[0].data!!.size)
        // Once all books have come, the second request's first recorded emission is only a Loading
        // resource.
        assertEquals(ResourceState.Loading, pages.values()[1].state)
    }

    @Test
    fun theDiscountZonePagesFromTheServersNextIdUntilItIsEmpty() {
        val activity = AppStart.launch().activity
        val zone = catalog.discountZones[0]
        val model = DiscountViewModel(zone.id, RepositoryProvider.getStoreRepository())
        // The model loads its first page on creation; it is ready once nextPage equals the zone's
        // book count, the id the server gave for the next page.
        AppStart.await(activity) { model.nextPage == zone.bookIds.size }
        // Subscribing after the first page keeps that page out of the recorded values.
        val more = model.moreDiscountListSubject.test()
        model.requestMoreDiscountList()
        AppStart.await(activity) { more.values().isNotEmpty() }

        // Asked past its end, the zone returns a page with no books.
        assertTrue(more.values()[0].data!!.books.isEmpty())
    }
}

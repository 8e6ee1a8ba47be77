/*
 * Checks rankings three ways: a ranking deep link, the ranking choice popup with the rows it
 * lists, and the ranking tab cache's six-hour freshness. The first two tests drive the launched
 * app and compare what is shown with the catalog in the backend store. The third calls
 * RankDataRepository directly and ages the cache's saved time to switch between a cached-only
 * answer and a cached-then-server answer.
 */
package app.framework.common.ui.ranking

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import com.elritix.data.RankDataRepository
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class RankingJobsTest {
    private val catalog = StartRunner.backend.store.catalog

    @Test
    fun aRankingRouteOpensTheRankingOfItsTypeWithItsBooks() {
        val home = AppStart.launch().activity
        val ranking = catalog.rankings[1]
        // The route is built from the ranking's key, and the screen must show the names of that
        // ranking's books.
        DeepLinkRouter().openUrl(home, "moonovel://novel/ranking/${ranking.key}")
        AppStart.follow(home, *catalog.books(ranking.bookIds).map { it.name }.toTypedArray())
    }

    @Test
    fun theRankingsChoiceOffersItsOptionsAndTheOtherShowsItsBooks() {
        val activity = AppStart.launch().activity
        fun texts(root: View) = AppStart.views(root).filterIsInstance<TextView>().filter { it.isShown }
        AppStart.tap(texts(activity.window.decorView).first { it.text == "Ranking" })
        // Takes the first two rankings, so the catalog needs at least two.
        val (read, rated) = catalog.rankings
        AppStart.await(activity) { read.name in it.texts }
        AppStart.settle(activity)
        AppStart.tap(activity.findViewById(R.id.ranking_right_ll))
        // The main looper is run so the popup window exists before its content is read.
        shadowOf(Looper.getMainLooper()).idle()

        val options = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertEquals(listOf(read.name, rated.name), options.map { it.text.toString() })
        AppStart.tap(options[1])
        val list = activity.findViewById<View>(R.id.ranking_fragment_list)
        val names = catalog.books(rated.bookIds).map { it.name }
        // The shown names that belong to the ranking must appear in ranking order. This waits out
        // the list of the previous ranking.
        AppStart.await(activity) { rated.name in it.texts && texts(list).map { v -> v.text.toString() }.filter { t -> t in names } == names }
        // Each row: the book's place, name, intro and genre.
        val rows = AppStart.views(list).filter { it.id == R.id.ranking_item_book_name }.map { it.parent as View }
        val ids = listOf(R.id.ranking_item_book_top, R.id.ranking_item_book_name, R.id.ranking_item_book_desc, R.id.ranking_item_book_category)
        // The place is the one-based position, so the first book shows "1". The genre must exist
        // in the catalog.
        assertEquals(catalog.books(rated.bookIds).mapIndexed { i, book -> listOf("${i + 1}", book.name, book.intro, catalog.genre(book.genreId)!!.name) },
            rows.map { row -> ids.map { row.findViewById<TextView>(it).text.toString() } })
    }

    @Test
    fun rankingTabsComeFromTheCacheUntilItIsSixHoursOld() {
        AppStart.launch()
        val repository = RankDataRepository(RepositoryProvider.store)
        // The distinct types, in the order first met, are the tab titles expected.
        val tabs = catalog.rankings.map { it.type }.distinct()
        val first = repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS)
        assertEquals(listOf(tabs), first.values().map { list -> list.map { it.rankTypeTitle } })

        // Fresh: the cached tabs alone; stale: the cached tabs, then the server's.
        assertEquals(1, repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS).valueCount())
        val cache = RepositoryProvider.store.cacheStore
        // The saved time of the cached tabs for type 0, the argument used above.
        val key = "${cache.keyPrefix()}:${cache.keyPrefix()}:rank_tab:0:time"
        // Seven hours back is past the six-hour limit, so the next call emits the cache and then
        // the server's tabs.
        cache.putLong(key, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7))
        assertEquals(2, repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS).valueCount())
    }
}

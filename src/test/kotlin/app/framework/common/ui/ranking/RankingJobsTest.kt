package app.framework.common.ui.ranking

import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import com.elritix.data.RankDataRepository
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        DeepLinkRouter().openUrl(home, "moonovel://novel/ranking/${ranking.key}")
        AppStart.follow(home, *catalog.books(ranking.bookIds).map { it.name }.toTypedArray())
    }

    @Test
    fun rankingTabsComeFromTheCacheUntilItIsSixHoursOld() {
        AppStart.launch()
        val repository = RankDataRepository(RepositoryProvider.store)
        val tabs = catalog.rankings.map { it.type }.distinct()
        val first = repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS)
        assertEquals(listOf(tabs), first.values().map { list -> list.map { it.rankTypeTitle } })

        // Fresh: the cached tabs alone; stale: the cached tabs, then the server's.
        assertEquals(1, repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS).valueCount())
        val cache = RepositoryProvider.store.cacheStore
        val key = "${cache.keyPrefix()}:${cache.keyPrefix()}:rank_tab:0:time"
        cache.putLong(key, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7))
        assertEquals(2, repository.listRankingTabWithCache(0).test().awaitDone(30, TimeUnit.SECONDS).valueCount())
    }
}

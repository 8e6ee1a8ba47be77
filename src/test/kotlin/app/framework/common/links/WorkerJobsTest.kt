package app.framework.common.links

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.splash.SplashFragment
import backend.SeedAct
import backend.ShelfEntry
import backend.links
import backend.now
import device.DeviceIdProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.moonovel.app.R
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import p8.AccountSync
import preferences.PreferenceHolder

/** The background work that the app enqueues (WorkManager runs it as on the phone). */
@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WorkerJobsTest {
    private val store get() = StartRunner.backend.store
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Runs [read] off the main thread, as the app's own database reads run. */
    private fun <T : Any> io(read: () -> T): T = Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    @Config(shadows = [PhoneWithPlayServices::class], instrumentedPackages = ["com.google.android.gms.ads.identifier"])
    fun theStartBindsTheInstallToItsIdsAndChannelAndReportsTheAdvertisingIdAsTheDeviceNumber() {
        val reported = synchronized(store.links) { store.links.appIds.size }
        val main = AppStart.launch().activity
        AppStart.await(main) {
            synchronized(store.links) {
                store.links.appIds.drop(reported).any {
                    it.gaid == PhoneWithPlayServices.ID && it.fromChannel == DeviceIdProvider.channel &&
                        it.distinctId == RepositoryProvider.getSystemRepository().getDistinctId()
                }
            }
        }
        // A signed-in start binds the advertising id as the device number, which the device then goes by.
        AppStart.await(main) { RepositoryProvider.getUserId() > 0 }
        val again = AppStart.start(Intent("open.page.HOME").setPackage(app.packageName))
        AppStart.await(again) {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("ReportADIDWorker").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertEquals(listOf(PhoneWithPlayServices.ID), store.links.deviceNumbers[RepositoryProvider.getUserId()])
        assertEquals(PhoneWithPlayServices.ID, DeviceIdProvider.deviceId)
    }

    @Test
    fun aSignInPullsTheCloudShelfOntoTheDevice() {
        val main = AppStart.launch().activity
        AppStart.await(main) { RepositoryProvider.getUserId() > 0 }
        val book = store.catalog.books.last()
        store.user(RepositoryProvider.getUserId())!!.shelf[book.id] = ShelfEntry(book.id)
        fun onDevice() = io { RepositoryProvider.getChapterRepository().getBookShelfAll().blockingFirst() }.any { it.bookShelf.bookId == book.id }
        assertTrue(!onDevice())
        // What the login screen announces once a user has signed in.
        AccountSync.onLoggedIn(main)
        AppStart.await(main) { onDevice() }
    }

    @Test
    fun theStartPrefetchesTheSplashActWhichTheNextStartShows() {
        val act = SeedAct(id = 1701, title = "Spring reading week", url = "moonovel://app/novel/detail/101",
            image = "https://img.reader.example/splash/1701.png", popPosition = 17, startTime = now() - 60, endTime = now() + 3600)
        val cache = RepositoryProvider.store.cacheStore
        synchronized(store.links) { store.links.adsense += act }
        try {
            val main = AppStart.launch().activity
            // The act is kept per user: a start that runs before the session is back keeps it for
            // no user, so the start that counts is one with the user signed in.
            AppStart.await(main) { RepositoryProvider.getUserId() > 0 }
            val again = AppStart.start(Intent("open.page.HOME").setPackage(app.packageName))
            AppStart.await(again) { RepositoryProvider.getBookshelfRepository().getNowActivity().second?.id == act.id }
            // A notification opens the app while the act runs: its link opens once the act's countdown is skipped.
            val book = store.catalog.books[2]
            val splash = AppStart.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .putExtra("deeplink", "moonovel://app/novel/detail/${book.id}")) as FragmentActivity
            AppStart.await(splash) { splash.supportFragmentManager.fragments.any { it is SplashFragment } }
            AppStart.tap(splash.findViewById(R.id.splash_countdown))
            AppStart.follow(AppStart.start(shadowOf(splash).nextStartedActivity), book.name)
        } finally {
            synchronized(store.links) { store.links.adsense -= act }
            // What every start of this test kept, for this user and for none: the store outlives the test.
            for (user in setOf(0, RepositoryProvider.getUserId())) cache.putString("${cache.keyPrefix()}:act_splash:$user", "")
        }
    }

    @Test
    fun theSplashKeepsTheReaderRewardSwitch() {
        assertTrue(!PreferenceHolder.mPreferences2.contains("reader_ads_switch"))
        val main = AppStart.launch().activity
        AppStart.await(main) { PreferenceHolder.mPreferences2.contains("reader_ads_switch") }
    }

    @Test
    fun theStartReportsTheCrashReasonsKeptFromTheLastRunAndClearsThem() {
        val cache = RepositoryProvider.store.cacheStore
        cache.putString("crash_reasons", "java.lang.IllegalStateException: page not ready\n")
        val main = AppStart.launch().activity
        AppStart.await(main) { cache.getString("crash_reasons").isEmpty() }
    }
}

/** The phone's Google Play services, as far as the app asks them: they give this phone's advertising id. */
@Implements(AdvertisingIdClient::class)
class PhoneWithPlayServices {
    companion object {
        const val ID = "38400000-8cf0-11bd-b23e-10b96e40000d"

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(ID, false)
    }
}

/*
 * Checks how the app starts, each test run by StartRunner against the backend it starts. The first
 * test makes a full launch through AppStart, then reads back through RepositoryProvider the stored
 * privacy answer and the guest sign-in. The second builds only the splash activity after the
 * policy is agreed and checks the intent it sends. The third passes a OneLink deep link straight
 * to the application and checks the marked URI and the saved channel.
 */
package app.framework.common.start

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun firstStartAgreesToPrivacyAndOpensTheStoreFeed() {
        val screen = AppStart.launch()

        assertEquals("app.framework.common.ui.main.MainActivity", screen.activity.javaClass.name)
        assertEquals("Discover", screen.tab)
        assertFalse(RepositoryProvider.getReaderRepository().shouldShowPrivacyAgreement())
        assertTrue("signed in as a guest", RepositoryProvider.getUserId() > 0)
        // Any shown text that matches a catalog book name means the feed loaded from the backend.
        // describe() is the failure message, so a failure prints the whole screen.
        val titles = StartRunner.backend.store.catalog.books.map { it.name }.toSet()
        assertTrue(screen.describe(), screen.texts.any { it in titles })
    }

    @Test
    fun laterStartSkipsTheAgreementAndOpensHome() {
        RepositoryProvider.getReaderRepository().agreePrivacyPolicy()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Robolectric only records the intent the splash sends and does not start that activity,
        // so the test checks the intent's action and that the splash is finishing.
        assertEquals("open.page.HOME", shadowOf(splash).nextStartedActivity.action)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun oneLinkDeepLinkIsMarkedAndItsNdlPidRecordedAsTheChannel() {
        val app = ApplicationProvider.getApplicationContext<MatrixApplication>()

        app.handleOneLinkDeeplink("https://reader.example/novel/detail/7?ndl_pid=partner", "onelink")

        val uri = app.uriLiveData.value!!
        assertEquals("true", uri.getQueryParameter("auto_add_library"))
        assertEquals("ddl_type_onelink", uri.getQueryParameter("ddl_type"))
        assertEquals("onelink", uri.getQueryParameter("ddl_media_source"))
        val channel = app.getSharedPreferences("channel", Context.MODE_PRIVATE)
        assertEquals("partner", channel.getString("media_source", null))
    }
}

package app.framework.common.start

import app.framework.common.injection.RepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        val titles = StartRunner.backend.store.catalog.books.map { it.name }.toSet()
        assertTrue(screen.describe(), screen.texts.any { it in titles })
    }
}

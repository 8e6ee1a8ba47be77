package app.framework.common.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app from its launcher entry, prints the screen that it
 * opens and writes a PNG of it (`-Dstart.png`, default target/start.png).
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val screen = AppStart.launch()
        val png = File(System.getProperty("start.png", "target/start.png"))
        screen.writePng(png)
        println(screen.describe() + "\npng: $png")
    }
}

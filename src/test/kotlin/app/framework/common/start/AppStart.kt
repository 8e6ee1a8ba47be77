package app.framework.common.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * Starts the app from its launcher entry and follows the activities that it starts, agreeing to
 * the privacy agreement when it is asked, until the screen settles.
 */
object AppStart {
    class Screen(val activity: Activity) {
        private val root: View get() = activity.window.decorView

        val texts: List<String>
            get() = views(root).filterIsInstance<TextView>().filter { it.isShown }
                .map { it.text.toString().trim() }.filter { it.isNotEmpty() }

        val tab: String?
            get() = views(root).filterIsInstance<BottomNavigationView>().firstOrNull()
                ?.let { it.menu.findItem(it.selectedItemId)?.title?.toString() }

        fun describe() = "activity: ${activity.javaClass.name}\ntab: $tab\ntexts:\n" +
            texts.joinToString("\n") { "  $it" }

        fun writePng(file: File) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun launch(timeout: Duration = Duration.ofSeconds(60)): Screen {
        val app = ApplicationProvider.getApplicationContext<Application>()
        goOnline(app)
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val end = System.nanoTime() + timeout.toNanos()
        var shown = emptyList<String>()
        var still = 0
        while (still < 30 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            activity.findViewById<View>(R.id.agree_button)?.takeIf { it.isShown }?.let(::tap)
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                activity = start(next)
                still = 0
                continue
            }
            val now = Screen(activity).texts
            if (now == shown) still++ else still = 0
            shown = now
        }
        return Screen(activity)
    }

    /** Idles the main looper until [done] holds for the screen of [activity] (the stand-in answers on its own thread). */
    fun await(activity: Activity, timeout: Duration = Duration.ofSeconds(30), done: (Screen) -> Boolean): Screen {
        val screen = Screen(activity)
        idleUntil(timeout, { "timed out on:\n" + screen.describe() }) { done(screen) }
        return screen
    }

    /** Idles the main looper until [done] holds; fails naming [what] after [timeout]. */
    fun waitFor(what: String, timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean) =
        idleUntil(timeout, { "timed out waiting for $what" }, done)

    /**
     * Idles the main looper until the layout of [activity]'s views has stayed the same for a
     * second of the looper's time (late answers add banners and rows, which moves what a touch hits).
     */
    fun settle(activity: Activity, timeout: Duration = Duration.ofSeconds(30)) {
        val root = activity.window.decorView
        var last = ""
        var still = 0
        idleUntil(timeout, { "the layout did not settle:\n" + Screen(activity).describe() }) {
            val now = views(root).joinToString { "${it.id}:${it.left},${it.top},${it.width},${it.height},${it.isShown}" }
            if (now == last) still++ else still = 0
            last = now
            still >= 10
        }
    }

    private fun idleUntil(timeout: Duration, failure: () -> String, done: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!done()) {
            check(System.nanoTime() < end, failure)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Starts the activity that [from] sent last and waits until it shows all of [texts]. */
    fun follow(from: Activity, vararg texts: String): Screen {
        val next = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.name}")
        return await(start(next)) { it.texts.containsAll(texts.toList()) }
    }

    /** The phone is on Wi-Fi with a working internet connection. */
    private fun goOnline(app: Application) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Starts the activity that [intent] resolves to, as the system would. */
    fun start(intent: Intent): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(info.packageName, info.name)
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps [view] as a finger does: it must be shown, enabled and have a size. */
    fun tap(view: View) {
        check(view.isShown && view.isEnabled && view.width > 0 && view.height > 0) {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
            "cannot tap $name: shown ${view.isShown}, enabled ${view.isEnabled}, ${view.width}x${view.height}"
        }
        view.performClick()
    }

    /** A finger's tap on [row], a row of [list] whose touch listener finds the row under it: down and up at its centre. */
    fun press(list: View, row: View) {
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the Back mark of [page]'s toolbar, which has a size only when its icon shows, and sees the page close. */
    fun leaveByBackMark(page: Activity) {
        tap(views(page.findViewById(R.id.toolbar)).first { it is ImageButton })
        assertTrue("${page.javaClass.simpleName} is still open", page.isFinishing)
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { views(group.getChildAt(it)) }
        } ?: emptyList())
}

package group.deny.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object ViewUtils {

    /** Shows the soft keyboard for [view] (which should hold the focus), or hides it. */
    fun toggleSoftInput(view: View, show: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            ?: return
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /** Hides the status and navigation bars of the window showing [view]; a swipe shows them a while. */
    fun hideSystemBars(view: View) {
        val controller = insetsController(view) ?: return
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Shows the status and navigation bars of the window showing [view] again. */
    fun showSystemBars(view: View) {
        insetsController(view)?.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Lays [view]'s window out under the system bars, as the full-screen start page needs. */
    fun setupLayout(view: View) {
        val window = activityOf(view.context)?.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Sets the screen brightness of [window] to [brightness] (0 to 255); -1 hands it back to the
     * system setting.
     */
    fun setBrightness(window: Window, brightness: Int) {
        val attributes = window.attributes
        attributes.screenBrightness = if (brightness < 0) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            brightness.coerceIn(1, 255) / 255f
        }
        window.attributes = attributes
    }

    /** When the app was first installed, in milliseconds since the epoch. */
    fun getInstallTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    /** Opens the listing of [appPackage] in the store app [storePackage], or in the browser without it. */
    fun openStore(context: Context, appPackage: String, storePackage: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
            .setPackage(storePackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun insetsController(view: View): WindowInsetsControllerCompat? {
        val window = activityOf(view.context)?.window ?: return null
        return WindowCompat.getInsetsController(window, view)
    }

    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

package app.framework.common.ui.profile

import android.view.View
import androidx.fragment.app.Fragment
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.settings.SettingsActivity

/** The screens the profile page opens, by route name. */
object RouterConfig {
    const val SETTING_FRAGMENT = "setting"
    const val BOOKMARK = "bookmark"
    const val HISTORY_FRAGMENT = "history"
}

/** Leaves the screen that [view] belongs to, as the back button would. */
fun Fragment.navigateUpFrom(view: View) {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

/**
 * Opens the screen of [route]. A route whose screen the app does not have (the bookmark list)
 * opens nothing.
 */
fun Fragment.navigate(route: String) {
    val context = requireContext()
    when (route) {
        RouterConfig.SETTING_FRAGMENT -> startActivity(SettingsActivity.getIntent(context))
        RouterConfig.HISTORY_FRAGMENT -> startActivity(android.content.Intent(context, HistoryActivity::class.java))
    }
}

/** Opens the screen of [route] on top of this one; see [navigate]. */
fun Fragment.navigateTo(route: String) = navigate(route)

package app.framework.common

import android.content.Intent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

/**
 * Runs [action] when a user is signed in (a user id above 0). Otherwise login opens, for a result
 * when [requestCode] is given; [source] goes along as the source_page extra.
 */
fun BaseFragment<*>.checkLoginOrRun(requestCode: Int? = null, source: String? = null, action: () -> Unit) {
    BaseFragment.checkLoginOrRun(this, requestCode, source, action)
}

/**
 * Runs [action] when a user is signed in; otherwise login opens with [sourcePage] as the
 * source_page extra, and [action] is not run.
 */
fun Fragment.runAfterLogin(sourcePage: String? = null, action: () -> Unit) {
    if (RepositoryProvider.getUserId() > 0) {
        action()
    } else {
        startActivity(Intent(requireContext(), LoginActivity::class.java).also { intent ->
            sourcePage?.let { intent.putExtra("source_page", it) }
        })
    }
}

/** Runs [action] when a user is signed in; otherwise login opens and [action] is not run. */
fun Fragment.runIfLoggedIn(action: () -> Unit) = runAfterLogin(action = action)

/*
 * Reacts to an Rx event by closing the current screen and then opening the login screen. Id 0
 * expects a ProfileFragment and any other id a SettingsFragment; a mismatch makes the cast throw.
 */
package app.framework.common.ui.profile

import androidx.fragment.app.Fragment
import app.framework.common.BaseFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.settings.SettingsFragment
import io.reactivex.functions.Consumer

class NavigateBackConsumer(
    private val target: BaseFragment<*>,
    private val id: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (id) {
            0 -> {
                val fragment: Fragment = target as ProfileFragment
                fragment.activity?.onBackPressed()
                // requireContext throws if the fragment is no longer attached, whereas the back
                // press above is silently skipped when there is no activity.
                val context = fragment.requireContext()
                LoginActivity.start(context)
            }
            else -> {
                val fragment: Fragment = target as SettingsFragment
                fragment.activity?.onBackPressed()
                val context = fragment.requireContext()
                LoginActivity.start(context)
            }
        }
    }

}

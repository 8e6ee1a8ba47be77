/*
 * Wraps one fragment as a no-argument function that always returns that same instance.
 */
package app.framework.common.ui.reader

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}

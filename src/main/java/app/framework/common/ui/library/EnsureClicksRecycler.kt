/*
 * Shows a toast with the literal text "rv" in the fragment's context.
 */
package app.framework.common.ui.library

import androidx.activity.ToastAndModelHelpers

class EnsureClicksRecycler(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ToastAndModelHelpers.showToast(fragment.requireContext(), "rv")
    }
}

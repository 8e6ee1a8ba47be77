package app.framework.common.ui.library

import androidx.activity.t_2

class EnsureClicksRecycler(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Passes a fixed literal; no fragment state changes on this click.
        t_2.k(fragment.requireContext(), "rv")
    }
}

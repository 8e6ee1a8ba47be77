/*
 * Shows a view-all dialog in the child fragment manager, handing it the description text under the
 * "desc" argument key.
 */
package app.framework.common.ui.reader_group

import androidx.core.os.bundleOf

internal class ShowViewAllDialogAction(private val fragment: WelvaNoFragment) : (String) -> Unit {
    override fun invoke(desc: String) {
        ViewAllDialog().apply {
            arguments = bundleOf(Pair("desc", desc))
        }.show(fragment.childFragmentManager, "ViewAllDialog")
    }
}

/*
 * Shows a LibraryRecommendDialog for the given recommend in the fragment's child fragment manager,
 * then has the settings repository save the session.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.reader.model.Recommend

class RecommendDialogShow(private val owner: LibraryFragment) : Function1<Recommend,Unit> {
    override fun invoke(t: Recommend) {
        with(owner) {
            LibraryRecommendDialog(t)
                .show(childFragmentManager, "LibraryRecommendDialog")
            mViewModel.settingsRepository.saveSession()
        }
    }
}

/*
 * Handles a tap on a chapter row: ignores the chapter already shown, closes the drawer, and offers
 * sign-in for chapters that require login when no user is signed in; otherwise it starts loading
 * the chosen chapter at position 0.
 */
package app.framework.common.ui.reader

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.framework.common.injection.RepositoryProvider

class ChapterItemClickListener(private val fragment: ReaderFragment) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(fragment) {
            val item =
                mAdapter.data[position]

            // Tapping the current chapter does nothing, and the drawer stays open.
            if (item.id == viewModel3.currentChapter.id) {
                return
            }

            binding!!.drawer.close()

            if (item.requireLogin == 1) {
                // A user id of zero or below counts as signed out, so the chapter is not loaded;
                // the sign-in result returns with REQUEST_CODE_SIGN_IN.
                if (RepositoryProvider.getUserId() <= 0) {
                    AlertDialog.Builder(requireContext()).apply {
                        setMessage("Please Sign In.")
                        setPositiveButton(
                            "Sign In"
                        ) { _, _ ->
                            Intent(activity, SignInActivity::class.java).let {
                                startActivityForResult(it, REQUEST_CODE_SIGN_IN)
                            }
                        }
                        setNegativeButton("Cancel", null)
                        show()
                    }
                    return
                }
            }

            loadChapter(true)

            targetChapterId = item.id

            viewModel3.loadCurrentChapter(0L, item.id, false)
        }
    }
}

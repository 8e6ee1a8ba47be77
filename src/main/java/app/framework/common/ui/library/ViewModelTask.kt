/*
 * Action where kind 0 clears the bookshelf through a LibraryViewModel's repository, 1 emits on a
 * ProfileViewModel's logout subject, and any other kind refreshes bound accounts on an
 * AccountSettingViewModel; owner must match kind or the cast throws.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.profile.ProfileViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel
import com.elritix.data.clearBookShelf
import io.reactivex.functions.Action
class ViewModelTask(val owner: ViewModel, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (owner as LibraryViewModel).libraryRepository.clearBookShelf()
            1 -> (owner as ProfileViewModel).logoutSubject.onNext(Any())
            else -> (owner as AccountSettingViewModel).refreshBindAccounts(true)
        }
    }
}

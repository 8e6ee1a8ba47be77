/*
 * Action where kind 0 renames folder name to extra through a LibraryViewModel owner, and any other
 * kind saves name and extra as a purchase through a MineWeekDialogViewModel owner; owner must
 * match kind or the cast throws.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.mine.MineWeekDialogViewModel
import io.reactivex.functions.Action
class FolderNameTask(val owner: ViewModel, val name: String, val extra: String, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (owner as LibraryViewModel).libraryRepository.renameFolderName(name = name, newName = extra)
            else -> (owner as MineWeekDialogViewModel).repository.savePurchase(name, extra)
        }
    }
}

/*
 * Action where kind 0 adds keyword as a folder name through a LibraryViewModel owner; any other
 * kind searches the trimmed keyword through a SearchViewModel owner.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.search.result.SearchViewModel
import io.reactivex.functions.Action
class KeywordOrFolderTask(val owner: ViewModel, val keyword: String, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (owner as LibraryViewModel).libraryRepository.addFolderName(folderName = keyword)
            else -> (owner as SearchViewModel).repository.search(keyword.trim())
        }
    }
}

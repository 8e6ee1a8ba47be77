/*
 * Runs as an RxJava Action that adds a set of book ids to a shelf folder through the view model's
 * repository. If the folder already has books, ids already present are filtered out first, and
 * nothing is written if none remain.
 */
package app.framework.common.ui.library

import java.util.Objects
import io.reactivex.functions.Action
class AddBooksToFolderTask(
    private val viewModel: LibraryViewModel,
    private val bookIds: Set<Int>,
    private val replaceExisting: Boolean,
) : Action {
    val folderName: String = ""

    override fun run() {
        val currentFolders = viewModel.bookShelfGroups[folderName]
        Objects.toString(currentFolders)
        if (currentFolders == null || currentFolders.isEmpty()) {
            viewModel.libraryRepository.updateBooksInShelf(folderName, bookIds, replaceExisting)
        } else {
            // Only add the books that are not already in the folder
            val newBookIds = bookIds.filter {
                // Ids are matched against each shelf entry's tId as decimal strings, so id 42
                // matches tId "42".
                currentFolders.none { book -> book.bookShelf.tId == it.toString() }
            }
            if (newBookIds.isNotEmpty()) {
                viewModel.libraryRepository.updateBooksInShelf(
                    folderName,
                    newBookIds.toSet(),
                    replaceExisting
                )
            }
        }
    }
}

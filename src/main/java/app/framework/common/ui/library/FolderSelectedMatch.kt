/*
 * Predicate matching any shelf entry whose bookShelf folder name equals the target's folder name.
 */
package app.framework.common.ui.library

import app.reader.model.ExtendBookShelf

class FolderSelectedMatch(private val target : ExtendBookShelf) : Function1<ExtendBookShelf, Boolean> {
    override fun invoke(p1: ExtendBookShelf): Boolean {
        return p1.bookShelf.folderName == target.bookShelf.folderName
    }
}

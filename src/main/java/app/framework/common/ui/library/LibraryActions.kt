/*
 * Callbacks a library screen receives when data changes or a book is moved.
 */
package app.framework.common.ui.library

interface LibraryActions {
    fun onDataChanged()
    fun onBookMoved(fromPosition: Int, toPosition: Int, folderName: String)
}

/*
 * Creates a new LibraryFolderBookAdapter on every invocation, as a no-argument function object.
 */
package app.framework.common.ui.library


object FolderBooksAdapterFactory : Function0<LibraryFolderBookAdapter> {
    override fun invoke(): LibraryFolderBookAdapter {
        return LibraryFolderBookAdapter()
    }
}

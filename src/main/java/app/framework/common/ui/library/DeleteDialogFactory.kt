/*
 * Creates a new LibraryDeleteDialog each time it is invoked, as a no-argument function object.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog

object DeleteDialogFactory : Function0<LibraryDeleteDialog> {
    override fun invoke(): LibraryDeleteDialog {
        return LibraryDeleteDialog()
    }
}

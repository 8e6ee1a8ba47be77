package app.framework.common.ui.history

/**
 * Deletes the ticked books from the reading history once the user confirms; the dialog's check box
 * says whether they also leave the shelf.
 */
class DeleteDialogListener(private val fragment: HistoryFragment) : ConfirmDeleteDialog.OnConfirmListener {

    override fun onConfirm(alsoRemoveBooks: Boolean) {
        fragment.mViewModel.deleteHistory(fragment.mAdapter.selectedIds.toList(), alsoRemoveBooks)
    }
}

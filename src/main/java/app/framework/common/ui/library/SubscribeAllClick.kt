/*
 * Toggles select-all from the checkbox state: a checked box is unchecked and the adapter selection
 * cleared; an unchecked box is checked and every row's book id is selected.
 */
package app.framework.common.ui.library

class SubscribeAllClick(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val binding = fragment.mBinding
        val selectedIds = binding.shelfSelectAllCheck.isChecked

        if (selectedIds)
        {
            binding.shelfSelectAllCheck.isChecked = false
            fragment.getSelectAdapter().clearSelection()
        }
        else
        {
            binding.shelfSelectAllCheck.isChecked = true
            val selectAdapter = fragment.getSelectAdapter()
            val items = selectAdapter.data
            val list = ArrayList<Int>(items.size)
            for (item in items)
            {
                list.add(item.bookShelf.bookId)
            }
            selectAdapter.selectedIds.addAll(list)
            val count = selectAdapter.data.size
            // The emitted count is the full data size, so 12 rows emit 12.
            selectAdapter.selectionState.subject.onNext(count)
            selectAdapter.notifyDataSetChanged()
        }
    }
}

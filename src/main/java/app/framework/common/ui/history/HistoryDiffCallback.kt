package app.framework.common.ui.history

import androidx.recyclerview.widget.DiffUtil
import app.reader.model.HistoryItem

/**
 * Compares two reading-history lists: a row is the same book by its id, and unchanged while every
 * field is equal.
 */
class HistoryDiffCallback(
    private val oldList: List<HistoryItem>,
    private val newList: List<HistoryItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].bookId == newList[newItemPosition].bookId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

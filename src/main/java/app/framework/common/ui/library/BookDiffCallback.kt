/*
 * Compares two snapshots of shelf entries for DiffUtil. Entries count as the same item when their
 * bookShelf.tId matches. Their contents count as equal when bookId, child-list size, update state,
 * indexPosition, badge text and badge colour all match. Entries whose bookId is 0 must also match
 * on folderName and on the order of every child. For same items whose contents changed,
 * getChangePayload returns a small int code so a partial rebind is possible.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.reader.model.ExtendBookShelf

class BookDiffCallback(
    private val oldList: List<ExtendBookShelf>,
    private val newList: List<ExtendBookShelf>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity rests only on tId, so two entries with the same tId but a different bookId still
     * count as one item, and areContentsTheSame then reports the change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 判断两个对象是否是相同的项，通常根据唯一标识来判断
        return oldList[oldItemPosition].bookShelf.tId == newList[newItemPosition].bookShelf.tId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val oldItemList = oldItem.list
        val newItemList = newItem.list
        val bookShelfOld = oldItem.bookShelf
        val bookShelfNew = newItem.bookShelf
        var isSame =
            bookShelfOld.bookId == bookShelfNew.bookId && oldItemList.size == newItemList.size
                    && bookShelfOld.bookUpdateState == bookShelfNew.bookUpdateState
        // 判断两个对象的内容是否相同
        if (bookShelfOld.bookId == 0 && bookShelfNew.bookId == 0) {
            // Only when both sides have bookId 0 does folderName take part in the comparison.
            isSame = isSame && bookShelfOld.folderName == bookShelfNew.folderName
        }
        isSame =
            isSame && oldItem.indexPosition == newItem.indexPosition
        isSame =
            isSame && bookShelfOld.badgeText == bookShelfNew.badgeText
        isSame =
            isSame && bookShelfOld.badgeColor == bookShelfNew.badgeColor
        // 判断书籍内容是否一致
        if (oldItemList.size == newItemList.size && bookShelfOld.bookId == 0 && bookShelfNew.bookId == 0) {
            // The loop runs only when both child lists have the same size, so newItemList[index]
            // stays in range. It does not stop early, but a single differing order makes the
            // result false.
            oldItemList.forEachIndexed { index, bookShelf ->
                val newItemCh = newItemList[index]
                val orderOld = bookShelf.bookShelf.order
                val orderNew = newItemCh.bookShelf.order
                val isItemSame = orderOld == orderNew
                if (!isItemSame) {
                    isSame = false
                }
            }
        }

        return isSame
    }

    /**
     * Returns 2 when both entries have bookId 0 and their folderName differs, and 3 when
     * bookUpdateState differs. The folder check comes first, so an entry whose folder name and
     * state both changed yields 2.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition].bookShelf
        val newItem = newList[newItemPosition].bookShelf
        // 获取改变负载信息的逻辑
        if (oldItem.bookId == 0 && newItem.bookId == 0 && oldItem.folderName != newItem.folderName) {
            return 2
        }
        if (oldItem.bookUpdateState != newItem.bookUpdateState) {
            return 3
        }
        // Any other content change, such as badge, indexPosition, child count or child order, gets
        // no payload, so the whole item is rebound.
        return null
    }
}

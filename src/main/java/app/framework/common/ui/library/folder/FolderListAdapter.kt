/*
 * Binds each FolderInfo to an item_collection row, showing the folder name and a formatted book
 * count.
 */
package app.framework.common.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

class FolderListAdapter :
    BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {

    override fun convert(helper: BaseViewHolder, item: FolderInfo) {
        // book_total is formatted with folderSize, so a folder of 5 books fills in 5.
        helper.setText(R.id.collection_name, item.folderName)
            .setText(R.id.collection_book_num, mContext.getString(R.string.book_total).format(item.folderSize))
    }
}

package app.framework.common.ui.download

import app.reader.model.ChapterDownloadItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

/**
 * The download options of a book: each row names its chapter range and, when it has one, its
 * discount; the row at selectedPosition is drawn selected, a range already downloaded is marked.
 */
class DownloadAdapter : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.item_chapter_download) {

    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        helper.setText(R.id.chapter_download_title, item.chapterTitle)
            .setText(R.id.chapter_download_desc, item.chapterCodeDesc)
            .setText(R.id.chapter_download_discount, item.discountRelief)
            .setGone(R.id.chapter_download_discount, item.discountRelief.isNotEmpty())
            .setGone(R.id.chapter_download_downloaded, item.selected)
        helper.itemView.isSelected = helper.adapterPosition == selectedPosition
    }
}

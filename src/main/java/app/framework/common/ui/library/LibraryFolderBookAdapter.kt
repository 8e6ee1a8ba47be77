/*
 * Backs the bookshelf grid. In edit mode it tracks which books are selected and which books are
 * downloading. Selection state and the list size are published through BehaviorSubjects. convert
 * does a full bind of a book row. convertPayloads does partial redraws keyed by an Int payload: 0
 * for the checkbox, 1 for the folder count, 2 for the folder name, 3 for the update marks and 4
 * for edit mode with the checkbox. setNewData, setNewDiffData and moveItem replace or reorder
 * mData.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.BehaviorSubject

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R

import app.reader.model.ExtendBookShelf

import java.util.Collections

import kotlin.Pair

/**
 * 我的书架列表数据适配器
 * ExtendBookShelf:
 *      说明：书籍与文件夹都放在同一数据列表中；当bookId为0时表示为文件夹；
 *
 * <p>
 * 优化：使用“payload”机制，只更新显示内容。
 */
class LibraryFolderBookAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_folder_grid, mutableListOf<ExtendBookShelf>()) {

    /**
     * Holds a starting value next to a BehaviorSubject. The subject replays the last value pushed
     * with onNext to each new subscriber.
     */
    inner class ReactiveState<T>(@JvmField val initialValue: T) {
        @JvmField
        val subject = BehaviorSubject.create<T>()
    }

    var editMode = false        //是否为编辑模式
    var title: String = ""
    /**
     * Keys are folder names, as updateSelectedFolderName moves an entry from the old name to the
     * new one.
     */
    val selectedItemMap: LinkedHashMap<String, Any> = linkedMapOf()
    val selectedIds = ArraySet<Int>()      // 选中项数据存储结构
    val folderNameState = ReactiveState<Pair<String, Int>?>(null)
    val countState = ReactiveState<Int>(0)
    /** The number of books in the open folder, published on each new list. */
    val bookCount = ReactiveState<Int>(0)

    /**
     * Publishes the new size after the base class has replaced the data. A null list is handled by
     * the base class before the size is read.
     */
    override fun setNewData(data: List<ExtendBookShelf>?) {
        super.setNewData(data)
        bookCount.subject.onNext(this.data.size)
    }

    /**
     * Clears both selection stores and publishes a zero count. It also publishes the current title
     * paired with zero selected items.
     */
    fun resetSelection() {
        selectedIds.clear()
        countState.subject.onNext(0)
        selectedItemMap.clear()
        folderNameState.subject.onNext(Pair(title, 0))
        // Payload 4 makes convertPayloads redraw only the shadow and the checkbox, not the whole
        // row.
        notifyItemRangeChanged(0, itemCount,4) // 强制刷新全可见范围
    }

    /** The open folder, renamed from [oldName] to [newName], keeps its title and its selection count. */
    fun updateSelectedFolderName(oldName: String, newName: String) {
        // If oldName has no entry, nothing is added under newName.
        selectedItemMap.remove(oldName)?.let { selectedItemMap[newName] = it }
        if (title == oldName) title = newName
    }

    val downloadingIds = linkedSetOf<Int>()        //正在下载

    /** The books [ids] are those with downloaded chapters; each row shows its mark by them. */
    fun updateDownloadIds(ids: List<Int>) {
        // The set is replaced as a whole, and its insertion order follows ids. No redraw is
        // triggered here, so rows pick up the change on their next bind.
        downloadingIds.clear()
        downloadingIds.addAll(ids)
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val position = holder.adapterPosition
        val itemData = item
        //book item是否可显示
        val bookRoot = holder.setGone(R.id.library_book_root, true);
        val bookData = itemData.bookShelf
        // book item部分
        bookRoot.setText(R.id.item_shelf_name, bookData.bookName)
        bookRoot.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookData.bookId) )
        bookRoot.setVisible(R.id.item_shelf_shadow, editMode)
        //目录更新logo
        bookRoot.setGone(R.id.iv_updated_logo, bookData.bookUpdateState)
            .setGone(R.id.red_dot, bookData.bookUpdateState)
            .setGone(R.id.iv_download, downloadingIds.contains(bookData.bookId))
        //目录阅读进度
        bookRoot.setProgress(R.id.read_progress, itemData.indexPosition, bookData.bookChapters)
        // 图片
        val imageView = bookRoot.getView<ImageView>(R.id.item_shelf_cover)
        Glide.with(mContext)
            .load(bookData.cover?.url)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        // Badge
        val badgeText = bookData.badgeText
        // The badge shows only when the book has no update mark and has badge text. For example, a
        // book with an update hides its badge even if the text is set.
        val shouldShowBadge = !bookData.bookUpdateState && badgeText.isNotEmpty()
        val badge = bookRoot.setGone(R.id.badge, shouldShowBadge)
        if(shouldShowBadge) {
            badge.setText(R.id.badge,badgeText)
            val wrappedDrawable = DrawableCompat.wrap(badge.getView<TextView>(R.id.badge).background).mutate()
            // The drawable is mutated before tinting so the colour applies only to this row's
            // badge. Otherwise other views that share the same background would be tinted too.
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(bookData.badgeColor))
        }
    }

    override fun convertPayloads(holder: BaseViewHolder, item: ExtendBookShelf, payloads: MutableList<Any>) {
        val itemData = item
        for (payload in payloads) {
            // Payloads that are not Int are skipped. Several payloads in one pass are applied in
            // order.
            if (payload is Int) {
                val default = payload == 0
                val selectIds = selectedIds
                val bookData = itemData.bookShelf
                if (default) {  // 更改选中框的状态
                    holder.setChecked(R.id.item_shelf_checkbox, selectIds.contains( bookData.bookId))
                } else if (payload == 1) {  // 更新文件夹内部文本及数据
                    if (bookData.bookId == 0) {
                        // The folder count is hidden when pageIndex is 0 and otherwise shows that
                        // number. For example, a pageIndex of 3 shows "3".
                        holder.setGone(R.id.tv_folder_select_count, itemData.pageIndex != 0)
                            .setText(R.id.tv_folder_select_count, itemData.pageIndex.toString())
                    }
                } else if (payload == 2) {  // 更新文件夹名称
                    if (bookData.bookId == 0) {
                        holder.setText(R.id.item_shelf_name_folder, bookData.folderName)
                    }
                } else if (payload == 4) {
                    holder.setVisible(R.id.item_shelf_shadow, editMode)
                    holder.setChecked(R.id.item_shelf_checkbox, selectIds.contains( bookData.bookId))
                } else if (payload == 3) {
                    //目录更新logo
                    holder.setGone(R.id.iv_updated_logo, bookData.bookUpdateState)
                        .setGone(R.id.red_dot, bookData.bookUpdateState)
                }
            }
        }
    }

    /** Replaces the rows with [list] and hands the changes that [diffResult] found to the list. */
    fun setNewDiffData(diffResult: DiffUtil.DiffResult, list: List<ExtendBookShelf>) {
        // The list is copied so later edits through moveItem do not change the caller's list. This
        // is done before the diff is dispatched, so the new positions are already in place when
        // the notifications arrive.
        mData = list.toMutableList()
        diffResult.dispatchUpdatesTo(this)
        bookCount.subject.onNext(this.data.size)
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Adapter positions include header rows, so the header count is subtracted. For example,
        // with one header, position 1 reads mData[0].
        return mData[position - headerLayoutCount]
    }

// 手动排序 放在mData列表中
    fun moveItem(fromPos: Int, toPos: Int) {
        // Moves one item with adjacent swaps so every item in between shifts by one place. For
        // example, moving 1 to 3 in [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
        if (fromPos < toPos) {
            for (i in fromPos until toPos) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in fromPos downTo toPos + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        // notifyItemMoved uses the same positions, with no header offset added.
        notifyItemMoved(fromPos, toPos)
    }

}

/*
 * Binds bookshelf entries into a grid where each row takes one of three layouts chosen by bookId:
 * -1 is a recommendation, 0 is a folder, and any other value is a book. convert draws a whole row,
 * while convertPayloads redraws only the parts named by integer payloads 0 to 5. Selection lives
 * in selectMode and selectedIds, which both binding paths read. selectAll and clearSelection
 * change that state, push the new count through selectionState, and then notify rows so they
 * redraw. setNewDiffData and moveItem change the row list itself.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import androidx.collection.ArraySet
import androidx.core.graphics.drawable.DrawableCompat
import app.reader.model.CoverInfo
import app.reader.model.ExtendBookShelf

class LibrarySelectAdapter :
    BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid) {
    /**
     * Read when a row is bound and by payload 4. Changing this field redraws nothing until rows
     * are rebound or notified with payload 4.
     */
    var selectMode = false

    /**
     * Ids of ticked books. Convert and payloads 0 and 4 set each book's checkbox from this set;
     * folders and the recommendation row are never added.
     */
    val selectedIds = ArraySet<Int>()

    /**
     * Pairs a starting value with a PublishSubject, which sends each emitted value only to
     * observers subscribed at that moment.
     */
    inner class SelectionState<T>(
        val value: T
    ) {
        val subject: PublishSubject<T> = PublishSubject.create()
    }

    /**
     * Its subject receives the selection count: selectAll sends the number of ticked books and
     * clearSelection sends 0.
     */
    val selectionState = SelectionState(0)

    /**
     * updateDownloadIds does not notify the list, so a changed set shows only when rows are next
     * bound.
     */
    val downloadedIds = LinkedHashSet<Int>()

    /** The books [ids] are those with downloaded chapters; each row shows its mark by them. */
    fun updateDownloadIds(ids: List<Int>) {
        downloadedIds.clear()
        downloadedIds.addAll(ids)
    }

    override fun convert(helper: BaseViewHolder, item: ExtendBookShelf) {
        val bookShelf = item.bookShelf
        val bookId = bookShelf.bookId
        val cover: CoverInfo? = bookShelf.cover
        val bookName = bookShelf.bookName
        val badgeText = bookShelf.badgeText
        // Recommendation row: it uses the book layout with the shadow, update logo, red dot,
        // progress and badge removed. With this BaseViewHolder, setGone shows the view when passed
        // true and removes it from layout when passed false.
        if (bookId == -1) {
            // 推荐书籍
            helper.setGone(R.id.library_book_root, true)
            helper.setGone(R.id.library_folder_root, false)
            helper.setText(R.id.item_shelf_name, bookName)
                .setGone(R.id.item_shelf_shadow, false)
                .setGone(R.id.iv_updated_logo, false)
                .setGone(R.id.red_dot, false)
                .setGone(R.id.read_progress, false)
                .setGone(R.id.recommend_badge, true)
                .setText(R.id.recommend_badge, badgeText)
                .setGone(R.id.badge, false)
            val imageView = helper.getView<ImageView>(R.id.item_shelf_cover)
            Glide.with(mContext).load(cover?.url)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
            // The recommendation badge always gets one fixed tint, unlike the per-book badgeColor
            // used below.
            val recommendBadge = helper.getView<TextView>(R.id.recommend_badge)
            recommendBadge.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#FFE6C083"
                    )
                )
            )
        } else {
            // For books this later changes meaning: it is reassigned to mean "show the badge".
            var hasUpdate: Boolean = bookShelf.bookUpdateState
            if (bookId == 0) {
                // 文件夹
                helper.setGone(R.id.library_book_root, false)
                helper.setGone(R.id.library_folder_root, true)
                // All four cover slots are hidden first so a recycled view keeps no covers from an
                // earlier folder. The loop below then reveals one slot per child. pageIndex is
                // shown as the folder's selected count: 3 shows "3", and 0 removes the label.
                helper
                    .setVisible(R.id.item_shelf_shadow_folder, selectMode)
                    .setText(R.id.item_shelf_name_folder, bookShelf.folderName)
                    .setVisible(R.id.item_shelf_folder_cover1, false)
                    .setVisible(R.id.item_shelf_folder_cover2, false)
                    .setVisible(R.id.item_shelf_folder_cover3, false)
                    .setVisible(R.id.item_shelf_folder_cover4, false)
                    .setGone(R.id.tv_folder_select_count, item.pageIndex != 0)
                    .setText(R.id.tv_folder_select_count, item.pageIndex.toString())
                    .setGone(R.id.iv_updated_logo_folder, hasUpdate)
                // Counts filled cover slots. Only the first four children get a cover; every later
                // child falls to the empty else branch.
                var index = 0
                for (perItem in item.list) {
                    when (index) {
                        0 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover1, true)
                            Glide.with(mContext).load(perItem.bookShelf.cover!!.url)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover1))
                            index++
                        }

                        1 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover2, true)
                            Glide.with(mContext).load(perItem.bookShelf.cover!!.url)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover2))
                            index++
                        }

                        2 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover3, true)
                            Glide.with(mContext).load(perItem.bookShelf.cover!!.url)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover3))
                            index++
                        }

                        3 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover4, true)
                            Glide.with(mContext).load(perItem.bookShelf.cover!!.url)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover4))
                            index++
                        }

                        else -> {}
                    }
                }
            } else {
                helper.setGone(R.id.library_book_root, true)
                helper.setGone(R.id.library_folder_root, false)
                // Full bind of a book row: the checkbox comes from selectedIds, the shadow from
                // selectMode, and the download icon from downloadedIds.
                helper.setText(R.id.item_shelf_name, bookName)
                    .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookId))
                    .setVisible(R.id.item_shelf_shadow, selectMode)
                    .setGone(R.id.recommend_badge, false)
                    .setGone(R.id.iv_updated_logo, hasUpdate)
                    .setGone(R.id.red_dot, hasUpdate)
                    .setGone(R.id.iv_download, downloadedIds.contains(bookId))
                    .setProgress(
                        R.id.read_progress,
                        run {
                            // With no chapter title the progress is 0. Otherwise the position is
                            // shown one-based: indexPosition 4 with 20 bookChapters gives progress
                            // 5 of 20.
                            val indexTitle = item.chapterTitle
                            if (indexTitle.isNullOrEmpty())
                                0
                            else
                                item.indexPosition + 1
                        },
                        bookShelf.bookChapters
                    )
                val imageView = helper.getView<ImageView>(R.id.item_shelf_cover)
                Glide.with(mContext).load(cover?.url)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
                // 有更新时不显示角标
                hasUpdate = !hasUpdate && badgeText.isNotEmpty()
                // The badge shows only when there is no update and badgeText is non-empty. For
                // example, an update with badge text "New" hides the badge.
                helper.setGone(R.id.badge, hasUpdate)
                if (hasUpdate) {
                    helper.setText(R.id.badge, badgeText)
                    val tvBadge = helper.getView<TextView>(R.id.badge)
                    // mutate() gives this view its own drawable, so the tint does not spread to
                    // other views that share the same background.
                    DrawableCompat.setTint(
                        DrawableCompat.wrap(tvBadge.background).mutate(),
                        Color.parseColor(bookShelf.badgeColor)
                    )
                }
            }
        }
    }

    /**
     * Partial rebind driven by notify payloads. Each payload is applied in order, and a payload
     * that is not an Int matches no branch and is skipped.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: ExtendBookShelf,
        payloads: List<Any>
    ) {
        for (payload in payloads) {
            when (payload as? Int) {
                // Payload 0 refreshes only the checkbox from selectedIds.
                0 -> {
                    //payload 0 改变选择状态
                    val selectedIds = selectedIds
                    val bookShelf = item.bookShelf

                    helper.setChecked(
                        R.id.item_shelf_checkbox,
                        selectedIds.contains(bookShelf.bookId)
                    )
                }

                // Payload 1 updates only a folder's selected-count label. On book rows it does
                // nothing.
                1 -> {
                    //payload 1 改变文件夹选中数量
                    val bookShelf = item.bookShelf
                    if (bookShelf.bookId == 0) {
                        helper.setGone(R.id.tv_folder_select_count, item.pageIndex != 0)
                            .setText(R.id.tv_folder_select_count, item.pageIndex.toString())
                    }
                }

                2 -> {
                    //payload 2 改变文件夹名称
                    val bookShelf = item.bookShelf
                    if (bookShelf.bookId == 0) {
                        helper.setText(R.id.item_shelf_name_folder, bookShelf.folderName)
                    }
                }

                // Payload 4 is sent by clearSelection. It reapplies selectMode to both shadows and
                // refreshes the checkbox and, for folders, the count label, without reloading
                // covers.
                4 -> {
                    //payload 4 改变阴影显示状态
                    val selectedIds = selectedIds
                    val bookShelf = item.bookShelf
                    helper.setVisible(R.id.item_shelf_shadow, selectMode)
                    helper.setVisible(R.id.item_shelf_shadow_folder, selectMode)
                    helper.setChecked(
                        R.id.item_shelf_checkbox,
                        selectedIds.contains(bookShelf.bookId)
                    )
                    if (bookShelf.bookId == 0) {
                        helper.setGone(R.id.tv_folder_select_count, item.pageIndex != 0)
                            .setText(R.id.tv_folder_select_count, item.pageIndex.toString())
                    }
                }

                // Payload 3 refreshes update marks. The else branch also covers the recommendation
                // row (id -1), not just books.
                3 -> {
                    //payload 3 改变更新状态
                    val bookShelf = item.bookShelf
                    val bookId = bookShelf.bookId

                    // 更新状态
                    val hasUpdate = bookShelf.bookUpdateState
                    if (bookId == 0) {
                        // 文件夹
                        helper.setGone(R.id.iv_updated_logo_folder, hasUpdate)
                    } else {
                        helper.setGone(R.id.iv_updated_logo, hasUpdate)
                            .setGone(R.id.red_dot, hasUpdate)
                        val badgeText = bookShelf.badgeText
                        // 有更新时不显示角标
                        val update = !hasUpdate && badgeText.isNotEmpty()
                        helper.setGone(R.id.badge, update)
                        if (update) {
                            helper.setText(R.id.badge, badgeText)
                            val tvBadge = helper.getView<TextView>(R.id.badge)
                            DrawableCompat.setTint(
                                DrawableCompat.wrap(tvBadge.background).mutate(),
                                Color.parseColor(bookShelf.badgeColor)
                            )
                        }
                    }
                }

                // Payload 5 does the same book-row refresh as payload 3 but only for bookId > 0,
                // so folders and the recommendation row stay untouched.
                5 -> {
                    val bookShelf = item.bookShelf
                    val bookId = bookShelf.bookId

                    if (bookId > 0) {
                        val hasUpdate = bookShelf.bookUpdateState
                        helper.setGone(R.id.iv_updated_logo, hasUpdate)
                            .setGone(R.id.red_dot, hasUpdate)
                        val badgeText = bookShelf.badgeText
                        // 有更新时不显示角标
                        val update = !hasUpdate && badgeText.isNotEmpty()
                        helper.setGone(R.id.badge, update)
                        if (update) {
                            helper.setText(R.id.badge, badgeText)
                            val tvBadge = helper.getView<TextView>(R.id.badge)
                            DrawableCompat.setTint(
                                DrawableCompat.wrap(tvBadge.background).mutate(),
                                Color.parseColor(bookShelf.badgeColor)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the selection, sends a count of 0, and zeroes every row's pageIndex so folder counts
     * read 0. It then notifies all rows with payload 4 so shadows, checkboxes and counts redraw.
     * selectMode itself is left unchanged.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectionState.subject.onNext(0)
        data.forEach { it.pageIndex = 0 }
        notifyItemRangeChanged(
            0,
            itemCount,
            4
        )
    }

    /** Replaces the rows with [list] and hands the changes that [diffResult] found to the list. */
    fun setNewDiffData(diffResult: DiffUtil.DiffResult, list: List<ExtendBookShelf>) {
        // The list is replaced before dispatching, so rows rebound during dispatch read the new
        // items at their new positions.
        mData = list.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /** A book row; folders (id 0) and the recommendation row (id -1) are never selected. */
    fun isSelectable(item: ExtendBookShelf) = item.bookShelf.bookId != 0 && item.bookShelf.bookId != -1

    /**
     * Ticks every book, or none, and pushes the new count through selectionState.
     */
    fun selectAll(select: Boolean) {
        // Example: five rows made of one recommendation, one folder and three books give three ids
        // and send 3. notifyDataSetChanged makes every row fully rebind, covers included.
        selectedIds.clear()
        if (select) data.filter(::isSelectable).forEach { selectedIds.add(it.bookShelf.bookId) }
        selectionState.subject.onNext(selectedIds.size)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Reads mData directly, so a position outside the list throws IndexOutOfBoundsException.
        return mData[position]
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the rows in between by one place. Moving 1 to 3 in [A,B,C,D] gives
        // [A,C,B,D] and then [A,C,D,B]. This matches the single move that notifyItemMoved reports.
        if (fromPosition < toPosition) {
            // 从列表的上方拖动到列表的下方（ fromPosition 在 toPosition 的上面）
            for (i in fromPosition until toPosition) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}

/*
 * An adapter for the download list that tracks a multi-selection. This class and the item click
 * listener fill and empty selectedIds and selectedPositions together. Each change publishes the
 * selected count on selectionChanges.subject. selectMode switches each row between showing the
 * checkbox and showing the state and cancel icons.
 */
package app.framework.common.ui.download.manage

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.BehaviorSubject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.DownloadBookInfo

class DownloadSelectAdapter : BaseQuickAdapter<DownloadBookInfo, BaseViewHolder>(ArrayList()) {

    val selectedIds = ArraySet<Int>()
    val selectedPositions = ArraySet<Int>()
    val selectionChanges = SelectionHolder<Int>(0)
    var selectMode = false

    override fun convert(helper: BaseViewHolder, item: DownloadBookInfo) {
        helper
            .setText(R.id.download_item_book_name, item.bookName)
            .setText(R.id.download_item_book_subclass, item.subclassName)
            .setText(
                R.id.download_item_book_chapter_num,
                mContext.getString(
                    when (item.status) {
                        0 -> R.string.download_list_chapter_downloaded
                        1 -> R.string.download_list_chapter_to_be_downloaded
                        2 -> R.string.download_list_chapter_downloading
                        else -> R.string.download_list_chapter_downloading
                    }, if (item.status == 0) item.downloadedCount else item.chapterCount
                )
            )
            .setChecked(R.id.download_item_book_checkbox, selectedIds.contains(item.bookId))
            .setGone(R.id.download_item_state, !selectMode && item.status != 0)
            .setGone(R.id.download_item_cancel, !selectMode && item.status != 0)
            .setGone(R.id.download_item_book_checkbox, selectMode)
            .addOnClickListener(R.id.download_item_cancel)

        helper.getView<ImageView>(R.id.download_item_book_cover).also { view ->
            Glide.with(view)
                .load(item.cover?.url)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        }

        helper.getView<ImageView>(R.id.download_item_state).also {
            // Status 2 shows the downloading icon, and every other status shows the pending icon.
            if (item.status == 2) {
                it.setImageResource(R.drawable.ic_edit_download_state_downloading)
            } else {
                it.setImageResource(R.drawable.ic_edit_download_state_pending)
            }
        }
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectionChanges.subject.onNext(0)
        notifyDataSetChanged()
    }

    /** Ticks every row and publishes the new count. */
    fun selectAll() {
        // Positions here are data indices. Both sets are ArraySets, so rows that are already
        // selected are not added twice. The published count is therefore the number of distinct
        // book ids.
        data.forEachIndexed { position, item ->
            selectedIds.add(item.bookId)
            selectedPositions.add(position)
        }
        selectionChanges.subject.onNext(selectedIds.size)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }

    override fun getItem(position: Int): DownloadBookInfo {
        // Subtracts headerLayoutCount so that an adapter position that counts header rows maps
        // onto data. With one header, position 1 returns data[0].
        return data[position - headerLayoutCount]
    }

    class SelectionHolder<T>(value: T) {
        val subject = BehaviorSubject.create<T>()
        val value: T = value
    }
}

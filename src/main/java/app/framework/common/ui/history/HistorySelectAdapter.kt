package app.framework.common.ui.history

import android.widget.ImageView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.DiffUtil
import app.framework.common.ui.reader.ReaderActivity
import app.reader.model.HistoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import io.reactivex.subjects.PublishSubject

/**
 * The reading history list: a tap on a row opens its book in the reader. In select mode each row
 * shows a check box; a tap on a row toggles its book in [selectedIds] and its position in
 * [selectedPositions], and [selectCount] hears the new count.
 */
class HistorySelectAdapter : BaseQuickAdapter<HistoryItem, BaseViewHolder>(R.layout.item_history) {

    var selectMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Book ids of the ticked rows. */
    val selectedIds = ArraySet<Int>()

    /** Positions of the ticked rows. */
    val selectedPositions = ArraySet<Int>()

    /**
     * Pairs a fixed initial value with a subject. Subscribers only get values emitted after they
     * subscribe.
     */
    inner class SelectionState<T>(
        val value: T
    ) {
        val subject: PublishSubject<T> = PublishSubject.create()
    }

    /** The number of ticked rows after each change; clearSelection pushes 0. */
    val selectCount = SelectionState(0)

    init {
        setOnItemClickListener { _, _, position ->
            if (!selectMode) {
                // Outside select mode the book opens in the reader, where it was left.
                ReaderActivity.IntentLauncher.start(mContext, data[position].bookId, sourcePage = "history")
                return@setOnItemClickListener
            }
            val bookId = data[position].bookId
            if (selectedIds.contains(bookId)) {
                selectedIds.remove(bookId)
                selectedPositions.remove(position)
            } else {
                selectedIds.add(bookId)
                selectedPositions.add(position)
            }
            selectCount.subject.onNext(selectedIds.size)
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: HistoryItem) {
        Glide.with(mContext)
            .load(item.cover)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
            .into(helper.getView<ImageView>(R.id.history_cover))
        helper.setText(R.id.history_book_name, item.bookName)
            .setText(R.id.history_chapter_name, item.chapterName)
            .setVisible(R.id.history_check, selectMode)
            .setChecked(R.id.history_check, selectedIds.contains(item.bookId))
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectCount.subject.onNext(0)
        notifyDataSetChanged()
    }

    /** Replaces the rows with [list] and hands the changes that [diffResult] found to the list. */
    fun setNewDiffData(diffResult: DiffUtil.DiffResult, list: List<HistoryItem>) {
        mData = list.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }
}

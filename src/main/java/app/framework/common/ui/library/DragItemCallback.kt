/*
 * Lets shelf items be dragged up, down, left and right, with no swipe. It moves the item in the
 * adapter on every drag step and reports one move to the listener when the finger is released.
 * onSelectedChanged(DRAG) stores the drag state and enlarges the picked view. The first onMove
 * then saves the start position and switches actionState to idle, so later moves only update the
 * target. The idle call on release restores the view and calls onBookMoved if start and target
 * differ, then resets both positions.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.reader.model.ExtendBookShelf

class DragItemCallback(
    private val adapter: BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>,
    private val listener: LibraryActions
) : ItemTouchHelper.Callback() {
    /**
     * Kept from the start of a drag so the release branch animates the same view back.
     */
    private var selectedView: View? = null
    private var dragFromPosition = 0
    private var dragToPosition = 0
    private var actionState = 0
    /**
     * Passed as is to listener.onBookMoved with the positions.
     */
    var groupId = ""

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 设置允许拖动的方向
        val dragFlags =
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Swipe flags are 0, so ItemTouchHelper never swipes and onSwiped stays empty.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // 获取拖动项的起始位置和目标位置
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // 在这里执行拖动项位置的交换操作，更新数据源和 RecyclerView.Adapter
        when (adapter) {
            is LibrarySelectAdapter -> {
                adapter.moveItem(fromPosition, toPosition)
            }

            is LibraryFolderBookAdapter -> {
                adapter.moveItem(fromPosition, toPosition)
            }
        }
        // Example: a drag from 2 over 3 to 4 gives two onMove calls. The first sets from=2 and
        // to=3 and clears actionState. The second sets only to=4, so release reports (2, 4).
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // 记录拖动的起始位置
            dragFromPosition = fromPosition
            this.actionState = ItemTouchHelper.ACTION_STATE_IDLE
        }
        // 记录拖动的目标位置
        dragToPosition = toPosition
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        this.actionState = actionState
        // 拖动状态发生变化时的回调
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // 执行缩放动画
            selectedView = viewHolder.itemView
            // Enlarges the picked view to 105% and shifts it 10 px down over 200 ms.
            val scaleXAnimator =
                ObjectAnimator.ofFloat(selectedView, View.SCALE_X, 1.0f, 1.05f)
            scaleXAnimator.duration = 200
            scaleXAnimator.start()
            val scaleYAnimator =
                ObjectAnimator.ofFloat(selectedView, View.SCALE_Y, 1.0f, 1.05f)
            scaleYAnimator.duration = 200
            scaleYAnimator.start()
            val translationYAnimator =
                ObjectAnimator.ofFloat(selectedView, View.TRANSLATION_Y, 0f, 10f)
            translationYAnimator.duration = 200
            translationYAnimator.start()
            listener.onDataChanged()
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && selectedView != null) {
            // 执行恢复默认大小的动画
            val scaleXAnimator =
                ObjectAnimator.ofFloat(selectedView, View.SCALE_X, 1.0f, 1.0f)
            scaleXAnimator.duration = 200
            scaleXAnimator.start()
            val scaleYAnimator =
                ObjectAnimator.ofFloat(selectedView, View.SCALE_Y, 1.0f, 1.0f)
            scaleYAnimator.duration = 200
            scaleYAnimator.start()
            val translationYAnimator =
                ObjectAnimator.ofFloat(selectedView, View.TRANSLATION_Y, 0f, 0f)
            translationYAnimator.duration = 200
            translationYAnimator.start()
            listener.onDataChanged()
            // 拖动结束时的回调
            if (dragFromPosition != dragToPosition) {
                // 通知拖动结束
                listener.onBookMoved(dragFromPosition, dragToPosition, groupId)
            }
            // 重置位置信息
            dragFromPosition = 0
            dragToPosition = 0
            this.actionState = ItemTouchHelper.ACTION_STATE_IDLE
        }
    }
}

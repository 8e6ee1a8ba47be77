package app.framework.common.ui.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.CollectionUtils

// adds horizontal and top spacing around each list item
class MessageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = CollectionUtils.dpToPx(20)
        outRect.right = CollectionUtils.dpToPx(20)
        outRect.top = CollectionUtils.dpToPx(14)
    }

}

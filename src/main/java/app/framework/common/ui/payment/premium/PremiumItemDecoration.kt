/*
 * Adds spacing around premium list rows in a RecyclerView: every row gets 15 dp on the left and
 * right and 5 dp below, and only the row at adapter position 0 gets 10 dp above.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dp

class PremiumItemDecoration :
  RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val itemSpace = 15.dp
    // A view that is being removed can report NO_POSITION (-1), which falls into the else branch
    // and gets no top gap.
    val position = parent.getChildAdapterPosition(view)

    if (position == 0) {
      outRect.top = 10.dp
    } else {
      outRect.top = 0
    }
    outRect.left = itemSpace
    outRect.right = itemSpace
    outRect.bottom = 5.dp
  }
}

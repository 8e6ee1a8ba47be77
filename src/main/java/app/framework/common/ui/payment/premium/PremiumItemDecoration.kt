package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dpToPxInt

class PremiumItemDecoration :
  RecyclerView.l_2() {
  override fun c(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.v_2
  ) {
    super.c(outRect, view, parent, state)
    val itemSpace = 15.dpToPxInt()
    val position = RecyclerView.N(view)

    // Only the first item gets a 10dp top gap. Every other item is spaced by the 5dp bottom gap of
    // the item above.
    if (position == 0) {
      outRect.top = 10.dpToPxInt()
    } else {
      outRect.top = 0
    }
    outRect.left = itemSpace
    outRect.right = itemSpace
    outRect.bottom = 5.dpToPxInt()
  }
}

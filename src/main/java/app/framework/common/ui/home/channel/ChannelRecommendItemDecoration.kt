/*
 * Sets the spacing of each item in the channel recommend list. It looks up the Epoxy model behind
 * each child, then picks the left, top and right insets from the model's type and its column.
 * Multi-column items get 20dp on the outer screen edge, and the gutters are split so that each
 * column loses the same total side width, which keeps the cells equal. Items of other types get no
 * offset, and so does every item when the adapter is not an EpoxyControllerAdapter.
 */
package app.framework.common.ui.home.channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItemModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel
import app.framework.common.ui.home.epoxy_models.BookListItemModel
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.util.dp

class ChannelRecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildLayoutPosition(view)
        when (val item = (parent.adapter as? EpoxyControllerAdapter)?.getModelAtPosition(pos)) {
            is TopicStreamerItemModel -> {
                // An even realPos is the left column. For example, realPos 3 is odd, so it gets
                // 10dp left and 20dp right; both columns lose 30dp.
                if (item.realPos % 2 == 0) {
                    outRect.set(20.dp, 16.dp, 10.dp, 0)
                } else {
                    outRect.set(10.dp, 16.dp, 20.dp, 0)
                }
            }
            is BookListLiteItemModel -> {
                // Same two-column rule with an 8dp inner half-gutter, so each column loses 28dp.
                if (item.position % 2 == 0) {
                    outRect.set(20.dp, 16.dp, 8.dp, 0)
                } else {
                    outRect.set(8.dp, 16.dp, 20.dp, 0)
                }
            }
            is BookLikeItemModel -> outRect.set(0, 12.dp, 0, 0)
            is BookListItemModel -> outRect.set(0, 12.dp, 0, 0)
            is BookGridItemModel -> {
                // Three columns. The splits 20+6.67, 13.33+13.33 and 6.67+20 each total 26.67dp.
                when (item.position % 3) {
                    0 -> outRect.set(20.dp, 12.dp, 6.6666665f.dp.toInt(), 0)
                    1 -> outRect.set(13.333333f.dp.toInt(), 12.dp, 13.333333f.dp.toInt(), 0)
                    else -> outRect.set(6.6666665f.dp.toInt(), 12.dp, 20.dp, 0)
                }
            }
            is BookGridSmallItemModel -> {
                // Four columns keyed by realPos. Column 1 gets 14+8 and column 3 gets 2+20, so
                // every column totals 22dp of side inset.
                when (item.realPos % 4) {
                    0 -> outRect.set(20.dp, 12.dp, 2.0f.dp.toInt(), 0)
                    1 -> outRect.set(14.0f.dp.toInt(), 12.dp, 8.dp, 0)
                    2 -> outRect.set(8.dp, 12.dp, 14.0f.dp.toInt(), 0)
                    3 -> outRect.set(2.0f.dp.toInt(), 12.dp, 20.dp, 0)
                }
            }
            else -> {
                outRect.setEmpty()
            }
        }
    }
}

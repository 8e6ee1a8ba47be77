/*
 * Adds offsets around recommended-book items so that four columns line up. Each item's realPos
 * modulo 4 picks its column. Views without a position, other adapters and other models keep the
 * offsets they were given.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import app.util.dp

/**
 * Spaces the recommended books by their column in a row of four.
 */
class BookDetailSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (position >= 0 && adapter is EpoxyControllerAdapter) {
            when (val model = adapter.getModelAtPosition(position)) {
                is DetailRecommendBookItemModel -> {
                    // Each column totals 22dp of side padding, so all four are equally wide.
                    // Adjacent columns meet with 16dp between them (2+14, 8+8, 14+2), inside 20dp
                    // outer edges, and every item gets 12dp below.
                    when (model.realPos % 4) {
                        0 -> {
                            outRect.set(20.dp, 0, 2.dp, 12.dp)
                        }
                        1 -> {
                            outRect.set(14.dp, 0, 8.dp, 12.dp)
                        }
                        2 -> {
                            outRect.set(8.dp, 0, 14.dp, 12.dp)
                        }
                        3 -> {
                            outRect.set(2.dp, 0, 20.dp, 12.dp)
                        }
                    }
                }
            }
        }
    }
}

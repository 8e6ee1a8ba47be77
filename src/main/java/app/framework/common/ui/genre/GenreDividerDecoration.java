/*
 * Draws grid lines for a RecyclerView of genre cells, in the color given to the constructor. In
 * onDraw, one pass puts a horizontal bar under each visible child and a second pass puts a
 * vertical bar at each child's right edge. The bottom bar is dropped for children whose Epoxy
 * model is not a GenreItemModel. It is also dropped for GenreItemModel cells in the last row of
 * their group, found from the model's size and realPos and the span count read from the layout
 * manager. No offsets are reserved, so the bars share space with the children instead of pushing
 * them apart.
 */
package app.framework.common.ui.genre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.framework.common.ui.genre.epoxy_models.GenreItemModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyControllerAdapter;

public final class GenreDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Bar thickness in canvas pixels, fixed at 2; it is the height of bottom bars and the width of
     * side bars.
     */
    public final int dividerSize;
    public final Paint paint;
    /**
     * Span count of the grid layout manager, or -1 when the manager is neither GridLayoutManager
     * nor StaggeredGridLayoutManager; re-read at the start of each pass in onDraw.
     */
    public int spanCount;

    public GenreDividerDecoration(int color) {
        this.spanCount = -1;
        this.dividerSize = 2;
        // Anti-aliased solid fill, so each drawRect call paints a filled bar.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Leaves outRect as the base class sets it, so the dividers take no extra room.
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int newSpanCount = -1;
        // Re-read on every draw so that a change in column count is used by the last-row test
        // below.
        this.spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : manager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) manager).getSpanCount() : -1;
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getLeft() + params.leftMargin;
            int right = view.getRight() - params.rightMargin;
            // The bar starts at the child's bottom edge, shifted by its top margin, and is
            // dividerSize tall until the checks below may collapse it.
            int top = view.getBottom() - params.topMargin;
            int bottom = top + this.dividerSize;

            // With an adapter other than EpoxyControllerAdapter, or for a child with no adapter
            // position (one being removed), the child keeps its bottom line.
            if (adapter instanceof EpoxyControllerAdapter && position != RecyclerView.NO_POSITION) {
                EpoxyModel<?> model = ((EpoxyControllerAdapter) adapter).getModelAtPosition(position);
                if (model instanceof GenreItemModel) {
                    int size = ((GenreItemModel) model).size;
                    int realPos = ((GenreItemModel) model).realPos;
                    // The last row starts at index k * spans, where k is size/spans - 1 when size
                    // divides evenly and size/spans otherwise. Any realPos at or past that index
                    // gets a zero-height bar. With size 10 and 3 spans the last row starts at 9;
                    // with size 9 it starts at 6, so cells 6 to 8 lose their line. With spans -1
                    // the start works out to size + 1.
                    int spans = this.spanCount;
                    // Items in the last row of their group get no bottom divider
                    bottom = realPos - ((size % spans == 0 ? (size / spans) - 1 : size / spans) * spans) >= 0 ? top : bottom;
                } else {
                    // Any other Epoxy model, such as a title row, gets top equal to bottom, so
                    // nothing visible is drawn.
                    bottom = top;
                }
            }
            // A rect with equal top and bottom fills no pixels, which is how the skipped cases are
            // hidden.
            canvas.drawRect(left, top, right, bottom, this.paint);
        }
        RecyclerView.LayoutManager manager2 = parent.getLayoutManager();
        if (manager2 instanceof GridLayoutManager) {
            newSpanCount = ((GridLayoutManager) manager2).getSpanCount();
        } else if (manager2 instanceof StaggeredGridLayoutManager) {
            newSpanCount = ((StaggeredGridLayoutManager) manager2).getSpanCount();
        }
        // Same lookup as at the start, so spanCount ends the pass holding the current manager's
        // count.
        this.spanCount = newSpanCount;
        int childCount2 = parent.getChildCount();
        for (int index2 = 0; index2 < childCount2; index2++) {
            View view2 = parent.getChildAt(index2);
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) view2.getLayoutParams();
            int top2 = view2.getTop() - params2.topMargin;
            int bottom2 = view2.getBottom() + params2.bottomMargin;
            int right2 = view2.getRight() + params2.rightMargin;
            // Every child gets this bar, with any adapter and in every column including the last.
            // It is dividerSize wide, sits just past the child's right margin and spans the
            // child's height plus its vertical margins.
            canvas.drawRect(right2, top2, right2 + this.dividerSize, bottom2, this.paint);
        }
    }
}

/*
 * Tracks how far the detail list has scrolled and switches the header between its image state and
 * its toolbar state. Each onScrolled adds dy to the fragment's shared counter. From that counter
 * it fades both header images, swaps the toolbar icons at a 40.dp threshold, and sets the title
 * from the first visible position.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.moonovel.app.R
import app.util.dp
import app.util.dpToPx

/**
 * Fades the header images and updates the toolbar as the list scrolls
 */
class BookDetailScrollListener(val fragment: BookDetailFragment, val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.counter += dy
        // The counter is capped at 40.dp. Alpha therefore falls linearly from 1 and stops once
        // that distance is passed; at half the distance it is about 0.5.
        val alpha = 1 - minOf(40.dp, fragment.counter) / 40f.dpToPx()
        fragment.requireBinding().bgImage.alpha = alpha
        val alphaC = 1 - minOf(40.dp, fragment.counter) / 40f.dpToPx()
        fragment.requireBinding().coverBgImage.alpha = alphaC
        // Past the threshold the images are removed and dark icons are used. The white icons
        // return as soon as the counter is back at 40.dp or below.
        if (fragment.counter > 40.dp) {
            fragment.requireBinding().bgImage.visibility = View.GONE
            fragment.requireBinding().coverBgImage.visibility = View.GONE
            fragment.requireBinding().shareButton.setImageResource(R.drawable.ic_share)
            fragment.requireBinding().reportButton.setImageResource(R.drawable.ic_bookdetail_report)
            fragment.requireBinding().toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        } else {
            fragment.requireBinding().bgImage.visibility = View.VISIBLE
            fragment.requireBinding().coverBgImage.visibility = View.VISIBLE
            fragment.requireBinding().shareButton.setImageResource(R.drawable.ic_share_white)
            fragment.requireBinding().reportButton.setImageResource(R.drawable.ic_report_white)
            fragment.requireBinding().toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
        }
        // The book name shows once the first item has scrolled off, and stays empty until bookInfo
        // loads.
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            fragment.requireBinding().toolbar.title = fragment.bookInfo?.name ?: ""
        } else {
            fragment.requireBinding().toolbar.title = ""
        }
    }
}

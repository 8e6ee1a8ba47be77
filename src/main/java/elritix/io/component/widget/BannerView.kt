/*
 * Shows banners in a ViewPager2 with a dot row laid over its bottom edge. setData swaps the list
 * the inner adapter reads, rebuilds one dot per banner and marks the current page. Each page
 * change then re-marks the dots and calls the indicator listener. Clicks and image loading are set
 * up per bound page, using whatever listener and options are current when the page binds.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/** Pages through banner images, with a row of dots at the bottom marking the current one. */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** One banner: its image URL and the item handed back on a click. */
    interface BannerEntity {
        /**
         * getItem is what click listeners receive; getImage is the URL handed to Glide.
         */
        fun getItem(): Any
        fun getImage(): String
    }

    fun interface OnBannerClickListener {
        fun onBannerClick(position: Int, data: Any?)
    }

    fun interface OnBannerShowListener {
        fun onBannerShow(position: Int)
    }

    /** Images shown while a banner loads and when it fails. */
    class Options {
        @DrawableRes
        var placeholderImage = 0

        @DrawableRes
        var errorImage = 0
    }

    val options = Options()

    /** The row of dots. */
    val indicator: LinearLayout = LinearLayout(context).apply { gravity = Gravity.CENTER }

    private val pager = ViewPager2(context)
    private val density = resources.displayMetrics.density
    /**
     * The one list both setData and the adapter read; empty until setData runs, giving a pager
     * with no pages and no dots.
     */
    private var items: List<BannerEntity> = emptyList()
    private var itemClickListener: ((View, Int, Any) -> Unit)? = null
    private var indicatorListener: ((Int) -> Unit)? = null

    init {
        pager.adapter = BannerAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                markDot(position)
                indicatorListener?.invoke(position)
            }
        })
        // The pager is added first so the indicator, added after, draws on top of it, 8 dp above
        // the bottom.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val bottom = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        bottom.bottomMargin = (8 * density).toInt()
        addView(indicator, bottom)
    }

    fun setData(items: List<BannerEntity>) {
        this.items = items
        pager.adapter?.notifyDataSetChanged()
        indicator.removeAllViews()
        // Dots are 6 dp across with 3 dp on each side; on a density of 2 that is 12 px dots 12 px
        // apart.
        val size = (6 * density).toInt()
        repeat(items.size) {
            val dot = View(context).apply { background = GradientDrawable().apply { shape = GradientDrawable.OVAL } }
            indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        // markDot must follow the loop that creates the dots, otherwise it finds none to colour.
        markDot(pager.currentItem)
    }

    /** Called with the banner's view, its position and its item. */
    fun setOnItemClickListener(listener: (view: View, position: Int, item: Any) -> Unit) {
        itemClickListener = listener
    }

    /** Called with the position and the item of the banner clicked. */
    fun setOnItemClickListener(listener: OnBannerClickListener) {
        // Adapts the interface to the lambda slot, dropping the view argument; both setters share
        // that slot, so the later call replaces the earlier listener.
        itemClickListener = { _, position, item -> listener.onBannerClick(position, item) }
    }

    /** Called with the position of each banner that becomes the current one. */
    fun setOnIndicatorPositionChangedListener(listener: (position: Int) -> Unit) {
        indicatorListener = listener
    }

    private fun markDot(position: Int) {
        for (i in 0 until indicator.childCount) {
            // Each dot's background is the GradientDrawable made in setData; the current one is
            // white, the rest white at half alpha.
            val dot = indicator.getChildAt(i).background as GradientDrawable
            dot.setColor(if (i == position) Color.WHITE else Color.argb(128, 255, 255, 255))
        }
    }

    private inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // Every page is a bare ImageView, so onBindViewHolder can cast itemView back to it.
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entity = items[position]
            val image = holder.itemView as ImageView
            Glide.with(image).load(entity.getImage())
                .placeholder(options.placeholderImage)
                .error(options.errorImage)
                .into(image)
            // The listener is looked up at click time, so one set after binding still receives the
            // click, with the view, position and item.
            image.setOnClickListener { itemClickListener?.invoke(it, position, entity.getItem()) }
        }
    }
}

/*
 * Builds a ViewPager2 in code. Its adapter makes one full-size ImageView for each URL and loads
 * the image with Glide. The intent built by intent() carries the URL array and the start position,
 * and onCreate jumps to that position without animation.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/** Shows the images of a feedback full screen, one a page, from the one tapped. */
class PreviewActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, images: Array<String>, position: Int) {
            context.startActivity(intent(context, images, position))
        }

        /**
         * Kept apart from start so callers can get the intent without launching it, as
         * PhotoActivity does.
         */
        fun intent(context: Context, images: Array<String>, position: Int): Intent =
            Intent(context, PreviewActivity::class.java)
                .putExtra("images", images)
                .putExtra("position", position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing array gives an empty pager instead of a crash.
        val images = intent.getStringArrayExtra("images") ?: emptyArray()
        val pager = ViewPager2(this)
        pager.adapter = ImagePageAdapter(images)
        setContentView(pager)
        // This is set after the adapter is attached, so the position exists. false skips the
        // scroll animation, and ViewPager2 clamps a position that is out of range.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }

    private class ImagePageAdapter(val images: Array<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ImageView(parent.context).apply {
                // ViewPager2 requires its pages to fill it, so both axes are MATCH_PARENT; other
                // sizes make it throw.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder makes every item view an ImageView.
            Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = images.size
    }
}

package app.framework.common.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.BaseActivity
import com.bumptech.glide.Glide

/**
 * Shows the images of a feedback full screen, one page each, opened at the tapped one; a tap on
 * an image closes the screen.
 */
class PhotoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayExtra(EXTRA_URLS)?.filterNotNull().orEmpty()
        val pager = ViewPager2(this).apply {
            setBackgroundColor(Color.BLACK)
            adapter = PhotoAdapter(urls)
        }
        setContentView(pager)
        pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    private inner class PhotoAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { finish() }
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = urls.size
    }

    companion object {
        private const val EXTRA_URLS = "photo_urls"
        private const val EXTRA_INDEX = "photo_index"

        /** The intent that opens [urls] at [index]. */
        fun newInstance(activity: Activity, urls: Array<out String?>, index: Int): Intent =
            Intent(activity, PhotoActivity::class.java)
                .putExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index)
    }
}

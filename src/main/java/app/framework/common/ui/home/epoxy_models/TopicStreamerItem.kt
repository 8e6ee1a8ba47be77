package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.moonovel.app.R
import app.ui.binding.StoreTopicItemBinding
import app.reader.model.HomeBanner

/**
 * One banner of a topic section: its image and its title. posId and recommendBanner must be set
 * before onBound or a click.
 */
class TopicStreamerItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first onBound), not in the constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_topic_item, this, false)
        addView(view)
        StoreTopicItemBinding.bind(view)
    }

    lateinit var posId: String
    lateinit var recommendBanner: HomeBanner

    /** Gets the section's posId and the banner on a click. */
    var listener: ((String, HomeBanner) -> Unit)? = null
    var visibleChangeListener: ((Boolean, HomeBanner) -> Unit)? = null

    fun onBound() {
        ImageRequests.load(
            Glide.with(binding.coverImage),
            recommendBanner.img,
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.coverImage)
        binding.nameText.text = recommendBanner.title

        // Fields are read at click time, and a null listener ignores the click.
        setOnClickListener {
            listener?.invoke(posId, recommendBanner)
        }
    }

    /** Called on every change of the visible area; the item needs nothing from it. */
    fun onVisible() {
    }

    /**
     * Epoxy's VISIBLE (5) and INVISIBLE (6) states go to the visibility listener with the banner.
     */
    fun onVisibilityState(visibilityState: Int) {
        when (visibilityState) {
            5 -> visibleChangeListener?.invoke(true, recommendBanner)
            6 -> visibleChangeListener?.invoke(false, recommendBanner)
        }
    }
}

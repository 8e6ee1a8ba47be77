package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.moonovel.app.R
import app.ui.binding.HomeBannerBinding
import app.reader.model.HomeBanner
import elritix.io.component.widget.BannerView

/**
 * The home feed's banner carousel: the banners' images only, with no title over them. banners
 * must be set before bindData.
 */
class HomeBannerItemWithoutText(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first bindData), not in the constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_banner, this, false)
        addView(view)
        HomeBannerBinding.bind(view)
    }

    var banners: List<HomeBanner> = emptyList()

    /** Added to a banner's place in [banners] before it is reported. */
    var positionOffset: Int = 0

    /** Gets the clicked banner's place (offset added) and the banner. */
    var bannerClickListener: ((Int, HomeBanner) -> Unit)? = null

    /** Gets the banner now in front, its place (offset added) and whether it is shown. */
    var bannerShowListener: ((HomeBanner, Int, Boolean) -> Unit)? = null

    private var current = 0

    /** Gets the clicked banner, its place (offset [startPos] added) and whether [from] is not 6. */
    var onBannerItemClickListener: ((HomeBanner, Int, Boolean) -> Unit)? = null
    val startPos: Int get() = positionOffset
    var from: Int = 0

    fun bindData() {
        val banner = binding.homeRecommendBanner
        banner.options.placeholderImage = R.drawable.place_holder_cover
        banner.options.errorImage = R.drawable.default_cover
        banner.setData(banners.map { item ->
            object : BannerView.BannerEntity {
                override fun getItem(): Any = item
                override fun getImage(): String = item.img
            }
        })
        banner.setOnItemClickListener { _, i, data ->
            if (data is HomeBanner) {
                // A looping index is mapped back into the list; an empty list gives 0.
                val pos = if (banners.isEmpty()) 0 else i % banners.size
                bannerClickListener?.invoke(positionOffset + pos, data)
            }
        }
        banner.setOnIndicatorPositionChangedListener { i ->
            current = i
            if (banners.isNotEmpty()) {
                val pos = i % banners.size
                bannerShowListener?.invoke(banners[pos], positionOffset + pos, true)
            }
        }
    }

    /**
     * Epoxy's VISIBLE (5) and INVISIBLE (6) states report the banner in front as shown or hidden.
     */
    fun onVisibilityState(visibilityState: Int) {
        if (banners.isEmpty()) return
        val pos = current % banners.size
        when (visibilityState) {
            5 -> bannerShowListener?.invoke(banners[pos], positionOffset + pos, true)
            6 -> bannerShowListener?.invoke(banners[pos], positionOffset + pos, false)
        }
    }
}

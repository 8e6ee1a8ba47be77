/*
 * Shows a cached native ad for one page key. onAttach reads the key from the arguments; since this
 * runs before the base onCreate, pageKeys already returns that key when the fragment registers
 * with the delegate. onViewCreated asks the delegate for the page's ad state and, for a
 * SplashAdEntry, binds the ad's icon, media, call-to-action, headline and body into adView. The ad
 * is held until onDestroyView destroys it, and the close button finishes the host activity in
 * every case.
 */
package group.deny.ad.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.ads.nativead.NativeAd
import group.deny.ad.admob.AdState
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState
import com.moonovel.app.R
import app.ui.binding.FragmentInterstitialBinding
import app.reader.model.AdConfig

class InterstitialFragment : AdBaseFragment<FragmentInterstitialBinding>() {

    var pageKey: String = ""

    /**
     * Held only so onDestroyView can destroy it; stays null when no cached ad was found.
     */
    var nativeAd: NativeAd? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInterstitialBinding {
        // Inflated without the container, so the root's layout_* attributes are not resolved
        // against a parent.
        return FragmentInterstitialBinding.bind(inflater.inflate(R.layout.fragment_interstitial, null, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key both yield "".
        pageKey = arguments?.getString("ad_page_key", "") ?: ""
    }

    /**
     * Builds a new one-element list on each read.
     */
    override val pageKeys: ArrayList<String>
        get() = arrayListOf<String>(pageKey)

    override fun onDestroyView() {
        // Destroyed before super and then set to null, so a later view never reuses a destroyed
        // ad.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the native ad view only when a cached native ad exists for this page
        val adState = adsDelegate.value.getAdState(pageKey)
        // For any other state the ad views keep their layout defaults, and only the close button
        // is wired.
        if (adState is AdState.SplashAdEntry) {
            nativeAd = adState.splashAd
            binding!!.apply {
                ivFeaturedImage.mediaContent
                // The child views are assigned to their asset roles before setNativeAd, which
                // registers the ad against them.
                adView.callToActionView = tvAdAction
                adView.bodyView = tvAdBody
                adView.iconView = ivAdIcon
                adView.mediaView = ivFeaturedImage

                nativeAd?.let {
                    // With no icon, the icon view is hidden rather than left showing a stale
                    // image.
                    if (it.icon != null) {
                        adView.iconView?.run {
                            visibility = View.VISIBLE
                            (this as AppCompatImageView).setImageDrawable(it.icon?.drawable)
                        }
                    } else {
                        adView.iconView?.run {
                            visibility = View.GONE
                        }
                    }
                    // Media is assigned only when the ad provides it.
                    it.mediaContent?.let { content ->
                        ivFeaturedImage.mediaContent = content
                    }
                    tvAdAction.text = it.callToAction
                    tvAdTitle.text = it.headline

                    // A null or empty body hides the body view.
                    if (!it.body.isNullOrEmpty()) {
                        tvAdBody.text = it.body
                        tvAdBody.visibility = View.VISIBLE
                    } else {
                        tvAdBody.visibility = View.GONE
                    }

                    adView.setNativeAd(nativeAd)

                    adView.advertiserView?.apply {
                        // advertiserView is not assigned in this method, so this only acts if it
                        // was set elsewhere.
                        isEnabled = false
                    }

                    adView.iconView?.apply {
                        isEnabled = false
                    }
                }
            }
        }
        binding!!.apply {
            // Finishes the whole host activity, not just this fragment.
            btnClose.setOnClickListener {
                activity?.finish()
            }
        }
    }

    override fun onAdShown(page: String, index: Int) {

    }

    override fun onAdPositionChanged(page: String) {

    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {

    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {

    }
}

/*
 * On every start, asks the ad delegate to show the ad for the intent's page key. The activity
 * finishes itself once the delegate reports the "plug_screen" position. All other callbacks are
 * ignored.
 */
package group.deny.ad.interstitial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import group.deny.ad.admob.AdDelegateListener
import group.deny.ad.admob.LazyAdDelegateActivity
import group.deny.ad.admob.LoadingState
import app.reader.model.AdConfig

/**
 * Shows the ad for the page key from the intent and closes once the plug screen page is reported.
 */
class InterstitialAdMobActivity : AppCompatActivity(), AdDelegateListener {

    var pageKey: String = ""

    /**
     * The lambda reads the property each time it runs, not its initial empty value, so calls made
     * after onCreate see the intent's key.
     */
    val adsDelegate = LazyAdDelegateActivity(this, { arrayListOf(pageKey) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // A missing extra gives "".
            pageKey = it.getStringExtra("ad_page_key").orEmpty()
        }
        // onCreate runs before onStart, so this listener is registered before showAd can produce
        // callbacks.
        adsDelegate.value.addCallback(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so returning from the background requests the ad again.
        adsDelegate.value.showAd(pageKey, null)
    }

    override fun onAdShown(page: String, index: Int) {
        // PASS
    }

    override fun onAdPositionChanged(page: String) {
        // Only "plug_screen" closes the activity; any other page is ignored.
        when (page) {
            "plug_screen" -> finish()
        }
    }

    override fun onAdViewStateChanged(loadingState: LoadingState) {
        // PASS
    }

    override fun onAdMediaStateChanged(loadingState: LoadingState) {
        // PASS
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {

    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }
}

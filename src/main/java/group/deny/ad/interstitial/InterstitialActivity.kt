/*
 * Locks the screen to portrait. On a fresh start only, it adds one InterstitialFragment to the
 * content view and copies the "ad_page_key" extra into the fragment's arguments.
 */
package group.deny.ad.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commitNow

/**
 * Portrait-only host for [InterstitialFragment], passing on the ad page key from the intent.
 */
class InterstitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            // A missing extra becomes an empty key.
            val pageKey = intent.getStringExtra("ad_page_key") ?: ""
            add(android.R.id.content, InterstitialFragment().apply {
                arguments = Bundle().apply {
                    putString("ad_page_key", pageKey)
                }
            }, null)
        }
    }
}

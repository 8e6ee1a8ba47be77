/*
 * Base fragment that attaches a headless ad delegate child fragment and registers itself as that
 * delegate's listener, giving it the page names from getAdPageNames. The listener callbacks do
 * nothing here. onAdMediaStateChanged and onAdViewStateChanged are final, so subclasses can
 * override only the rest.
 */
package app.framework.common

import app.reader.model.AdConfig
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdDelegateListener
import group.deny.ad.admob.LoadingState

abstract class AdsBaseFragment<VB : ViewBinding> : BaseFragment<VB>(), AdDelegateListener {

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var adsDelegateFragment: AdDelegateFragment

    fun delegateFragmentAd(): AdDelegateFragment = adsDelegateFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking the child up by tag reuses a delegate restored after recreation instead of
        // adding a second one; either branch registers this fragment as a callback.
        val fragment = childFragmentManager.findFragmentByTag("AdDelegateFragment")
        if (fragment == null) {
            adsDelegateFragment = AdDelegateFragment.Factory.newInstance(
                getAdPageNames()
            )
            adsDelegateFragment.addCallback(this)
            childFragmentManager.beginTransaction().add(adsDelegateFragment, "AdDelegateFragment").commit()
        } else {
            adsDelegateFragment = fragment as AdDelegateFragment
            adsDelegateFragment.addCallback(this)
        }
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        // Do nothing
    }


    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    final override fun onAdMediaStateChanged(loadingState: LoadingState) {
    }

    final override fun onAdViewStateChanged(loadingState: LoadingState) {
    }

    override fun onAdPositionChanged(page: String) {
    }

    override fun onAdShown(page: String, index: Int) {

    }


    abstract fun getAdPageNames(): ArrayList<String>

}

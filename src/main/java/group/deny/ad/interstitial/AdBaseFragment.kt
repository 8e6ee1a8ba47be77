/*
 * Wires a view-binding fragment to an ad delegate it listens to. onCreate reads the delegate's
 * value and registers this fragment as a callback. onCreateView gets the binding from the
 * subclass's createBinding and keeps it until onDestroyView, which clears subscriptions and drops
 * the binding. The page keys are handed over as a lambda rather than read during construction.
 */
package group.deny.ad.interstitial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.deny.ad.admob.AdDelegateListener
import group.deny.ad.admob.LazyAdDelegateFragment
import group.deny.ad.admob.LoadingState
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.AdConfig

/**
 * Base fragment that registers itself as listener of a lazily created ad delegate
 * for the page keys given by [pageKeys].
 */
abstract class AdBaseFragment<VB : ViewBinding> : Fragment(), AdDelegateListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses that use binding!! must
     * stay inside that window.
     */
    var binding: VB? = null
    val adsDelegate = LazyAdDelegateFragment({ pageKeys }, this)
    val disposables = CompositeDisposable()
    abstract val pageKeys: ArrayList<String>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Final, so no subclass can skip this registration with the delegate.
        adsDelegate.value.addCallback(this)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before its root is returned, so subclass onViewCreated can already
        // use it.
        return createBinding(inflater, container = container).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // clear, not dispose, so the container still accepts subscriptions if the view is created
        // again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Final and empty: results delivered to this fragment are dropped, and subclasses cannot
     * handle them.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onAdShown(page: String, index: Int) {
        // PASS
    }

    override fun onAdPositionChanged(page: String) {
        // PASS
    }

    /**
     * Both state callbacks are final no-ops, so subclasses cannot react to view or media loading
     * states.
     */
    final override fun onAdViewStateChanged(loadingState: LoadingState) {
        // PASS
    }

    final override fun onAdMediaStateChanged(loadingState: LoadingState) {
        // PASS
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
    }
}

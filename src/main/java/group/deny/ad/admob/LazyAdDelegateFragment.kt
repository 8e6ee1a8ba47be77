package group.deny.ad.admob

import androidx.fragment.app.Fragment

/**
 * The [AdDelegateFragment] of [host], looked up among its children by tag on first use, or
 * created for the pages [pages] gives at that moment and added.
 */
class LazyAdDelegateFragment(
    private val pages: () -> ArrayList<String>,
    private val host: Fragment
) : Lazy<AdDelegateFragment> {

    private var delegate: AdDelegateFragment? = null

    override val value: AdDelegateFragment
        get() = delegate ?: run {
            val manager = host.childFragmentManager
            (manager.findFragmentByTag(TAG) as AdDelegateFragment?)
                ?: AdDelegateFragment.newInstance(pages()).also {
                    manager.beginTransaction().add(it, TAG).commit()
                }
        }.also { delegate = it }

    override fun isInitialized(): Boolean = delegate != null

    private companion object {
        const val TAG = "AdDelegateFragment"
    }
}

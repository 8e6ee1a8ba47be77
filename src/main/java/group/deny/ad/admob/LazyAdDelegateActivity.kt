package group.deny.ad.admob

import androidx.fragment.app.FragmentActivity

/**
 * The [AdDelegateFragment] of [host], looked up by tag on first use, or created for the pages
 * [pages] gives at that moment and added.
 */
class LazyAdDelegateActivity(
    private val host: FragmentActivity,
    private val pages: () -> ArrayList<String>
) : Lazy<AdDelegateFragment> {

    private var delegate: AdDelegateFragment? = null

    override val value: AdDelegateFragment
        get() = delegate ?: run {
            val manager = host.supportFragmentManager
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

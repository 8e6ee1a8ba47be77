/*
 * Observable Boolean whose change from false to true gives the reader fragment an ad delegate
 * fragment: either a new one added to the child fragment manager under the tag
 * "AdDelegateFragment", or the one already found under that tag. Either way the reader's
 * mAdsFragment ends up pointing at it.
 */
package app.framework.common.ui.reader

import androidx.fragment.app.a_2
import delegates.ObservableValue
import group.deny.ad.admob.AdDelegateFragment
import kotlin.reflect.KProperty
import util.CollectionUtils

class AdDelegateObserver(
    initialValue: Boolean,
    val fragment: ReaderFragment
) : ObservableValue<Boolean>(initialValue) {
    // Attaches the ads fragment once the value switches from false to true
    override fun afterChange(oldValue: Boolean, newValue: Boolean, property: KProperty<*>) {
        // Every other transition, including true to true, does nothing here, so repeated true
        // assignments do not build a second fragment.
        if (oldValue.not() && newValue) {
            val existingFragment =
                fragment.childFragmentManager.findFragmentByTag("AdDelegateFragment")

            // A new fragment gets three placement keys and has the reader registered as its
            // callback before it is added under the same tag the lookup uses.
            if (existingFragment == null) {
                fragment.mAdsFragment = AdDelegateFragment.Factory.newInstance(
                    CollectionUtils.listOf(
                        arrayOf(
                            "reader_bottom",
                            "chapter_end",
                            "plug_screen"
                        )
                    )
                )
                fragment.mAdsFragment.addCallback(fragment)

                // Add Ads Fragment
                val transaction = a_2(fragment.childFragmentManager)
                transaction.d(0, fragment.mAdsFragment, "AdDelegateFragment", 1)
                transaction.g()
            } else {
                fragment.mAdsFragment = existingFragment as AdDelegateFragment
                // Only a reused fragment is given the reader's current loading state right away;
                // the new-fragment path does not call onLoadingStateChanged.
                fragment.onLoadingStateChanged(fragment.loadingState)
            }
        }
    }
}

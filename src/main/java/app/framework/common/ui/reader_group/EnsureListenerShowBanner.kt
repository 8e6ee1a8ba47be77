/*
 * Creates a CloseBannerAdDialog whose close callback is an EnsureListenerCloseBanner bound to that
 * same dialog, then shows it through the fragment's child fragment manager.
 */
package app.framework.common.ui.reader_group

import app.ui.closebanner.CloseBannerAdDialog

class EnsureListenerShowBanner(val fragment:WelvaNoFragment):(Unit)->Unit{
    override fun invoke(t: Unit) {
        CloseBannerAdDialog().also {
            it.onCloseCallback = EnsureListenerCloseBanner(fragment,it)
            it.show(fragment.childFragmentManager,"CloseBannerAdDialog")
        }
    }
}

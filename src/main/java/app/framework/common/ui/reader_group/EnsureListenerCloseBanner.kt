/*
 * When the close dialog's callback fires, asks the fragment's ad delegate to show an ad and closes
 * the dialog without animation only if showAd returns true.
 */
package app.framework.common.ui.reader_group

import app.ui.closebanner.CloseBannerAdDialog

class EnsureListenerCloseBanner(val fragment: WelvaNoFragment,val dialog: CloseBannerAdDialog):()->Unit{
    override fun invoke() {
        if (fragment.adDelegate.showAd(
                sourcePos = "banner_ad_close",
                ShowCloseBannerAdCallback(fragment)
            )
        ) {
            dialog.close(byUser = false, animate = false)
        }
    }
}

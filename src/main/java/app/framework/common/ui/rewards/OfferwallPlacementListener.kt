/*
 * Shows a placement as soon as its request succeeds, but only while RewardsFragment is resumed;
 * every other callback is ignored.
 */
package app.framework.common.ui.rewards

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

internal class OfferwallPlacementListener(private val fragment: RewardsFragment) :
    TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement) {
        placement.getName()
        // A response that arrives while the fragment is not resumed is dropped, and nothing here
        // requests it again.
        if (fragment.isResumed) placement.showContent()
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {}
    override fun onContentReady(placement: TJPlacement) {}
    override fun onContentShow(placement: TJPlacement) {}
    override fun onContentDismiss(placement: TJPlacement) {}
    override fun onPurchaseRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        productId: String
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int
    ) {
    }

    override fun onClick(placement: TJPlacement) {}
}

/*
 * Reacts to offerwall placement callbacks for RewardsFragment, using the fragment's offerwallShown
 * flag to tell whether the user is still waiting for the wall. A finished request either shows
 * content, posts an empty or failed notice on the UI thread, or leaves showing to onContentReady.
 * Once content appears, the flag is cleared, the loading dialog is closed and a new request starts
 * at once, so the next opening can use content that has already loaded.
 */
package app.framework.common.ui.rewards

import android.app.Activity
import androidx.activity.OfferwallFailedRunnable
import androidx.room.OfferwallEmptyRunnable
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

internal class OfferwallPlacementHandler(private val fragment: RewardsFragment) :
    TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement) {
        placement.getName()
        // When the request brings no content while the user waits, the empty notice is posted and
        // the dialog closed; a null activity skips only the notice.
        if (!placement.isContentAvailable && fragment.offerwallShown) {
            val activity: Activity? = fragment.getActivity()
            activity?.runOnUiThread(OfferwallEmptyRunnable(fragment, 5))
            fragment.loadingDialog.dismiss()
        } else if (fragment.offerwallShown && fragment.loadingDialog.isShowing) {
            // Content is shown here only while the loading dialog is still up, so if that dialog
            // has already been closed nothing is shown from this callback.
            fragment.loadingDialog.dismiss()
            fragment.offerwallPlacement.showContent()
        }
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        val activity: Activity? = fragment.getActivity()
        activity?.runOnUiThread(OfferwallFailedRunnable(fragment, 6))
    }

    override fun onContentReady(placement: TJPlacement) {
        // With the flag false, as after onContentShow, content that becomes ready is kept loaded
        // rather than shown.
        if (fragment.offerwallShown) fragment.offerwallPlacement.showContent()
    }

    override fun onContentShow(placement: TJPlacement) {
        fragment.offerwallShown = false
        fragment.loadingDialog.dismiss()
        // The flag was cleared just above, so this follow-up request loads content without popping
        // it up on success.
        fragment.offerwallPlacement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        val activity: Activity? = fragment.getActivity()
        val window = activity?.window
        window?.statusBarColor = 0
    }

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

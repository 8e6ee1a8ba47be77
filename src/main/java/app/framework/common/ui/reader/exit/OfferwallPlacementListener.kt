/*
 * Routes Tapjoy placement events back to ExitGetVouchersDialog, using its `pendingContentShow`
 * flag as the shared state. A successful request either hides the spinner when nothing is
 * available or shows content the user is waiting for. Ready content is shown and then the dialog
 * is dismissed. Once content appears, the flag is cleared and the next content is prefetched. When
 * the offerwall closes, the host's dismiss callback runs.
 */
package app.framework.common.ui.reader.exit

import android.graphics.Color
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

class OfferwallPlacementListener(
    private val dialog: ExitGetVouchersDialog
) : TJPlacementListener {

    override fun onRequestSuccess(placement: TJPlacement) {
        val placementName = placement.name
        val contentAvailable = placement.isContentAvailable

        // The user is waiting but there is nothing to show, so only the spinner is hidden.
        if (!contentAvailable && dialog.pendingContentShow) {
            dialog.activity?.runOnUiThread {
            }
            dialog.mLoadingDialog.dismiss()

        } else if (dialog.pendingContentShow && dialog.mLoadingDialog.isShowing) {
            dialog.mLoadingDialog.dismiss()
            dialog.mOfferwallPlacement.showContent()
        }
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        dialog.activity?.runOnUiThread {
        }
    }

    override fun onContentReady(placement: TJPlacement) {
        if (dialog.pendingContentShow) {
            dialog.mOfferwallPlacement.showContent()
            dialog.dismiss()
        }
    }

    override fun onContentShow(placement: TJPlacement) {
        dialog.pendingContentShow = false
        dialog.mLoadingDialog.dismiss()
        // Requests again at once so that the next offerwall tap can find isContentReady true.
        dialog.mOfferwallPlacement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        // Resets the host activity's status bar colour after the offerwall closes.
        dialog.activity?.window?.statusBarColor = Color.TRANSPARENT

        dialog.onDismissCallback?.invoke()
    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) { }
    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) { }
    override fun onClick(placement: TJPlacement) { }
}

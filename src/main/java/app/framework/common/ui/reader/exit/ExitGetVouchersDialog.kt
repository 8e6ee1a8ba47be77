/*
 * Shows a fixed-width, centred, non-cancellable dialog that gives a reader leaving a chapter
 * several choices: watch an ad, open a Tapjoy offerwall, go to the rewards screen, or leave. The
 * host sets the callback fields before showing it. setupViews creates the offerwall placement with
 * a listener that holds this dialog and reads `pendingContentShow`, `mLoadingDialog` and
 * `mOfferwallPlacement`. An offerwall tap raises the flag and shows a spinner, and the listener
 * shows the content once a request succeeds or content becomes ready.
 */
package app.framework.common.ui.reader.exit

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.rewards.RewardsActivity
import com.moonovel.app.R
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import config.AppConstants
import app.ui.binding.ExitVouchersDialogBinding
import app.dialog.LoadingDialog

class ExitGetVouchersDialog : BaseBindingFragment<ExitVouchersDialogBinding>() {

    /**
     * Missing arguments fall back to false, so the watch-ads button stays hidden unless the host
     * asks for it.
     */
    private val showWatchAds by lazy { arguments?.getBoolean("showWatchAds", false) ?: false }
    val chapterId by lazy { arguments?.getString("chapterId", "") ?: "" }
    /**
     * Forwarded to RewardsActivity under the key "chapterIndex".
     */
    val chapterCode by lazy { arguments?.getInt("chapterCode", DEFAULT_CODE) ?: DEFAULT_CODE }
    val bookId by lazy { arguments?.getString("bookId", "") ?: "" }

    /**
     * Assigned in setupViews before any request is made, and the listener reads it when placement
     * events arrive.
     */
    lateinit var mOfferwallPlacement: TJPlacement
    var onWatchAdsCallback: (() -> Unit)? = null
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    // Set while the user waits for the offerwall to be shown
    var pendingContentShow = false
    /**
     * Lazy so that requireContext is only called on first use, after the fragment is attached.
     */
    val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    override fun setupViews() {
        val tapjoyApiKey = AppConstants.keyT
        // Passing this lets the listener reach the pending flag, the spinner and this placement.
        mOfferwallPlacement = Tapjoy.getPlacement("Missions", OfferwallPlacementListener(this))

        // Preloads content only while connected. Otherwise the first request waits for an
        // offerwall tap.
        if (Tapjoy.isConnected()) {
            mOfferwallPlacement.requestContent()
        }

        mBinding.exitGetVouchersAds.isVisible = showWatchAds
        mBinding.offerwall.setOnClickListener {
            mLoadingDialog.show()
            pendingContentShow = true
            // If content is already cached it is shown at once. The request below still runs to
            // refresh it, and the listener skips a second show because the spinner is no longer
            // showing.
            if (mOfferwallPlacement.isContentReady) {
                mOfferwallPlacement.showContent()
                mLoadingDialog.dismiss()
            }
            mOfferwallPlacement.requestContent()
        }
        mBinding.exitMissions.setOnClickListener {
            // An empty chapterId means there is no chapter context, so no extras are sent. Both
            // branches use request code 10001.
            if (chapterId.isEmpty()) {
                startActivityForResult(Intent(requireContext(), RewardsActivity::class.java), 10001)
            } else {
                val arguments = bundleOf(
                    "chapterId" to chapterId,
                    "bookId" to bookId,
                    "chapterIndex" to chapterCode
                )
                startActivityForResult(
                    Intent(requireContext(), RewardsActivity::class.java).putExtras(arguments),
                    10001
                )
            }
        }
        mBinding.exitGetVouchersAds.setOnClickListener {
            onWatchAdsCallback?.invoke()
            dismiss()
        }
        mBinding.exitLeave.setOnClickListener {
            onConfirmCallback?.invoke()
            dismiss()
        }
        // The close button does the same as leave: it runs the confirm callback and then
        // dismisses.
        mBinding.dialogClose.setOnClickListener {
            onConfirmCallback?.invoke()
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ExitVouchersDialogBinding {
        return ExitVouchersDialogBinding.bind(inflater.inflate(R.layout.exit_get_vouchers_dialog, parent, false))
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Back presses and outside touches cannot close the dialog, so the user must pick one
            // of the buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val dm = resources.displayMetrics
            // The width is 74.7% of the screen, for example 1080 px gives 806 px. The height wraps
            // the content.
            dialog.window?.setLayout((dm.widthPixels * 0.747f).toInt(), WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

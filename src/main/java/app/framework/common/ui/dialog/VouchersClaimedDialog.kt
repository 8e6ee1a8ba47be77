/*
 * Shows a full-screen overlay that formats two integer arguments, the voucher count and the
 * available amount, into string resources. A tap anywhere on the root view dismisses it.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import app.ui.binding.ClaimedDialogBinding

class VouchersClaimedDialog : BaseBindingFragment<ViewBinding>() {

    companion object {

        const val DEFAULT_COUNT = 0
    }

    /**
     * getInt with DEFAULT_COUNT yields 0 when the key is absent; the value is null only when no
     * arguments were set.
     */
    private val mVochers by lazy {
        arguments?.getInt("dialog_vochers", DEFAULT_COUNT)
    }

    private val mAvailable by lazy {
        arguments?.getInt("dialog_available", DEFAULT_COUNT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() {
        // The count fills the placeholder in R.string.payment_remark; for example, 5 vouchers
        // yields that text with 5 substituted.
        val format = getString(R.string.payment_remark, mVochers)
        (binding!! as ClaimedDialogBinding).vouchersText.text = format

        val am = getString(R.string.purchase_sku_week_avliable, mAvailable)
        (binding!! as ClaimedDialogBinding).availableText.text = am

        (binding!! as ClaimedDialogBinding).root.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ClaimedDialogBinding.bind(inflater.inflate(R.layout.vouchers_claimed_dialog, container, false))
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT in both directions makes the window fill the screen, and the color resource
        // becomes the window background behind the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.color_b3000000)
    }
}

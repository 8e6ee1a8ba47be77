/*
 * Offer dialog showing coins, vouchers, a discount label and prices read from the arguments that
 * Factory.newInstance stores. The give-up and buy buttons are reported through Listener. Each show
 * call is logged to Analytics with the product and strategy ids. A local broadcast on the
 * pay-result action closes the dialog, waiting until the fragment is resumed. setHidden can hide
 * or reshow the window without dismissing it, and onStart reapplies that state.
 */
package app.framework.common.ui.payment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import app.ui.binding.PurchaseDialogBinding
import group.deny.app.analytics.Analytics

class RetainDialog : BaseBindingFragment<ViewBinding>() {
    /**
     * Each argument is read lazily on first access. A missing or null value falls back to the
     * default, so coins and vouchers become "0".
     */
    private val coins by lazy { arguments?.getString("coins") ?: "0" }
    private val vouchers by lazy { arguments?.getString("vouchers") ?: "0" }
    private val offPercent by lazy { arguments?.getString("offPercent") ?: "" }
    private val price by lazy { arguments?.getString("price") ?: ""}
    private val originPrice by lazy { arguments?.getString("originPrice") ?: "" }
    private val offPercentBgColor by lazy { arguments?.getString("bgColor") ?: "#FFF55757" }
    private val title by lazy { arguments?.getString("title") ?: "" }
    private val desc by lazy { arguments?.getString("desc") ?: ""}
    private val productId by lazy { arguments?.getString("productId") ?: "" }
    private val strategyId by lazy { arguments?.getString("strategyId") ?: "" }

    /**
     * Kept so onStart can reapply the hidden state each time the fragment starts.
     */
    private var hidden = false

    // Set when a pay result arrives while not resumed; the dialog is dismissed on resume.
    private var pendingUpdate = false

    var listener: Listener? = null

    object Factory {
        fun newInstance(
            coins: String?, vouchers: String?, offPercent: String?, price: String?, originPrice: String?,
            bgColor: String?, title: String?, desc: String?, productId: String, strategyId: String
        ) = RetainDialog().apply {
            // Null values are stored as null and later replaced by the lazy defaults above.
            arguments = bundleOf(
                "coins" to coins,
                "vouchers" to vouchers,
                "offPercent" to offPercent,
                "price" to price,
                "originPrice" to originPrice,
                "bgColor" to bgColor,
                "title" to title,
                "desc" to desc,
                "productId" to productId,
                "strategyId" to strategyId
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        Analytics.trackRetainDialogShow(productId, strategyId)
    }

    override fun setupViews() {
        (mBinding as PurchaseDialogBinding).apply {
            // coins and vouchers must parse as integers; a value such as "1.5" makes toInt throw
            // NumberFormatException here.
            tvCoins.text = resources.getString(R.string.subscribe_price_hint, coins.toInt())
            tvVouchers.text = resources.getString(R.string.reward_success_vouchers, vouchers.toInt())
            tvOffPercent.text = offPercent
            tvOffPercent.isVisible = offPercent.isNotBlank()
            // The vouchers line shows only for a count above zero. The discount label shows only
            // for non-blank text.
            tvVouchers.isVisible = vouchers.toInt() > 0
            tvPrice.text = price
            root.findViewById<android.widget.TextView>(R.id.tv_title).text = title
            root.findViewById<android.widget.TextView>(R.id.tv_desc).text = desc
            tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginPrice.text = originPrice
            // The comparison is on strings, so "9.99" and "9.990" count as different and the
            // struck-through price is shown.
            tvOriginPrice.isVisible = price != originPrice
            tvGiveUp.setOnClickListener {
                // Give-up notifies the listener before dismissing, while buy dismisses first and
                // then confirms.
                listener?.onCancel()
                dismiss()
            }
            tvBuy.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
        }

        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PurchaseDialogBinding.bind(inflater.inflate(R.layout.dialog_retain, container, false))
    }

    /**
     * Before the dialog exists only the flag is stored, and onStart applies it later.
     */
    fun setHidden(hide: Boolean) {
        hidden = hide
        if (dialog != null) {
            if (hide) dialog?.hide() else dialog?.show()
        }
    }

    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Any non-null intent on this action closes the dialog, and its extras are not read.
            // When the fragment is not resumed, the close waits for onResume.
            intent?.let {
                if (isResumed) {
                    dismiss()
                } else pendingUpdate = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(payResultReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Completes a close that the receiver deferred.
        if (pendingUpdate) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { alertDialog ->
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            val displayMetrics = resources.displayMetrics
            // Width is 75% of the screen. A 1080 px wide screen, for example, gives 810 px.
            val width = (displayMetrics.widthPixels * 0.75f).toInt()
            alertDialog.window?.setLayout(width, WRAP_CONTENT)
            alertDialog.window?.setGravity(Gravity.CENTER)
            // Reapplies the stored flag, since starting the fragment shows the dialog again.
            if (hidden) {
                dialog?.hide()
            } else {
                dialog?.show()
            }
        }
    }

    /**
     * onCancel is called before the dialog dismisses and onConfirm after it.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }
}

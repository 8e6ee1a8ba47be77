/*
 * Shows a dialog that cannot be cancelled, with its text taken from the dialog_title argument. The
 * binding exists only between onCreateView and onDestroyView, and onStart sizes the window. Clicks
 * on the action button go to a ViewClickDispatcher built with this fragment and 10.
 */
package app.framework.common.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.index.ViewClickDispatcher
import app.ui.binding.DialogVipDailyRewardsSuccessfulBinding
import com.moonovel.app.R

class VipDailyRewardSuccessfulDialog : DialogFragment() {

  private var binding: DialogVipDailyRewardsSuccessfulBinding? = null

  /**
   * Read once on first use; without arguments or without that key, the text is empty.
   */
  private val tips: String by lazy {
    arguments?.getString("dialog_title") ?: ""
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      setCancelable(false)
      // DialogFragment reapplies its own isCancelable flag to the dialog, so both flags are set.
      this@VipDailyRewardSuccessfulDialog.isCancelable = false
      setCanceledOnTouchOutside(false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogVipDailyRewardsSuccessfulBinding.bind(
      layoutInflater.inflate(R.layout.dialog_vip_daily_rewards_successful, null, false)
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onStart() {
    super.onStart()
    val dm = resources.displayMetrics
    // For a 1080 px wide screen this gives 756 x 672.84, which is truncated to 756 x 672.
    val w = dm.widthPixels * 0.7F
    val h = w * 0.89F
    dialog?.window?.setLayout(w.toInt(), h.toInt())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.tipsText.text = tips
    binding!!.actionButton.setOnClickListener(ViewClickDispatcher(this, 10))
  }

  companion object {
    const val NO_VALUE = 0
  }
}

/*
 * Shows a check-in result dialog whose contents come from public properties set before it is
 * shown: title, points, a prize list, an optional banner or book recommendation, and either a
 * close button or an ad button. onViewCreated reads those properties once, feeds a
 * CheckInPrizeController into a horizontal prize list and attaches the click handlers; onStart
 * then sizes the window. Tapping the ad button calls handAdPoint and keeps the dialog open, while
 * both close controls call onClose and then dismiss.
 */
package app.framework.common.ui.rewards.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.elritix.domain.model.DialogRecommend
import app.ui.binding.CheckinSuccessBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CheckInSuccessDialog : DialogFragment() {  //签到成功弹窗

    /**
     * Called just before dismissal by both the close button and the close view.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Invoked when the ad button is tapped; the dialog then swaps the ad button for the close
     * button instead of closing.
     */
    var handAdPoint: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout params are dropped; the window size is set
        // in onStart instead.
        mBinding = CheckinSuccessBinding.bind(inflater.inflate(R.layout.checkin_success_frag, null, false))
        return mBinding.root
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var mBinding: CheckinSuccessBinding


    var title: String? = null
    var points: Int = 0
    var recommend : DialogRecommend? = null
    /**
     * Decides which of the ad button and the close button starts visible; onViewCreated shows
     * exactly one of them.
     */
    var isAdShown = false
    var day = DEFAULT_VALUE

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // The window is 90% of the screen width, e.g. 1080 px gives 972 px; the height wraps the
        // content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.9f).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.checkinSuccessButton.visibility = if (isAdShown) View.GONE else View.VISIBLE
        mBinding.checkinSuccessAd.visibility = if (isAdShown) View.VISIBLE else View.GONE
        mBinding.checkinSuccessAdVoucher.text = "+$points"
        mBinding.successTitle.text = title

        mBinding.checkinSuccessBannerImage.visibility = if (recommend?.banner == null) View.GONE else View.VISIBLE
        mBinding.checkinSuccessRecommend.visibility = if (recommend?.recommends == null) View.GONE else View.VISIBLE
        // The whole recommendation group hides only when both banner and recommends are null.
        mBinding.checkinSuccessRecommendGroup.visibility = if (recommend?.recommends == null && recommend?.banner == null) View.GONE else View.VISIBLE

        controller = CheckInPrizeController()
        mBinding.prizeList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = controller.adapter
            addItemDecoration(PrizeSpacingDecoration())
        }
        // The prize list may be null when recommend or its prizeList is absent; day stays at
        // DEFAULT_VALUE unless the caller set it.
        controller.setData(day, recommend?.prizeList)
        recommend?.banner?.also { banner ->
            Glide.with(this)
                .load(banner.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.checkinSuccessBannerImage)

            mBinding.checkinSuccessBannerImage.setOnClickListener {
                DataCollector.clickEvent(ACTIVITY_CENTER_ACTIVITY)
                Utils.jumpAction(requireContext(), banner.href)
                dismissAllowingStateLoss()
            }
        } ?: also {
            recommend?.recommends?.also {
                mBinding.checkinSuccessRecommend.adapter = RecommendBookAdapter(it.data)
                mBinding.checkinSuccessRecommend.addOnItemTouchListener(LotteryBookClickListener(this))
            }
        }

        mBinding.checkinSuccessButton.setOnClickListener {
            onClose?.invoke()
            // dismissAllowingStateLoss does not throw if the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()

            DataCollector.clickEvent(ACTIVITY_CENTER_ACTIVITY)
        }

        mBinding.successCloseView.setOnClickListener {
            onClose?.invoke()
            dismissAllowingStateLoss()

            DataCollector.clickEvent(ACTIVITY_CENTER_ACTIVITY)
        }
        mBinding.checkinSuccessAd.setOnClickListener {
            // After one tap the ad button is hidden and the close button appears, so handAdPoint
            // cannot fire a second time from this view.
            mBinding.checkinSuccessAd.visibility = View.GONE
            mBinding.checkinSuccessButton.visibility = View.VISIBLE

            handAdPoint?.invoke()

            DataCollector.clickEvent(DOUBLEAD_ACTIVITY_CENTER_ACTIVITY)
        }
    }

    lateinit var controller: CheckInPrizeController

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

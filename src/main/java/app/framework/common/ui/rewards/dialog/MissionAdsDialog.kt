/*
 * Lists ad missions in a vertical list inside a dialog sized to 83% of the screen width. Callers
 * fill missions and set onAdClicked before the view is created; onViewCreated hands the list to a
 * MissionAdsController and routes its ad clicks to onAdClicked. Only the close button dismisses
 * the dialog.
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
import app.reader.model.AdConfig
import com.moonovel.app.R
import app.ui.binding.AdDialogBinding

class MissionAdsDialog : DialogFragment() {

    var onAdClicked: ((AdConfig) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = AdDialogBinding.bind(inflater.inflate(R.layout.mission_ads_dialog, null, false))
        return mBinding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives a window width of 896 px.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83f).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    lateinit var mBinding: AdDialogBinding

    /**
     * Read once by setData in onViewCreated; items added later are not passed on to the
     * controller.
     */
    val missions = arrayListOf<AdConfig>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = MissionAdsController()
        mBinding.adRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = controller.adapter
            addItemDecoration(MissionAdsItemDecoration())
        }
        controller.setData(missions)
        // The lambda reads onAdClicked at click time, so a callback assigned after view creation
        // still takes effect, and a null callback turns the click into a no-op.
        controller.adClickedListener = { onAdClicked?.invoke(it) }
        mBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    lateinit var controller: MissionAdsController

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

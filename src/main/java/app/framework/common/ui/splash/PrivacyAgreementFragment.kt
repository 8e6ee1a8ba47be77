/*
 * Shows the privacy agreement text with a tappable policy link and reports the user's choice.
 * Agreeing posts a fragment result under "privacy_fragment" for the host to act on, so the host
 * must register a listener for that key before showing this fragment. Disagreeing finishes the
 * whole activity. The fragment also reports itself to the analytics SDK as a tracked screen. It
 * also holds a nested attribution callback that forwards received link data to the application.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.framework.common.MatrixApplication
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.web.ExternalWebActivity
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import config.AppConstants
import app.ui.binding.PrivacyAgreementBinding
import group.deny.app.util.ClickableTextBuilder
import group.deny.attribution.AttributionCallback
import group.deny.attribution.AttributionManager
import ndl.NdlData
import org.json.JSONObject

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {
    private val mViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(
            MainViewModel::class.java
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because this fragment is the lifecycle owner, the callback intercepts back presses only
        // while the fragment is started, and it pops the parent back stack instead of doing the
        // default back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }
        )
    }

    private var binding: PrivacyAgreementBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PrivacyAgreementBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding releases the views; any binding!! use after this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textBuilder =
            ClickableTextBuilder(requireContext().resources.getString(R.string.splash_privacy_desc))
        textBuilder.prepare()
        // Whatever URL the tapped link carries, the page opened is always the privacy policy
        // constant.
        textBuilder.listener = object : ClickableTextBuilder.OnLinkClickListener {
            override fun onLinkClick(url: String) {
                ExternalWebActivity.ExternalWebLauncher.start(
                    requireContext(),
                    AppConstants.PRIVACY_POLICY
                )
            }
        }
        // LinkMovementMethod is what makes the clickable spans in this TextView react to taps.
        binding!!.privacyDesc.movementMethod = LinkMovementMethod.getInstance()
        val text = textBuilder.build(requireContext(), 0)
        binding!!.privacyDesc.text = text
        binding!!.agreeButton.setOnClickListener {
            setFragmentResult(
                "privacy_fragment",
                bundleOf("privacy_agreement" to true)
            )
        }

        binding!!.disagreeButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun getScreenUrl(): String = "privacy_agreement"

    override fun getTrackProperties(): JSONObject =
        JSONObject().put("\$title", "privacy_agreement")


    class PrivacyAttributionCallback(
        private val fragment: PrivacyAgreementFragment,
    ) : AttributionCallback {
        override fun onNdlDataReceived(ndlData: NdlData) {
            // requireActivity throws if the fragment is detached when data arrives, and
            // LiveData.setValue must be called on the main thread.
            val application =
                fragment.requireActivity().application as MatrixApplication
            application.oneLinkLiveData.setValue(ndlData)
        }

        // Clearing the clipboard is delegated to the attribution manager's shared instance.
        override fun clearClipboard() {
            AttributionManager.getInstance().clearClipboard()
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}

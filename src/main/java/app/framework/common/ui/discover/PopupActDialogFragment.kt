/*
 * Shows one popup act as a dialog: its image fills a click area whose confirm and cancel regions
 * come from the act. A confirm tap opens the act's link through the deep-link router; when the
 * router reports success a click event with the act id is logged and the dialog closes, otherwise
 * the login screen opens. The act must be assigned before the view is created.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.AreaClickView
import app.ui.binding.PopupActBinding
import com.moonovel.app.R
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.PopupAct
import navigation.DeepLinkRouter

class PopupActDialogFragment : BaseBindingFragment<PopupActBinding>() {

    /**
     * Must be set by the caller before the view is created; otherwise the dialog dismisses itself
     * at once.
     */
    lateinit var mPopupAct: PopupAct

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PopupActBinding {
        return PopupActBinding.bind(inflater.inflate(R.layout.dialog_popup_act, container, false))
    }

    override fun onStart() {
        super.onStart()
        // The dialog is 75.2% of the screen width, e.g. 1080 px gives 812 px; its height follows
        // the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.752).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an act there are no rects, image or link to show, so the dialog closes and setup
        // stops.
        if (!this::mPopupAct.isInitialized) {
            dismiss()
            return
        }

        // Taps inside confirmRects call onConfirmClick and taps inside cancelRects call
        // onCloseClick; taps elsewhere do nothing.
        binding!!.coverArea.setClickAreas(object :
            AreaClickView.AreaClickListener {
            override fun onOutsideClick() {
            }

            override fun onConfirmClick() {
                if (DeepLinkRouter().openUrl(requireContext(), mPopupAct.url)) {
                        AnalyticsHolder.mFbLogger.logEvent(
                            "event_dialog_click",
                            bundleOf(
                                "position" to "main",
                                "event_id" to mPopupAct.id.toString()
                            )
                        )
                    dismiss()
                } else {
                    // When the link is not opened, the dialog stays open behind the login screen
                    // and no event is logged.
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }

            override fun onCloseClick() {
                dismiss()
            }
        }, mPopupAct.confirmRects, mPopupAct.cancelRects)

        // The placeholder shows until the act's image has loaded.
        Glide.with(requireContext())
            .load(mPopupAct.image)
            .placeholder(R.drawable.place_holder_cover)
            .into(binding!!.coverArea)
    }
}

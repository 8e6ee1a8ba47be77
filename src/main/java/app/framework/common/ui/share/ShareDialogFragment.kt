/*
 * Shows a bottom share sheet whose content comes from argument keys that are read lazily. The
 * Facebook button shows the loading dialog and loads the image URL as a bitmap with Glide.
 * ShareBitmapTarget then dismisses both dialogs and opens the Facebook share. The other button
 * sends the link as plain text through the system chooser, and cancel simply dismisses the sheet.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.moonovel.app.R
import app.ui.binding.ShareDialogBinding

class ShareDialogFragment : DialogFragment() {

    private var binding: ShareDialogBinding? = null

    val loading by lazy { ShareLoadingDialog(requireContext()) }

    /**
     * Back presses and outside touches are both disabled, so the sheet closes only through cancel
     * or one of the share paths.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {
            this@ShareDialogFragment.isCancelable = false
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Each argument is read once, on first access. A missing title or link becomes an empty
     * string, while a missing description or image URL stays null.
     */
    val title: String by lazy { arguments?.getString("title") ?: "" }

    val desc: String? by lazy {
        arguments?.getString("des")
    }

    val imgUrl: String? by lazy {
        arguments?.getString("img_url")
    }

    val link: String by lazy { arguments?.getString("link") ?: "" }

    /**
     * The window exists by onStart, so its layout is set here to span the full width and sit at
     * the bottom of the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnFb.setOnClickListener {
            loading.show()
            Glide.with(this).asBitmap().load(imgUrl).into(ShareBitmapTarget(this))
        }

        binding!!.btnOthers.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)

            startActivity(Intent.createChooser(shareIntent, ""))
        }

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The loading dialog is dismissed before the view goes, so it never outlives the sheet. If it
     * was never shown, this access creates it through the lazy delegate.
     */
    override fun onDestroyView() {
        loading.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

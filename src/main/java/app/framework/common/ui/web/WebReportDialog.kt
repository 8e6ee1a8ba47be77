/*
 * Runs a dialog fragment for reporting an error on a web page. The page URL and a screenshot path
 * come from the fragment arguments. setupViews wires Rx streams for the text counter, the
 * screenshot toggle, the close button and the submit button. Submit hands the text, URL and
 * optional file to the view model, whose reportResultSubject closes the dialog on success or shows
 * a toast. onResume sizes the window each time the dialog comes to the front.
 */
package app.framework.common.ui.web

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ToastAndModelHelpers
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.moonovel.app.R
import app.ui.binding.ReportDialogBinding
import java.io.File
import result.ResourceState
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 描述:网页端阅读区域报错
 */
class WebReportDialog : BaseBindingFragment<ReportDialogBinding>() {

    /**
     * A missing argument gives an empty string, so the report always has a non-null URL.
     */
    private val webUrl by lazy { arguments?.getString("web_url") ?: "" }
    /**
     * An empty path counts as blank at submit, so no file is attached.
     */
    private val photoFilePath by lazy { arguments?.getString("photo_file") ?: "" }
    /**
     * Lazily built on first use, which is the result subscription at the end of setupViews.
     */
    private val viewModel: ReportWebViewViewModel by lazy {
        ViewModelProvider(this, ReportWebViewViewModel.ReportWebViewViewModelFactory()).get(ReportWebViewViewModel::class.java)
    }

    override fun setupViews() {
        mBinding.run {
            reportErrorEditCount.run {
                // Updates the character counter and cuts the input back to 500 characters
                reportErrorEditInput
                    .afterTextChangeEvents()
                    .doOnNext {
                        val count = it.editable?.length ?: 0
                        // The counter text is always the count followed by "/500", so the last
                        // four characters are the fixed suffix.
                        var a = String.format("%s/500", count)
                        val ssb = SpannableStringBuilder(a)

                        if (count > 0) {
                            // Colors only the count digits. For "12/500", the length is 6 and 6 -
                            // 4 = 2, so "12" is colored.
                            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                                0,
                                a.length - 4,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        text = ssb
                    }
                    .filter {
                        val count = it.editable?.length ?: 0
                        // Only events over the limit reach the trimming step.
                        count > 500
                    }
                    .doOnNext {
                        // Cutting 503 characters back to 500 fires another change event. That
                        // event updates the counter and stops at the filter.
                        it.editable?.run { delete(500, length) }
                    }
                    .subscribe()
            }

            webReportScreenshot.run {
                Glide.with(this)
                    .load(photoFilePath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }

            disposables.add(webReportErrorCb.clicks()
                .subscribe {
                    // The checkbox also decides at submit whether the screenshot file is sent.
                    webReportScreenshot.visibility = if (webReportErrorCb.isChecked) View.VISIBLE else View.GONE
                })

            disposables.add(reportClose.clicks()
                .subscribe {
                    dismiss()
                })

            disposables.add(submit.clicks()
                .subscribe {
                    val desc = reportErrorEditInput.text.toString().trim()
                    val mIsLaunchScreenShot = webReportErrorCb.isChecked

                    if (mIsLaunchScreenShot) {
                        val filePath = photoFilePath
                        // A checked box with a blank path sends null, the same as an unchecked
                        // box.
                        viewModel.reportChapterIssues(desc,webUrl,if (filePath.isNullOrBlank()) null else File(filePath))
                    }else{
                        viewModel.reportChapterIssues(desc,webUrl,null)
                    }
                })

            disposables.add(viewModel.reportResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when(it.state){
                        ResourceState.Success ->{
                            dismiss()
                        }
                        else ->{
                            // In any state other than Success, the server's desc is shown. When
                            // desc is missing or empty, the common error text is shown instead.
                            val content = it.data
                            val msg = content?.desc ?: ""
                            if (msg.isNotEmpty()) ToastAndModelHelpers.showToast(requireContext(),msg) else ToastAndModelHelpers.showToast(requireContext(),getString(R.string.error_hint_text_common))
                        }
                    }
                }
                .subscribe())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportDialogBinding {
        return ReportDialogBinding.bind(inflater.inflate(R.layout.dialog_web_report_error,container,false))
    }

    override fun onResume() {
        super.onResume()
        val width = requireContext().resources.displayMetrics.widthPixels

        // The width is 83% of the screen. For a 1080 px screen, that is 896 px.
        dialog?.window?.setLayout((width * 0.83).toInt(),WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object{
        const val DEFAULT_CODE = 0
    }
}

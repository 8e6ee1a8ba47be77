/*
 * Rating dialog that reads its book id and prior score from the arguments written by newInstance.
 * setupViews hands both to the rating view together with a ScoreViewModel scoped to this dialog.
 * Only a successful submit closes the dialog; the two buttons are wired to shared click listener
 * classes.
 */
package app.framework.common.ui.reader.dialog.end

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.ScoreView
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.ui.binding.RateDialogBinding

/**
 * Asks the reader to rate the book "book_id". "storyDevelopment" is the score already given, or
 * -1 when it is not known and is looked up. A sent score closes the dialog.
 */
class RateDialog : BaseDialogFragment<RateDialogBinding>() {

    /**
     * 0 when the argument is missing.
     */
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }

    /**
     * -1 when the argument is missing, which the class comment treats as an unknown score.
     */
    private val storyDevelopment by lazy { arguments?.getInt("storyDevelopment", -1) ?: -1 }

    private val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory())[ScoreViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RateDialogBinding =
        RateDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The book id is assigned before bindViewModel, so the view already holds it when it binds
        // to the score view model.
        mBinding.ratingView.bookId = bookId
        mBinding.ratingView.bindViewModel(scoreViewModel, storyDevelopment)
        mBinding.ratingView.setOnSubmitListener(object : ScoreView.OnSubmitListener {
            override fun onSuccess() {
                dismiss()
            }

            // A failed submit leaves the dialog open, so the reader can try again.
            override fun onError() = Unit
        })
        mBinding.rateClose.setOnClickListener(MultiClickListener(this, 10))
        mBinding.rateSubmit.setOnClickListener(MultiActionClickListener(this, 23))
    }

    companion object {

        /**
         * Both values go into the arguments bundle, which the lazy fields read back and which
         * survives the fragment being recreated.
         */
        fun newInstance(bookId: Int, storyDevelopment: Int): RateDialog = RateDialog().apply {
            arguments = bundleOf("book_id" to bookId, "storyDevelopment" to storyDevelopment)
        }
    }
}

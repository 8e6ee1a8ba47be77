/*
 * Shows a bottom-anchored, non-cancelable comment dialog whose behaviour depends on the `type`,
 * book, chapter and paragraph values read from its arguments; for type 1 it also shows a rating
 * view. `updateSubmitState` sets the submit button's enabled state and opacity from the trimmed
 * text length and the rating, compared with `score`. A submit tap is throttled, trimmed and
 * checked against `INVALID_COMMENT_REGEX`. It then either animates to prompt more input, submits a
 * changed rating first and sends the comment once that succeeds, or sends the comment straight
 * away. The edit view model's `submitResult` re-enables the inputs and feeds `dispatchResult`,
 * while the score view model's `scoreResult` fills `score`.
 */
package app.framework.common.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.ToastAndModelHelpers
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.framework.DataHelpers
import app.ui.binding.ChapterCommentBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import group.deny.app.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.reader.model.CommentResult
import result.Resource
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
class CommentDialogFragment(

) : DialogFragment() {
    private val commentViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory())
            .get(CommentEditViewModel::class.java)
    }
    private lateinit var binding: ChapterCommentBinding
    private val scoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory())
            .get(ScoreViewModel::class.java)
    }
    /**
     * Falls back to 1 both when there are no arguments and when the key is absent, so the type-1
     * rating behaviour is the default.
     */
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }
    private val disposables = CompositeDisposable()
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    private val chapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }

    /**
     * Only the direct send path passes this index; the path that submits a rating first passes 0
     * instead.
     */
    private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }

    /**
     * Empty when missing; emptiness decides whether the rating view or the quoted paragraph is
     * shown.
     */
    private val chapterParagraphText by lazy { arguments?.getString("chapter_paragraph_text").orEmpty() }
    /**
     * Last rating loaded from `scoreResult`, 0 until one arrives; submit compares the rating bar
     * against it to tell whether the user changed the rating.
     */
    private var score = 0

    /**
     * The dialog and the fragment are both made non-cancelable, so back presses and outside
     * touches do not close it; only the close button and the `dismiss` calls below do.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            this@CommentDialogFragment.isCancelable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; width, height and gravity come from the window settings
        // applied in `onStart`.
        val inflater = layoutInflater.inflate(R.layout.dialog_comment_edit, null, false)
        binding = ChapterCommentBinding.bind(inflater)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the submit-result and score-result subscriptions that were added to `disposables`
        // below.
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.window?.apply {

            // Full width and content height, pinned to the bottom of the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Focus and the keyboard are requested on every start, so the input is ready whenever the
        // dialog becomes visible again.
        binding.commentInput.requestFocus()
        ViewUtils.toggleSoftInput(binding.commentInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty paragraph means a paragraph comment: the quote is shown and the rating view
        // is hidden.
        binding.scoreView.visibility = if (chapterParagraphText.isEmpty())View.VISIBLE else View.GONE
        binding.paragraphContent.visibility = if (chapterParagraphText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.paragraphContent.text = chapterParagraphText

        binding.commentCloseButton.clicks()
            .doOnNext { dismiss() }
            .subscribe()

        // `throttleFirst` passes the first tap and drops any further taps within the next 400 ms.
        binding.commentSubmitButton.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .map { binding.commentInput.text.toString().trim() }
            .filter { newContent ->
                //校验不通过,业务不覆盖需要校验
                return@filter if(newContent.matches(INVALID_COMMENT_REGEX)) {
                    // Rejected text shows a toast, and the filter returns false so nothing is
                    // sent.
                    ToastAndModelHelpers.showToast(context, context?.getString(R.string.message_comment_error_rule)
                    )
                    false
                } else true
            }
            .doOnNext { content ->
                val currentRate = binding.scoreView.binding.developmentRating.rating.toInt()
                // The rating differs from the stored score, so the rating must be submitted before
                // the comment.
                if (currentRate != score) {
                    // A dimmed button (0.3 opacity) means the input is not yet complete. The input
                    // is pulsed twice to 108% over 500 ms and nothing is sent.
                    if (binding.commentSubmitButton.alpha != 1f){
                        val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f,1.08f,1f)
                        val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f,1.08f,1f)
                        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.commentInput, pvhX, pvhY)
                        animator.duration = 500
                        animator.interpolator = LinearInterpolator()
                        animator.start()
                        return@doOnNext
                    } else{
                        // The inputs stay disabled until `onError` re-enables them or a send
                        // result arrives through `submitResult`.
                        binding.commentSubmitButton.isEnabled = false
                        binding.commentInput.isEnabled = false
                        binding.scoreView.setOnSubmitListener(object : ScoreView.OnSubmitListener {
                            override fun onError() {
                                binding.commentSubmitButton.isEnabled = true
                                binding.commentInput.isEnabled = true
                            }

                            override fun onSuccess() {
                                // A rating with no text counts as done for types 1 and 5.
                                // Otherwise the comment is sent only after the rating has been
                                // accepted.
                                if(content.isEmpty()){
                                    when (type) {
                                        5, 1 -> {
                                            ToastAndModelHelpers.showToast(context, resources.getString(R.string.detail_comment_success))
                                            dismiss()
                                        }
                                    }
                                }else{
                                    commentViewModel.sendComment(
                                        type,
                                        content,
                                        bookId,
                                        chapterId,
                                        0
                                    )
                                }

                            }
                        })
                        // The listener is registered before `submit`, so the rating view's result
                        // reaches it.
                        binding.scoreView.submit()
                        return@doOnNext
                    }

                }
                // Reached only when the rating is unchanged.
                if (binding.commentSubmitButton.alpha != 1f){
                    val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f,1.08f,1f)
                    val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f,1.08f,1f)
                    // With an existing score the text box is pulsed; without one the star view is
                    // pulsed to point the user at the rating.
                    val animator = ObjectAnimator.ofPropertyValuesHolder(if(score != 0) binding.commentInput else binding.scoreView.starView, pvhX, pvhY)
                    animator.duration = 500
                    animator.interpolator = LinearInterpolator()
                    animator.start()
                    return@doOnNext
                }
                // Disabled while sending; the `submitResult` handler turns both back on.
                binding.commentSubmitButton.isEnabled = false
                binding.commentInput.isEnabled = false
                commentViewModel.sendComment(
                    type,
                    content,
                    bookId,
                    chapterId,
                    indexOfParagraph
                )

            }
            .subscribe()

                binding.commentInput
                    .afterTextChangeEvents()
                    .doOnNext {
                            // The counter uses the untrimmed length, whereas `updateSubmitState`
                            // uses the trimmed length.
                            binding.commentCountText.text = "${it.editable?.length ?: 0}"
                            binding.commentCountText.setTextColor(
                                resources.getColor(
                                    if (it.editable?.length ?: 0 > 0) R.color.colorAccent else R.color.color_666666
                                )
                            )
                            updateSubmitState()
                    }
                    .filter { (it.editable?.length ?: 0) > 500 }
                    .doOnNext {
                            // Text longer than 500 characters is cut to 500; for example, pasting
                            // 520 characters deletes indices 500 to 519. The deletion fires
                            // another event with length 500, which the filter then drops.
                            binding.commentCountText.text = "500"
                            it.editable?.apply { delete(500, length) }
                    }
                    .subscribe()

                // Results are observed on the main thread because the handler changes views.
                val commentDisposable = commentViewModel.submitResult.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                                // Runs for every result, success or error, before
                                // `dispatchResult`.
                                binding.commentSubmitButton.isEnabled = true
                                binding.commentInput.isEnabled = true
                    }
                    .subscribe { dispatchResult(it) }
                disposables.add(commentDisposable)

                // Only type 1 binds the rating view to a book and its view model, and only then
                // does a rating change refresh the button.
                if (type == 1) {
                    binding.scoreView.bookId = bookId
                    binding.scoreView.bindViewModel(scoreViewModel, -1)
                    binding.scoreView.setOnScoreChangeListener { _, _ -> updateSubmitState() }
                }
                val scoreDisposable = scoreViewModel.scoreResult.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Non-success states leave `score` unchanged.
                        if (it.state != ResourceState.Success) {
                        return@doOnNext
                    }
                    // The loaded story-development rating becomes `score`, and the button is
                    // refreshed to match it.
                    it.data?.let { data ->
                        score = data.scoreInfo.storyDevelopment
                        updateSubmitState()
                    }
                    }
                    .subscribe()

                disposables.add(scoreDisposable)
            }

    /**
     * 根据分类数据,socre数据, 修改 submit button 的状态
     */
    fun CommentDialogFragment.updateSubmitState() {
        // Trimmed length, so text made only of whitespace counts as 0.
        val length = binding.commentInput.text?.trim()?.length ?: 0
        // Type 1 with no stored score: either text or a new rating counts as input. Examples: no
        // text and rating 4 gives enabled at 0.3 opacity, and a tap only pulses; text and rating 4
        // gives full opacity and submits both; no text and rating 0 gives disabled.
        if (score == 0 && type == 1) {
            val rating = binding.scoreView.binding.developmentRating.rating.toInt()
            binding.commentSubmitButton.isEnabled = length > 0 || rating != score
            // Full opacity when text and rating are both still empty, or both have been entered
            binding.commentSubmitButton.alpha =
                if ((length == 0 && rating == score) || (length > 0 && rating != score)) 1.0f else 0.3f
        } else {
            // Otherwise the button is always enabled, and only the opacity tracks whether there is
            // text.
            binding.commentSubmitButton.isEnabled = true
            binding.commentSubmitButton.alpha = if (length != 0) 1.0f else 0.3f
        }
    }

    fun CommentDialogFragment.dispatchResult(result_: Resource<CommentResult>) {
        // An error state carries a message and a code, which are turned into the toast text.
        when (val result = result_.state) {
            is ResourceState.Error -> {

                ToastAndModelHelpers.showToast(
                    context,
                    DataHelpers.errorMessage(
                        requireContext(), result.message, result.code
                    )
                )
            }

            // Every success shows a toast; type 1 also sets the `POSTED` fragment result before
            // dismissing.
            ResourceState.Success -> {
                val type = this.type.toString()
                when (this.type) {
                    5 -> {
                        ToastAndModelHelpers.showToast(context, resources.getString(R.string.detail_comment_success))
                        val rate =
                            if (this.binding.scoreView.binding.developmentRating.rating > 0) this.binding.scoreView.binding.developmentRating.rating else null
                        val chaptertid = if (chapterId > 0) chapterId.toString() else null
                        val chaptercode = if (chapterCode > 0) chapterCode else null
                        val comment = result_.data?.comment?.content
                        val bookid = bookId.toString()
                          val chapterId = chaptertid

                        Analytics
                        dismiss()
                    }
                    1 ->{
                        ToastAndModelHelpers.showToast(context, resources.getString(R.string.detail_comment_success))
                        val rate = if(binding.scoreView.binding.developmentRating.rating > 0)binding.scoreView.binding.developmentRating.rating else null

                        val bookid = bookId.toString()

                        Analytics

                        // The comment screen that opened the dialog lists the comment at once.
                        parentFragmentManager.setFragmentResult(POSTED, Bundle())
                        dismiss()
                    }
                    else -> {
                        // Any type other than 1 or 5 only shows the toast and dismisses.
                        ToastAndModelHelpers.showToast(context, resources.getString(R.string.detail_comment_success))
                        Analytics
                        dismiss()
                    }
                }

            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }



    companion object {
        /** The result that a posted book comment sets for the screen that opened the dialog. */
        const val POSTED = "comment_posted"

        /**
         * The comment is rejected if it is made only of digits, repeats one token four or more
         * times in a row, contains a run of five or more digits, or contains three or more
         * consecutive whitespace characters.
         */
        val INVALID_COMMENT_REGEX = Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }
}

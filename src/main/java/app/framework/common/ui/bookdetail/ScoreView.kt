/*
 * Shows a book's story-development rating as stars and connects it to a ScoreViewModel for loading
 * and submitting that rating. Call bindViewModel before submit, because submit reads the lateinit
 * mViewModel. When no score is passed in, set bookId first, because the lookup uses it. Loaded
 * scores arrive through scoreResult and fill the stars. A submitted rating comes back through
 * submitResult, which triggers a toast on error and the OnSubmitListener callbacks. The view's own
 * subscriptions live in disposables and are cleared on detach.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ToastAndModelHelpers
import app.framework.common.asClientError
import app.framework.common.resolveMessage
import app.ui.binding.StoryDevelopmentBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import result.Resource
import result.ResourceState

class ScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var mViewModel : ScoreViewModel

    private var subscriber : OnSubmitListener? = null

    var bookId = 0

    private val disposables = CompositeDisposable()

    val binding = StoryDevelopmentBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.book_detail_score_view_layout,
            null,
            false
        )
    )

    val starView : StarView
        get() = binding.developmentRating

    /**
     * Does nothing until setOnScoreChangeListener replaces it; callers receive DEFAULT_SCORE first
     * and the whole-star rating second.
     */
    private var scoreChangeListener: (Int, Int) -> Unit = { _: Int, _: Int -> }

    init {
        addView(binding.rootLayout)
    }

    fun bindViewModel(viewModel: ScoreViewModel, score: Int) {
        mViewModel = viewModel
        // Both streams are observed on the main thread because they change views; hide() keeps
        // observers from reaching the subjects themselves. Only a successful lookup shows the view
        // and fills the stars, and lookup errors are ignored here.
        disposables.addAll(viewModel.scoreResult.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
            if (state.state == ResourceState.Success) {
                visibility = View.VISIBLE
                state.data?.let {
                    binding.developmentRating.rating = it.scoreInfo.storyDevelopment.toFloat()
                }
            }
        }.subscribe(), viewModel.submitResult.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
            when(state.state) {
                ResourceState.Success -> {
                    subscriber?.onSuccess()
                }
                is ResourceState.Error -> {
                    val error = state.state as ResourceState.Error
                    // The error's message and code are turned into display text, shown as a toast,
                    // and then the listener is told.
                    val message = context.resolveMessage(error.message, error.code)
                    ToastAndModelHelpers.showToast(context, message)
                    subscriber?.onError()
                }
                else -> {}
            }
        }.subscribe())
        // A score of -1 means none is known, so the view keeps its current visibility until the
        // lookup succeeds.
        if (score != -1){
            visibility = View.VISIBLE
            binding.developmentRating.rating = score.toFloat()
        } else {
            viewModel.searchScore(bookId)
        }
    }

    fun submit() {
        // The float rating is truncated, so 3.5 stars becomes 3.
        val star = binding.developmentRating.rating.toInt()
        scoreChangeListener(DEFAULT_SCORE, star)
        // A zero rating is never posted, but the change listener has already been told.
        if(star > 0){
            // This subscription is held by the view model's disposables, so detaching the view
            // does not end it; its result reaches the view through submitResult.
            mViewModel.disposables.add(mViewModel.repository.postBookScore(bookId,binding.developmentRating.rating.toInt())
                .doOnSuccess {
                    mViewModel.submitResult.onNext(Resource(ResourceState.Success, ""))
                }
                .doOnError {
                    mViewModel.submitResult.onNext(Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null))
                }
                .subscribe())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the subscriptions but keeps the container usable, so a later
        // bindViewModel can add new ones.
        disposables.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every rating change reports the truncated star count, in the same form as submit.
        binding.developmentRating.setOnRatingChangeListener {
            val star = binding.developmentRating.rating.toInt()
            scoreChangeListener(DEFAULT_SCORE, star)
        }
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        this.scoreChangeListener = listener
    }

    companion object {
        const val DEFAULT_SCORE = 0
    }

    interface OnSubmitListener {

        fun onSuccess()

        fun onError()
    }

    fun setOnSubmitListener(listener: OnSubmitListener) {
        this.subscriber = listener
    }

}

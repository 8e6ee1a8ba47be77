/*
 * Fragment that lists a book's top fans in an Epoxy RecyclerView with pull-to-refresh and loading,
 * empty and error states. The book id comes from the "book_id" argument and feeds the view model's
 * factory. onViewCreated sets up the toolbar, state helper, list and refresh, shows loading, and
 * then subscribes to the view model's result subject on the main thread. Each result stops the
 * refresh spinner; a success hands the data to the controller, and empty and error results show
 * their states.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerPageBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The readers who gave the most to the book "book_id".
 */
class TopFansFragment : BaseFragment<RecyclerPageBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The argument is a string parsed to Int; if it is missing or not a number, as in "12a", the
     * id is 0.
     */
    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }

    val viewModel: TopFansViewModel by lazy {
        // The factory passes bookId so the view model is built for this book, scoped to this
        // fragment.
        ViewModelProvider(this, TopFansViewModel.ViewModelFactory(bookId))[TopFansViewModel::class.java]
    }

    private val controller = TopFansController()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding =
        RecyclerPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.top_fans_title)
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 1))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DispatchClickListener(this@TopFansFragment, 3))
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // A refresh only asks again; its result arrives through the subscription below.
            viewModel.requestBookRewardList()
        }
        // Loading shows before the subscription, so the first result replaces it.
        mStateHelper.showLoading()
        addDisposable {
            // hide() exposes the subject only as an Observable, so this screen can read from it
            // but not push into it.
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each result stops the spinner, including the states ignored below.
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            controller.setData(it.data)
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        is ResourceState.Error -> {
                            // The message shown is built from the error's message and code.
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val RANK_TYPE = 0
    }
}

/*
 * Shows the unlocked chapters of one batch in a list fed by BatchSubscribeLogViewModel. The first
 * page arrives on logSubject. It replaces the list, or shows the empty or error state. Later pages
 * arrive on moreLogSubject and are added to the end of the list through the adapter's load-more
 * footer. Pull to refresh asks for offset 0 again, and the view model sends that page to
 * logSubject.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.MultiListener
import result.ResourceState

/**
 * The chapters unlocked by one batch unlock ("batch_id") of a book ("book_id").
 */
class BatchSubscribeLogFragment : BaseFragment<SubscribeRecordBinding>() {

    val viewModel: BatchSubscribeLogViewModel by lazy {
        // The ids come from the arguments. A missing bundle gives 0 here, and Bundle.getInt also
        // gives 0 for a missing key.
        ViewModelProvider(
            this,
            BatchSubscribeLogViewModel.Factory(arguments?.getInt("book_id") ?: 0, arguments?.getInt("batch_id") ?: 0)
        )[BatchSubscribeLogViewModel::class.java]
    }

    val mAdapter = BatchSubscribeLogAdapter()

    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding =
        SubscribeRecordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = getString(R.string.batch_subscribe_log_title)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ViewClickDispatcher(this@BatchSubscribeLogFragment, 28))
        }
        mAdapter.bindToRecyclerView(mBinding.recordListView)
        mAdapter.setOnLoadMoreListener(MultiListener(this, 8), mBinding.recordListView)
        // Load-more is turned off during the refresh, so no page can be added while the first page
        // is being replaced. The first-page handler turns it back on.
        mBinding.recordRefresh.setOnRefreshListener {
            mAdapter.setEnableLoadMore(false)
            viewModel.requestSubscribeLog(0)
        }
        // Loading is shown before subscribing. If the view model already holds a first page, that
        // value is sent again at once and replaces the loading state.
        mStateHelper.showLoading()
        addDisposable {
            viewModel.logSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.recordRefresh.isRefreshing = false
                    // Turned back on after every first-page result, whether it is a success, empty
                    // or an error.
                    mAdapter.setEnableLoadMore(true)
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mAdapter.setNewData(it.data)
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        is ResourceState.Error -> mStateHelper.showError(state.message)
                        else -> {
                        }
                    }
                }
        }
        addDisposable {
            viewModel.moreLogSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.state) {
                        ResourceState.Success -> {
                            // A null list adds nothing but still completes the load.
                            mAdapter.addData(it.data.orEmpty())
                            mAdapter.loadMoreComplete()
                        }
                        // An empty page ends the footer, so no more pages are asked for.
                        ResourceState.Empty -> mAdapter.loadMoreEnd()
                        is ResourceState.Error -> mAdapter.loadMoreFail()
                        else -> {
                        }
                    }
                }
        }
    }
}

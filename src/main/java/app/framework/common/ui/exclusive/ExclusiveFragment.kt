package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.sqlite.db.framework.d_2
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerPageBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * A server channel's page of the discover pager: the channel's sections ("channel_id"), built by
 * HomeController.
 */
class ExclusiveFragment : BaseFragment<RecyclerPageBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    private val channelId by lazy { arguments?.getString("channel_id") ?: "" }

    val viewModel = lazy {
        ViewModelProvider(this, ExclusiveViewModel.Factory(channelId))[ExclusiveViewModel::class.java]
    }

    internal val controller: HomeController by lazy { HomeController("Exclusive") }

    /**
     * A channel page has no further pages: reaching the end shows the ended footer.
     */
    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        object : LoadMoreRecyclerViewScrollListener(mBinding.recyclerView.layoutManager) {
            override fun fetchMoreData() {
                setHasMoreData(false)
                controller.showLoadMoreEnded()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding =
        RecyclerPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager's tabs title this page, so its own toolbar stays hidden.
        mBinding.toolbar.isGone = true
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiActionClickListener(this@ExclusiveFragment, 3))
        }
        mBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener(RefreshListenerAdapter(this, 0))
        mStateHelper.showLoading()
        addDisposable {
            viewModel.value.exclusive
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            val sections = it.data
                            if (sections.isNullOrEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                controller.setHomePage(sections)
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> {
                            mStateHelper.setErrorMessage(d_2.x(requireContext(), state.message, state.code))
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

        fun newInstance(channelId: String, channelName: String): ExclusiveFragment =
            ExclusiveFragment().apply {
                arguments = bundleOf("channel_id" to channelId, "channel_name" to channelName)
            }
    }
}

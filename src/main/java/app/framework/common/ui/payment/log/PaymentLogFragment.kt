/*
 * Shows a scrolling list of past purchases with pull-to-refresh, paged loading and empty and error
 * states. onViewCreated sets up the toolbar, list, adapter and state helper, then subscribes on
 * the main thread to the view model's result subject. Every load publishes Loading and then
 * Success or Error: the first load (started by the view model when it is created), a refresh, a
 * load-more and an error retry. The handler decides whether to replace or append rows by checking
 * whether the refresh layout is still spinning. The subscription is added to disposables.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.resolveMessage
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.widgets.DefaultStateHelper
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.PaymentFragBinding
import app.reader.model.PurchaseDetail
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.StatusBarUtils

class PaymentLogFragment : BaseFragment<PaymentFragBinding>(), ScreenAutoTracker {

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * ViewModelProvider keeps one instance per owner, so the load in the view model's init runs
     * once rather than on every onViewCreated.
     */
    val mViewModel: PaymentLogViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentLogViewModel.PaymentLogViewModelFactory()
        ).get(PaymentLogViewModel::class.java)
    }

    val mAdapter: PaymentOrderAdapter by lazy { PaymentOrderAdapter() }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PaymentFragBinding.bind(inflater.inflate(R.layout.payment_frag, parent, false))

    override fun getScreenUrl(): String? {
        return "recharge_history"
    }

    override fun getTrackProperties(): JSONObject? {
        return jsonOf("\$title", "recharge_history")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(requireActivity().window, true)

        val binding = mBinding!! as PaymentFragBinding
        val title = getString(R.string.account_center_recharge_log_group)

        binding.toolbar.title = title
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.isRefreshing = false

        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry restarts from INITIAL_PAGE when no rows are loaded. Otherwise it passes
            // the current row count, so 20 loaded rows give requestPaymentList(20).
            setErrorState(getString(R.string.something_went_wrong)) {
                if (mAdapter.data.size == 0) {
                    mStateHelper.showLoading()
                    mViewModel.requestPaymentList(INITIAL_PAGE)
                } else {
                    mStateHelper.showLoading()
                    mViewModel.requestPaymentList(mAdapter.data.size)
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        mAdapter.bindToRecyclerView(binding.recyclerView)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        // The load-more request also passes the number of rows already shown as its argument, the
        // same as the retry path.
        mAdapter.setOnLoadMoreListener({
            mViewModel.requestPaymentList(mAdapter.data.size)
        }, binding.recyclerView)

        binding.refreshLayout.setScollUpChild(binding.recyclerView)
        // isRefreshing stays true until a Success or Error arrives. onSuccess relies on this to
        // choose setNewData over addData.
        binding.refreshLayout.setOnRefreshListener { mViewModel.requestPaymentList(INITIAL_PAGE) }

        // Because the source is a BehaviorSubject, the newest Resource arrives as soon as this
        // subscribes. A view recreated after a load finished still gets its result.
        val payLog = mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The loading state is shown only while a pull-to-refresh is active. Loading
                // during the first load or a load-more leaves the current display as it is.
                fun onLoading() {
                    if ((mBinding!! as PaymentFragBinding).refreshLayout.isRefreshing) {
                        mStateHelper.showLoading()
                    }
                }

                // Null data ends load-more. An empty list shows the empty state when the adapter
                // has no rows, and otherwise keeps the content and ends paging. A non-empty list
                // replaces the rows during a refresh and is appended otherwise. In every case the
                // refresh spinner is stopped afterwards.
                fun onSuccess(data: List<PurchaseDetail>?) {
                    if (data != null) {
                        mAdapter.loadMoreComplete()
                        if (data.isEmpty()) {
                            if (mAdapter.data.size == 0) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                mAdapter.loadMoreEnd()
                            }
                        } else {
                            mStateHelper.showContent()
                            if ((mBinding!! as PaymentFragBinding).refreshLayout.isRefreshing) {
                                mAdapter.setNewData(data)
                            } else {
                                mAdapter.addData(data)
                            }
                        }
                    } else {
                        mAdapter.loadMoreEnd()
                    }

                    (mBinding!! as PaymentFragBinding).refreshLayout.isRefreshing = false
                }

                // The view model always reports code 0, so resolveMessage receives the throwable's
                // message, or an empty string, with code 0.
                fun onError(message: String, code: Int) {
                    mStateHelper.setErrorMessage(requireContext().resolveMessage(message, code))
                    mStateHelper.showError()
                    (mBinding!! as PaymentFragBinding).refreshLayout.isRefreshing = false
                }

                when (val state = it.state) {
                    ResourceState.Loading -> onLoading()
                    ResourceState.Success -> onSuccess(it.data)
                    is ResourceState.Error -> onError(state.message, state.code)
                }
            }
            .subscribe()
        disposables.add(payLog)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}

/*
 * Shows the user's premium records in a list, with pull-to-refresh and loading, empty and error
 * states. The fragment subscribes to the view model's premiumListSubject and turns each result
 * into what is on screen. Data replaces the adapter's rows, while an empty or failed result
 * switches the state view. Pull-to-refresh and the error view's retry both ask the view model for
 * the list again, passing 0.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickRouter
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerPageBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The user's premium (voucher and card) records. A tap on a record opens its action link.
 */
class PremiumListFragment : BaseFragment<RecyclerPageBinding>() {
    lateinit var mStateHelper: DefaultStateHelper

    val mViewModel: PremiumViewModel by lazy {
        ViewModelProvider(this, PremiumViewModel.PremiumViewModelFactory())[PremiumViewModel::class.java]
    }

    val mAdapter = PremiumListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding =
        RecyclerPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.premium_title)
        mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 15))
        // The state view is tied to the view lifecycle. Its retry switches back to loading before
        // asking again, so the error stays off screen while the new request runs.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                showLoading()
                mViewModel.requestPremiumList(0)
            }
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(PremiumItemDecoration())
        }
        mAdapter.setOnItemClickListener(DetailClickRouter(this, 4))
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestPremiumList(0)
        }
        // Loading is shown before subscribing, and the view changes only when the first result
        // arrives.
        mStateHelper.showLoading()
        addDisposable {
            // hide() hands the subject out as a plain Observable, so this screen can only read
            // results and cannot push into them.
            mViewModel.premiumListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every result, a failure included, stops the refresh spinner.
                    mBinding.refreshLayout.isRefreshing = false
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mAdapter.setNewData(it.data)
                            mStateHelper.showContent()
                        }
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        is ResourceState.Error -> {
                            // The text comes from DataHelpers.errorMessage, built from the
                            // failure's message and code. Other states, such as loading, fall
                            // through to the empty branch and change nothing.
                            mStateHelper.setErrorMessage(DataHelpers.errorMessage(requireContext(), state.message, state.code))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
        }
    }
}

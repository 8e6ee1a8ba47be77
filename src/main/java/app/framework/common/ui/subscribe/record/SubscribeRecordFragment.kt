/*
 * Shows a paged, pull-to-refresh list of unlock records driven by the view model's recordSubject.
 * Each Loading, Success or Error state it emits becomes a state-view change and an adapter update.
 * Pull-to-refresh, the error retry and load-more all call requestCostBook: the first two pass 0
 * for a fresh first page, and load-more passes the adapter's current row count as the next offset.
 * The isRefreshing flag of recordRefresh decides whether a page replaces the list or is appended
 * to it. Row taps go to SubscribeRecordItemClickListener and detail-button taps to
 * listeners.MultiListener.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.SpacingItemDecoration
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.SubscribeRecordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import result.ResourceState
import app.util.DimensionUtils

class SubscribeRecordFragment : BaseFragment<SubscribeRecordBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment, so the model outlives view recreation, and its init has already
     * requested the first page before the view subscribes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            SubscribeRecordViewModel.ViewModelFactory()
        ).get(SubscribeRecordViewModel::class.java)
    }
    /**
     * Public so SubscribeRecordItemClickListener can read the tapped record from its data.
     */
    val mAdapter by lazy { SubscribeRecordAdapter() }

    private lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            toolbar.title = getString(R.string.my_unlocked_title)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            recordListView.layoutManager = LinearLayoutManager(requireContext())
            val spacing = DimensionUtils.dpToPx(8F).toInt()
            val padding = DimensionUtils.dpToPx(16F).toInt()
            val itemSpacingItemDecoration = SpacingItemDecoration(spacing, padding)
            recordListView.addItemDecoration(itemSpacingItemDecoration)
            recordListView.adapter = mAdapter
            recordRefresh.setScollUpChild(recordListView)

            // Retry shows the loading view and marks a refresh so the first page replaces the
            // list. It also clears pending requests so a late response cannot land after the
            // retry, then asks for page 0.
            mStateHelper = DefaultStateHelper(subPageState).apply {
                this.bindLifecycle(viewLifecycleOwner)
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong)) {
                    mStateHelper.showLoading()
                    // The Loading branch reads this flag to show the loading view, and the Success
                    // branch reads it to replace rows rather than append them.
                    recordRefresh.isRefreshing = true
                    mViewModel.run {
                        disposables.clear()
                        requestCostBook(0)
                    }
                }
            }

            mAdapter.apply {
                bindToRecyclerView(recordListView)
                disableLoadMoreIfNotFullPage()
            }

            recordListView.addOnItemTouchListener(SubscribeRecordItemClickListener(this@SubscribeRecordFragment))

            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_subscribe_record_detail -> {
                        listeners.MultiListener(this@SubscribeRecordFragment, 7).onItemChildClick(adapter, view, position)
                    }
                }
            }

            mAdapter.setOnLoadMoreListener({
                // The next page's offset is the number of rows already held; for example, 20
                // loaded rows request index 20.
                mViewModel.requestCostBook(mAdapter.data.size)
            }, recordListView)

            recordRefresh.setOnRefreshListener {
                // Load-more is switched off so no next-page request starts while page 0 is
                // loading.
                mAdapter.setEnableLoadMore(false)
                mViewModel.requestCostBook(0)
            }

            // recordSubject replays its latest state on subscribe; replayLoaded makes that every
            // record already loaded, so a recreated view shows them all, not the last page alone.
            mViewModel.replayLoaded()
            // Subscribing after replayLoaded matters: in the other order, the last page and then
            // the full kept list would both be appended, duplicating rows. A replayed list arrives
            // with isRefreshing false and an empty adapter, so it is appended whole.
            disposables.add(
                mViewModel.recordSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (val state = it.state) {
                            ResourceState.Loading -> {
                                // Load-more requests emit Loading too, but only a refresh swaps
                                // the list for the loading view.
                                if (binding!!.recordRefresh.isRefreshing)
                                    mStateHelper.showLoading()
                            }
                            ResourceState.Success -> {
                                val result = it.data
                                // A Success with null data ends paging, and no further page is
                                // requested.
                                if (result == null) mAdapter.loadMoreEnd()
                                else {
                                    mAdapter.loadMoreComplete()
                                    // An empty page means no records when nothing is loaded yet
                                    // or on a refresh, and the end of the list otherwise.
                                    if (result.isEmpty())
                                        if (mAdapter.data.size == 0 || binding!!.recordRefresh.isRefreshing) {
                                            // Setting the empty page clears rows left over from
                                            // before the refresh.
                                            mAdapter.setNewData(result)
                                            mStateHelper.showEmpty()
                                        }

                                        else {
                                            mStateHelper.showContent()
                                            // A later page came back empty, so the rows stay and
                                            // the footer shows the end of the list.
                                            mAdapter.loadMoreEnd()
                                        }
                                    else {
                                        mStateHelper.showContent()
                                        if (binding!!.recordRefresh.isRefreshing)
                                            mAdapter.setNewData(result)
                                        else
                                            mAdapter.addData(result)
                                    }
                                }
                                // The flag is cleared last because every branch above reads it to
                                // choose between replacing and appending.
                                binding!!.recordRefresh.isRefreshing = false
                            }
                            is ResourceState.Error -> {
                                // The message is built from the error's text and code, the error
                                // view is shown, and the load-more footer is put in its failed
                                // state.
                                mStateHelper.setErrorMessage(
                                    DataHelpers.errorMessage(
                                        requireContext(),
                                        state.message, state.code
                                    )
                                )
                                mStateHelper.showError()
                                mAdapter.loadMoreFail()
                                binding!!.recordRefresh.isRefreshing = false
                            }
                        }
                    }
            )
        }
    }

    /**
     * Both methods give the ScreenAutoTracker the same screen name.
     */
    override fun getScreenUrl(): String = "unlocked"
    override fun getTrackProperties(): JSONObject {
        return jsonOf("\$title", "unlocked")
    }

    companion object {
        const val defaultIndex = 0
    }
}

/*
 * Shows one book's unlock records in a pull-to-refresh list that loads more rows at its end.
 * Refresh, retry and the first load ask the view model for offset 0, and load-more asks for the
 * number of rows already shown. ensureSubscribe subscribes one handler to the view model's result
 * subject. That handler turns each Loading, Success or Error state into the page state (loading,
 * empty, content or error) and into the list's refresh and load-more state. Whether a refresh is
 * running decides whether a page replaces the rows or is appended to them.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.SpacingItemDecoration
import com.moonovel.app.R
import app.ui.binding.SubscribeRecordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reader.model.CostDetail
import result.Resource
import result.ResourceState
import app.util.DimensionUtils
import app.util.StatusBarUtils

class ChapterSubscribeFragment : BaseFragment<SubscribeRecordBinding>() {

    companion object {
        const val DEFAULT_BOOK_ID = 0
    }

    /**
     * getInt returns 0 for a missing key, so the elvis applies only when there are no arguments at
     * all.
     */
    private val mBookId: Int by lazy { arguments?.getInt("book_id") ?: DEFAULT_BOOK_ID }

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The factory passes the book id. The provider returns the same model across configuration
     * changes, so loaded rows and pending requests are kept.
     */
    val mViewModel: ChapterSubscribeViewModel by lazy {
        ViewModelProvider(this@ChapterSubscribeFragment, ChapterSubscribeViewModel.Factory(mBookId)).get(ChapterSubscribeViewModel::class.java)
    }
    val mAdapter: ChapterSubscribeAdapter by lazy { ChapterSubscribeAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(requireActivity().window, true)
        binding!!.toolbar.title = getString(R.string.my_unlocked_title)
        binding!!.recordListView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recordListView.addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(14f).toInt(), DimensionUtils.dpToPx(0f).toInt()))
        binding!!.recordListView.adapter = mAdapter
        binding!!.recordRefresh.setScollUpChild(binding!!.recordListView)

        mStateHelper = DefaultStateHelper(binding!!.subPageState).apply {
            bindLifecycle(this@ChapterSubscribeFragment.viewLifecycleOwner)
            // The retry marks the list as refreshing, so the loading state shows and the reply
            // replaces the rows.
            setErrorState(this@ChapterSubscribeFragment.getString(R.string.something_went_wrong), View.OnClickListener {
                binding!!.recordRefresh.setRefreshing(true)
                mViewModel.requestChapterSubscribeData(0)
            })
        }

        binding!!.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        mAdapter.bindToRecyclerView(binding!!.recordListView)
        mAdapter.disableLoadMoreIfNotFullPage()
        binding!!.recordRefresh.setOnRefreshListener { mViewModel.requestChapterSubscribeData(0) }
        binding!!.recordListView.addOnScrollListener(ChapterSubscribeScrollListener())

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            ChapterSubscribeDetailDialog.newInstance(mBookId, item).show(childFragmentManager, null)
        }

        // The offset is the count of rows shown: after 20 rows it asks for 20.
        mAdapter.setOnLoadMoreListener({
            mViewModel.requestChapterSubscribeData(mAdapter.data.size)
        }, binding!!.recordListView)

        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        val costBook: (Resource<List<CostDetail>>) -> Unit = {
            val state = it.state
            if (state == ResourceState.Loading2) {
                // Loading covers the page only during a refresh, so load-more keeps the list
                // visible.
                if (binding!!.recordRefresh.isRefreshing) {
                    mStateHelper.showLoading()
                }
            } else if (state == ResourceState.Success) {
                it.data?.let { data ->
                    mAdapter.loadMoreComplete()
                    // An empty page on an empty list means there are no records; after rows it
                    // means the list has ended.
                    if (data.isEmpty()) {
                        if (mAdapter.data.size == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            mAdapter.loadMoreEnd()
                        }
                    } else {
                        mStateHelper.showContent()
                        // A refresh starts at offset 0, so it replaces the rows; any other page is
                        // appended.
                        if (binding!!.recordRefresh.isRefreshing) {
                            mAdapter.setNewData(data)
                        } else {
                            mAdapter.addData(data)
                        }
                    }
                    // Unit keeps the let block non-null, so the elvis runs only when data is null.
                    Unit
                } ?: mAdapter.loadMoreEnd()
                binding!!.recordRefresh.setRefreshing(false)
            } else if (state is ResourceState.Error) {
                requireContext().also { context ->
                    mStateHelper.setErrorMessage(DataHelpers.errorMessage(context, state.message, state.code))
                }
                // The error state carries the retry action set in onViewCreated.
                mStateHelper.showError()
                binding!!.recordRefresh.setRefreshing(false)
            }
        }
        // The subject keeps only its latest state; a view built anew first gets every row loaded.
        mViewModel.replayLoaded()
        // observeOn moves every update to the main thread before it touches views. A replayed list
        // arrives while no refresh is running, so it goes through addData.
        val disposable = mViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(costBook)
        disposables.add(disposable)
    }
}

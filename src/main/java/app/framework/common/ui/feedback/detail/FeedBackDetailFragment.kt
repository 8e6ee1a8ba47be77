/*
 * Shows the detail rows for one feedback entry, identified by a feed id read from the fragment
 * arguments. The view model is built with that id and loads on creation. Its result subject is
 * observed on the main thread, and each list of BookBundle is turned into DetailItem rows by
 * buildItems. A pull-to-refresh swipe asks the view model to load again; a success that arrives
 * while the refresh spinner shows replaces the rows, and any other success appends them. Child
 * clicks on rows, and the submit button, launch MainIntent with an action code or show a dialog.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.FeedDetailBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import item.DetailItem
import app.reader.model.BookBundle
import org.json.JSONObject
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_FEED_ID = 0

        /**
         * Each bundle adds its extra row, then its info row, skipping null parts, so [A(extra,
         * info), B(extra)] with isHead true gives [HeadExtra, Info, Extra]. If the first bundle
         * has no extra but has an info row, the list is no longer empty when the next extra comes,
         * so no HeadExtra is added.
         */
        fun buildItems(list: List<BookBundle>, isHead: Boolean): ArrayList<DetailItem> {
            val items = arrayListOf<DetailItem>()
            list.forEach {
                it.extra?.run {
                    // Only the very first entry of a fresh list is shown as the header
                    if (items.isEmpty() && isHead) {
                        items.add(DetailItem.HeadExtra(this))
                    }
                    else {
                        items.add(DetailItem.Extra(this))
                    }
                }
                it.info?.run {
                    items.add(DetailItem.Info(this))
                }
            }
            return items
        }
    }

    /**
     * feedId is read when this is first accessed, so it must not be touched before onCreate has
     * set feedId; creating the view model also starts its first load.
     */
    val mViewModel by lazy {
        val factory =
            FeedBackDetailViewModel.Factory(feedId)
        ViewModelProvider(
            this,
            factory
        )[FeedBackDetailViewModel::class.java]
    }

    lateinit var mStateHelper: DefaultStateHelper

    val adapter = DetailAdapter()

    /**
     * Keeps DEFAULT_FEED_ID (0) when the arguments are missing or have no "feed_id".
     */
    var feedId = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding {
        val binding = FeedDetailBinding.bind(inflater.inflate(R.layout.feed_back_detail_frag, container, false))
        return binding
    }

    /**
     * Copies element by element into a nullable array of the same size, so an empty list gives an
     * empty array.
     */
    fun List<String>.toStringArray(): Array<String?> {
        val strings = arrayOfNulls<String>(this.size)
        for (i in 0 until this.size) {
            strings[i] = this[i]
        }
        return strings
    }

    override fun getScreenUrl(): String {
        return "feedback_details"

    }

    override fun getTrackProperties(): JSONObject? {
        return jsonOf("\$title", "feedback_details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            feedId = getInt("feed_id", DEFAULT_FEED_ID)
        }
    }

    override fun onDestroyView() {
        // Stops the spinner while the binding is still reachable, before the base class tears the
        // view down.
        mBinding.refreshLayout.isRefreshing = false
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subject keeps its latest value, so a recreated view gets the last result again as
        // soon as it subscribes.
        val list = mViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
            when (resource.state) {
                ResourceState.Success -> {
                    mStateHelper.showContent()
                    resource.data?.run {
                        // The spinner state tells a pull-to-refresh apart from the first load: a
                        // refresh replaces all rows and starts with a header again.
                        if (mBinding.refreshLayout.isRefreshing) {
                            mBinding.refreshLayout.isRefreshing = false
                            adapter.setNewData(buildItems(this, true))
                        }
                        else {
                            // isHead is true only while the adapter is empty, so appended pages
                            // never add a second header.
                            adapter.addData(buildItems(this, adapter.data.isEmpty()))
                            adapter.notifyDataSetChanged()
                        }
                    }
                    adapter.loadMoreComplete()
                }
                ResourceState.Loading2 -> {

                }
                // The view model sends Loading for an empty repository result, so the existing
                // content stays visible and only the spinner stops.
                ResourceState.Loading -> {
                    mStateHelper.showContent()
                    mBinding.refreshLayout.isRefreshing = false
                }
                is ResourceState.Error -> {
                    mBinding.refreshLayout.isRefreshing = false
                    // The error page is shown only when there are no rows; otherwise the rows
                    // already loaded stay on screen.
                    if (adapter.data.isEmpty()) {
                        mStateHelper.showError()
                    }
                }
                else -> {
                }
            }
        }
        disposables.add(list)

        mBinding.toolbar.title = getString(R.string.feed_back_detail_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(clickListener {
            if (!it.handled) {
                it.handled = true
                requireActivity().onBackPressed()
            }

        })
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = adapter
        // Each swipe only triggers a new request; its result comes back through the same subject
        // subscription above.
        mBinding.refreshLayout.refreshes()
                .doOnNext { mViewModel.requestFeedListList() }
                .subscribe()
        mBinding.refreshLayout.setScollUpChild(mBinding.list)
        // For example, a 9-character label gets 10sp and an 8-character one gets 12sp.
        if (mBinding.submitButton.text.length >= 9) {
            mBinding.submitButton.textSize = 10f
        }
        else {
            mBinding.submitButton.textSize = 12f
        }
        mBinding.submitButton.setOnClickListener(
            clickListener {
                if (!it.handled) {
                    it.handled = true
                    launchOf<MainIntent> {
                        putExtra(
                            "action", 1005
                        )
                        putExtra("feed_id", feedId)
                    }
                }
            }
        )

        // This is assigned after the result subscription is set up, which is why it is declared
        // lateinit.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).also {
            it.bindLifecycle(viewLifecycleOwner)

            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.setErrorState(getString(R.string.error_hint_text_common),
                    clickListener {  })
        }

        adapter.setEnableLoadMore(false)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cardView, R.id.read_layout -> {
                    val item = adapter.data[position]
                    if (item is DetailItem.Info) {
                        val content = item.content
                        // Only Info rows with a positive book_id launch with that id; a book_id of
                        // 0 or less does nothing.
                        if (content.book_id > 0) {
                            clickListener {
                                if (!it.handled) {
                                    it.handled = true
                                    launchOf<MainIntent> {
                                        putExtra(
                                            "action",
                                            1003
                                        )
                                        putExtra(
                                            "book_id",
                                            content.book_id
                                        )
                                    }
                                }
                            }.invoke(view)
                        }

                    }
                }
                R.id.report_link -> {
                    val item = adapter.data[position]
                    if (item is DetailItem.Extra) {
                        val content = item.content
                        // An is_plead of 0 opens the same launch the submit button uses with this
                        // feedId; any other value shows a one-line dialog whose OK button has an
                        // empty action.
                        if (content.is_plead == 0) {
                            clickListener {
                                if (!it.handled) {
                                    it.handled = true
                                    launchOf<MainIntent> {
                                        putExtra(
                                                "action", 1005
                                        )
                                        putExtra("feed_id", feedId)
                                    }
                                }
                            }.invoke(view)
                        }
                        else {
                            clickListener {
                                if (!it.handled) {
                                    it.handled = true

                                    requireContext().showDialog {
                                        dialogStyle {
                                            cornerRadiusDp = 20
                                        }
                                        items(listOf(getString(R.string.feed_back_repeat_report)))

                                        positiveButton(R.string.ok) {

                                        }
                                        noAutoDismiss()

                                    }
                                }
                            }.invoke(view)
                        }
                    }
                }
            }
        }
    }

}

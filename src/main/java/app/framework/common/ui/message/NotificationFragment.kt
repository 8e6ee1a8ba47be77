package app.framework.common.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.OnClickDispatcher
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper

import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.FragmentNotificationBinding

import navigation.DeepLinkRouter

import group.deny.app.util.ClickableTextBuilder

import org.json.JSONObject

import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationFragment : BaseFragment<FragmentNotificationBinding>(), ScreenAutoTracker {

    private val type by lazy { arguments?.getInt("type", 2) ?: 2 }
    var isEditMode = false
    private val pageTitle by lazy {
        when (type) {
            1 -> "notification_system"
            3 -> "notification_comment"
            else -> "notification"
        }
    }

    lateinit var mStateHelper: DefaultStateHelper

    private lateinit var mListStateHelper: DefaultStateHelper

    val viewModel: NotificationViewModel by viewModels { NotificationViewModel.Factory(type) }
    lateinit var controller: NotificationController
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    var dataChanged = false

    private val urlClickListener = object : ClickableTextBuilder.OnLinkClickListener {
        override fun onLinkClick(url: String) {
            // Fall back to the login screen when the link could not be opened
            if (!DeepLinkRouter().openUrl(requireContext(), url, pageTitle)) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivityForResult(intent, 100)
            }
        }
    }

    // Ids of all messages already shown, used to drop duplicates when loading more
    private val totalMsgIds: MutableSet<Int> by lazy { mutableSetOf() }

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationBinding {
        return FragmentNotificationBinding.bind(inflater.inflate(R.layout.fragment_notification_layout, container, false))
    }

    override fun isBookDetailFragment(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == 2) {
            resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UnreadClearResultCallback(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (type != 2) {
            mBinding.headerRoot.root.visibility = View.GONE
        }
        controller = NotificationController(urlClickListener)
        controller.setOnSingleItemDeleteListener {
            NormalDialog.NormalDialogFactory.create(
                getString(R.string.notification_delete_dialog_title),
                getString(R.string.notification_delete_dialog_single_desc),
                getString(com.tapjoy.sdk.R.string.cancel),
                getString(R.string.notification_delete_dialog_delete)
            ).apply {
                onPositive = { viewModel.deleteMessages(intArrayOf(it)) }
                show(this@NotificationFragment.childFragmentManager, null)
            }
        }
        mBinding.toolbar.apply {
            inflateMenu(R.menu.notification_menu)
            menu.getItem(1).isVisible = false
            setOnMenuItemClickListener(ToolbarMenuClickListener(this@NotificationFragment))
        }.setTitle(
            getString(
                when (type) {
                    1 -> R.string.notification_head_system
                    3 -> R.string.notification_head_comment
                    4 -> R.string.notification_head_follow
                    5 -> R.string.notification_head_writer
                    else -> R.string.message_list_title
                }
            )
        )
        mBinding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        with(mBinding) {
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@NotificationFragment))
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = controller.adapter
            recyclerView.addItemDecoration(MessageItemDecoration())
            var layoutManager = recyclerView.layoutManager
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(requireContext())
            }
            loadMoreListener = NotificationLoadMoreScrollListener(this@NotificationFragment, layoutManager)
            recyclerView.addOnScrollListener(loadMoreListener)

            mStateHelper = DefaultStateHelper(statusLayout)
                .apply {
                    lifecycleOwner = this@NotificationFragment.viewLifecycleOwner
                    setEmptyState(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
                    setErrorState(getString(R.string.something_went_wrong), ViewClickDispatcher(this@NotificationFragment, 13))
                }

            mListStateHelper = DefaultStateHelper(loadingLayout)
                .apply {
                    lifecycleOwner = this@NotificationFragment.viewLifecycleOwner
                    setEmptyState(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
                    setErrorState(getString(R.string.something_went_wrong), OnClickDispatcher(this@NotificationFragment, 10))
                }

            if (type == 2) {
                headerRoot.clSystem.setOnClickListener(ActivityCenterClickListener(this@NotificationFragment, 11))
                headerRoot.systemNotify.setOnClickListener(SwitchClickListener(this@NotificationFragment, 9))
                headerRoot.tvLoginReward.setOnClickListener(MultiClickListener(this@NotificationFragment, 8))
                headerRoot.clWriter.setOnClickListener(MultiActionClickListener(this@NotificationFragment, 14))
            }
        }
        addDisposable {
            viewModel.messageListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setHasMoreData(true)
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    when (it.state) {
                        ResourceState.Success -> {
                            dataChanged = true
                            it.data?.let { body ->
                                if (type == 2) {
                                    mBinding.headerRoot.clWriter.visibility =
                                        if (body.types.any { item -> item.type == 5 }) View.VISIBLE else View.GONE
                                    body.types.filter { item -> item.type != 2 }.forEach { messageTypeList ->
                                        with(
                                            when (messageTypeList.type) {
                                                3 -> mBinding.headerRoot.tvCommentUnread
                                                4 -> mBinding.headerRoot.tvFollowUnread
                                                5 -> mBinding.headerRoot.tvWriterUnread
                                                else -> mBinding.headerRoot.tvSystemUnread
                                            }
                                        ) {
                                            if (messageTypeList.unreadNum >= 99) {
                                                text = "99+"
                                            } else {
                                                text = messageTypeList.unreadNum.toString()
                                            }
                                            isVisible = messageTypeList.unreadNum > 0
                                        }
                                    }
                                }

                                body.messages.let { messageList ->
                                    if (messageList.isNullOrEmpty()) {
                                        mListStateHelper.showEmpty()
                                        mBinding.toolbar.menu.getItem(0).isVisible = false
                                    } else {
                                        totalMsgIds.clear()
                                        totalMsgIds.addAll(messageList.map { it.id })
                                        mListStateHelper.showContent()
                                        controller.setData(messageList)
                                        mBinding.toolbar.menu.getItem(0).isVisible = true
                                    }
                                }
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> {
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        }

        addDisposable {
            viewModel.moreMessageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setIsLoadMore(true)
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            val moreMessages = it.data?.messages ?: return@doOnNext
                            var filterMessages = moreMessages.filterNot { message ->
                                totalMsgIds.contains(message.id)
                            }
                            if (filterMessages.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                                return@doOnNext
                            }
                            totalMsgIds.addAll(filterMessages.map { it.id })
                            controller.addData(filterMessages)

                        }
                        ResourceState.Empty -> {
                            controller.showLoadMoreEnded()
                        }
                        is ResourceState.Loading -> {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ResourceState.Error -> {
                            androidx.activity.ToastAndModelHelpers.showToast(
                                requireContext(),
                                androidx.sqlite.db.framework.DataHelpers.errorMessage(requireContext(), state.message, state.code)
                            )
                            controller.showLoadMoreFailed()
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        }

        addDisposable {
            viewModel.deleteResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (isDetached) {
                        return@doOnNext
                    }
                    androidx.activity.ToastAndModelHelpers.showToast(
                        requireContext(),
                        androidx.sqlite.db.framework.DataHelpers.errorMessage(requireContext(), it.desc, it.code)
                    )
                }
                .subscribe()
        }

        addDisposable {
            viewModel.deletedIdsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (isDetached) {
                        return@doOnNext
                    }
                    val remaining = controller.deleteData(it)
                    if (isEditMode) {
                        exitEditMode()
                    }
                    if (remaining == 0) {
                        viewModel.disposables.clear()
                        viewModel.requestMessageList(false)
                    }
                }
                .subscribe()
        }
    }


    fun createActivityIntent(type: Int): Intent {
        val intent = Intent(context, NotificationActivity::class.java)
        intent.putExtra("type", type)
        return intent
    }

    fun getMessageType(): Int = type

    fun exitEditMode() {
        isEditMode = false
        mBinding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            menu.getItem(0).isVisible = true
            menu.getItem(1).isVisible = false
        }
        mBinding.swipeRefreshLayout.isEnabled = true
        if (type == 2) {
            mBinding.headerRoot.clHead.visibility = View.VISIBLE
        }

        controller.exitEditMode()
    }


    override fun getScreenUrl(): String {
        return pageTitle
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", pageTitle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            viewModel.disposables.clear()
            viewModel.requestMessageList(false)
        }
    }
}

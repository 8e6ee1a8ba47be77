/*
 * Shows a bottom-sheet purchase dialog that loads payment channels and products, creates an order
 * for the chosen product and carries it through either an in-app payment client or an external
 * payment link. The fragment subscribes in onViewCreated to the view model's channel, product,
 * order, order-completion and restored-bill streams and to the week-card view model's streams, all
 * observed on the main thread. Client callbacks arrive through PaymentListener and are pushed back
 * into the view model, whose completion results consume the purchase and, once every pending order
 * is settled, close the dialog. dismissResult and two pending flags, handled in onResume, decide
 * what the onDismiss callback reports.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.mine.WeekCardViewModel
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.widgets.DefaultStateHelper

import billing.PaymentListener
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.payment.SkuItem

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.elritix.domain.model.PurchaseProduct

import app.ui.binding.PurchaseBinding as DialogFragmentPaymentLayoutBinding

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.android.schedulers.AndroidSchedulers

import app.dialog.LoadingDialog
import app.reader.model.PaymentChannel
import navigation.DeepLinkRouter
import clients.PaymentClientFactory
import result.ResourceState
import util.CollectionUtils

import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the PaymentListener for every payment client it creates, so purchase and consume
 * callbacks from each platform come back into this fragment.
 */
class PaymentDialogFragment : BaseDialogFragment<DialogFragmentPaymentLayoutBinding>(), PaymentListener {

    /**
     * Built in onViewCreated, so reading it earlier throws; its currentSku is what the purchase
     * button buys.
     */
    lateinit var controller: PaymentDialogController
    /**
     * Starts as the first entry of _platforms and is then overwritten by the channel and
     * channel-selection streams; it picks the client for launching and decides whether an order
     * opens a link or an in-app flow.
     */
    lateinit var currPlatform: String
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Invoked only when the week-card changes stream reports a refresh.
     */
    var onRetryCallback: (() -> Unit)? = null

    /**
     * Set after an external payment link is opened for a week product, so onResume can finish the
     * purchase once the user returns.
     */
    private var purchaseFinishPending = false
    var isWeekProduct = false

    /**
     * Refilled from the paymentChannels stream and handed to the controller; selectedChannel is
     * looked up in it by code or payType.
     */
    val channelList: ArrayList<PaymentChannel> = arrayListOf()
    /**
     * Collects the products of every successful load; the restored-purchase branch of
     * trackPurchaseResult finds product details here.
     */
    private val totalProductList by lazy { mutableListOf<PurchaseProduct>() }

    /**
     * Set by h5RefreshReceiver and cleared in onResume after it is acted on.
     */
    private var h5RefreshPending = false
    /**
     * Passed to onDismiss when the dialog closes; it starts true and is set false by the refresh
     * broadcast, by the last settled order, and by a reported week-card refresh.
     */
    private var dismissResult = true
    var onDismiss: (Boolean) -> Unit = {}

    /** 保存最后一次选中的商品 */
    var selectedProduct: PurchaseProduct? = null
    /**
     * 支付软件
     * */
    private val _platforms: List<String> by lazy {
        // True only when Google Play services report SUCCESS on this device.
        val hasGMS = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        // Copies the configured platforms and removes "googleplay" when the list has more than one
        // entry and services are missing; for example ["googleplay", "paypal"] becomes ["paypal"],
        // while a lone ["googleplay"] is kept.
        buildList {
            addAll(androidx.sqlite.db.framework.DataHelpers.paymentPlatforms)
            if (size != 1 && !hasGMS) {
                remove("googleplay")
            }
        }
    }
    /**
     * Its payType and payMethod go into createOrder; when it is null both are sent as empty
     * strings.
     */
    private var selectedChannel: PaymentChannel? = null

    /**
     * Argument keys match those written by newInstance; a null value stored by bundleOf reads back
     * as null here, so the elvis defaults apply.
     */
    private val source by lazy { arguments?.getString("source") }
    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    private val skuId by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel by lazy { arguments?.getString("payment_channel") ?: "" }
    private val paymentType by lazy { arguments?.getString("payment_type") ?: "" }
    /**
     * Bundle.getInt returns the given default when the key is absent or holds null, so a missing
     * order type becomes 1.
     */
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "US" }
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }
    private val retainId by lazy { arguments?.getInt("retain_id") }

    private val paymentLoadingDialog by lazy { PaymentLoadingDialog(requireContext()) }

    /**
     * Creates one client per platform key and registers each one as a lifecycle observer of this
     * fragment, so they follow its lifecycle.
     */
    private val paymentClients by lazy {
        PaymentClientFactory.create(requireContext(), this, _platforms).also {
            it.values.forEach { client -> lifecycle.addObserver(client) }
        }
    }
    /**
     * Public access to the fragment-scoped view model.
     */
    val paymentViewModel get() = viewModel

    /**
     * Scoped to this fragment; the factory receives the clients and the argument values, so both
     * are resolved the first time this is read.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            PaymentDialogViewModel.PaymentDialogViewModelFactory(
                paymentClients,
                source,
                _platforms,
                skuId,
                orderType,
                price,
                currencyCode
            )
        )
            .get(PaymentDialogViewModel::class.java)
    }
    /**
     * Scoped to the activity, so other screens of the same activity share its week-card state.
     */
    private val mWeekViewModel: WeekCardViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            WeekCardViewModel.Factory()
        ).get(WeekCardViewModel::class.java)
    }

    /**
     * 监听 H5 充值页刷新广播
     */
    private val h5RefreshReceiver = object : BroadcastReceiver() {
        // Only records the broadcast; the dismissal itself waits for onResume, when the user is
        // back on this screen.
        override fun onReceive(context: Context, intent: Intent) {
            h5RefreshPending = true
            dismissResult = false
        }
    }

    private lateinit var mStateHelper: DefaultStateHelper

    private val _loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Counts completions still outstanding: incremented once per restored bill and decremented
     * once per completion success or error, and the finish step runs when it reaches zero.
     */
    private val pendingOrderCount = AtomicInteger(0)
    /**
     * Maps a product id to the SKU details it was ordered with, so a successful completion can
     * report its micros price and currency.
     */
    private val orderMap = mutableMapOf<String, SkuItem?>()
    private val waitingProducts = mutableListOf<PurchaseInfo>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentPaymentLayoutBinding =
        DialogFragmentPaymentLayoutBinding.bind(inflater.inflate(R.layout.dialog_fragment_payment_layout, container, false))

    override fun setupViews() = Unit

    /**
     * Sets up the list, state views and broadcast receiver, then subscribes to each stream; all
     * subscriptions go into disposables.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 埋点：页面展示
        Analytics.trackPageShow(sourcePage, source, eventId, eventType)

        // Item clicks are routed through PaymentItemClickListener, which holds this fragment.
        controller = PaymentDialogController().apply {
            setOnEpoxyItemClickedListener(PaymentItemClickListener(this@PaymentDialogFragment))
        }

        mBinding.productList.itemAnimator = null
        mBinding.productList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.productList.adapter = controller.adapter
        mBinding.productList.addItemDecoration(PaymentItemDecoration())
        // Posted so nested scrolling is enabled after the list is attached to its parent.
        mBinding.productList.post {
            ViewCompat.setNestedScrollingEnabled(mBinding.productList, true)
        }
        // The error state's retry button re-requests both channels and products from the view
        // model.
        val helper = DefaultStateHelper(mBinding.productPageState)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.setErrorState(getString(R.string.something_went_wrong)) {
            viewModel.requestPaymentChannelsAndPayList()
        }
        mStateHelper = helper

        // 注册广播
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5RefreshReceiver, IntentFilter(ACTION_H5_REFRESH))

        // isWeekProduct must be set before createOrder because it chooses the order type there,
        // and selectedProduct must be set before trackPurchaseStart, which returns early when it
        // is null.
        disposables.add(
            mBinding.startPurchase.clicks()
                .subscribe {
                    /** 购买 */
                    val product = controller.currentSku.product
                    isWeekProduct =
                        product.type == PurchaseProduct.ProductType.WEEK
                    val sku = controller.currentSku.sku
                    createOrder(product.id, sku, currPlatform)
                    selectedProduct = product
                    trackPurchaseStart()
                }
        )

        // Throws when _platforms is empty; the channel streams later replace this value.
        currPlatform = _platforms[0]

        // Loading shows the channel loading dialog and every other state hides it; a Success pair
        // carries the platform first and the channel code second.
        addDisposable {
            val channelState = viewModel.channelSelection
            channelState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.state == ResourceState.Loading) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    val channel = it.data
                    if (it.state == ResourceState.Success && channel != null) {
                        currPlatform = channel.first
                        controller.updateCurrentChannel(channel.second)
                        selectedChannel = channelList.firstOrNull { item -> item.code == channel.second }
                    }
                }
                .subscribe()
        }

        // An empty channel list is ignored, leaving the previous channels and platform in place.
        addDisposable {
            val channels = viewModel.paymentChannels
            channels.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isNotEmpty()) {
                        currPlatform = it[0].platform
                        channelList.clear()
                        channelList.addAll(it)
                    }
                }
                .subscribe()
        }

        // Product results decide between buying at once and showing the list, depending on the
        // sku, channel and type arguments.
        val products = viewModel.productsSubject
        disposables.add(
            products.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        ResourceState.Loading -> mStateHelper.showLoading()
                        ResourceState.Success -> {
                            val list = resource.data
                            // Returns without touching the state helper or the controller; a toast
                            // appears only when a specific sku was requested.
                            if (list.isNullOrEmpty()) {
                                if (skuId.isNotBlank()) {
                                    androidx.activity.ToastAndModelHelpers.showToast(
                                        requireContext(),
                                        getString(R.string.payment_sku_not_support)
                                    )
                                }
                                return@doOnNext
                            }

                            // 更新当前商品类型
                            isWeekProduct = list[0].product.type == PurchaseProduct.ProductType.WEEK

                            // Traced: sku "x" with channel "paypal" starts the purchase at once
                            // with the first SKU; sku "x" with channel "other" and type "card"
                            // selects the channel whose payType is "card" and orders with no SKU
                            // details; anything else shows the list.
                            if (skuId.isNotBlank()) {
                                if (paymentChannel.isNotBlank()) {
                                    // 商品 X + 渠道 Y
                                    when (paymentChannel) {
                                        "paypal", "huawei", "googleplay" -> {
                                            startPurchase(list[0].sku)
                                            return@doOnNext
                                        }
                                    }
                                    // 商品 X + 方式 Y
                                    if (paymentType.isNotBlank()) {
                                        selectedChannel = channelList.firstOrNull { it.payType == paymentType }
                                        startPurchase(null)
                                        return@doOnNext
                                    }
                                    stateHelperShowContent()
                                    totalProductList.addAll(list.map { it.product })
                                    controller.setProducts(channelList, list)
                                    updateConfirmText(controller.currentSku)
                                } else if (channelList.size == 1) {
                                    when (channelList[0].platform) {
                                        "paypal", "huawei", "googleplay" -> {
                                            startPurchase(list[0].sku)
                                            return@doOnNext
                                        }
                                    }
                                    if (paymentType.isNotBlank()) {
                                        selectedChannel = channelList[0]
                                        startPurchase(null)
                                    } else {
                                        stateHelperShowContent()
                                        totalProductList.addAll(list.map { it.product })
                                        controller.setProducts(channelList, list)
                                        updateConfirmText(controller.currentSku)
                                    }
                                } else {
                                    stateHelperShowContent()
                                    totalProductList.addAll(list.map { it.product })
                                    controller.setProducts(channelList, list)
                                    updateConfirmText(controller.currentSku)
                                }
                            } else {
                                stateHelperShowContent()
                                totalProductList.addAll(list.map { it.product })
                                controller.setProducts(channelList, list)
                                updateConfirmText(controller.currentSku)
                            }
                        }
                        is ResourceState.Error -> {
                            // Converts the error message and code into display text before showing
                            // the error state.
                            val msg = androidx.sqlite.db.framework.DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            mStateHelper.setErrorMessage(msg)
                            mStateHelper.showError()
                        }
                        // Shows the empty state, adding a toast when a specific sku was requested.
                        ResourceState.Empty -> {
                            if (skuId.isNotBlank()) {
                                androidx.activity.ToastAndModelHelpers.showToast(
                                    requireContext(),
                                    getString(R.string.payment_sku_not_support)
                                )
                            }
                            mStateHelper.showEmpty()
                        }
                        else -> Unit
                    }
                }
                .subscribe()
        )

        // Order-creation results: Loading shows the purchasing dialog, Success launches payment,
        // Error shows a toast.
        val paymentOrder = viewModel.orderSubject
        disposables.add(
            paymentOrder.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        ResourceState.Loading -> {
                            _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                            _loadingDialog.show()
                        }
                        ResourceState.Success -> {
                            // A Success without data returns early and leaves the loading dialog
                            // showing.
                            val order = resource.data ?: return@doOnNext
                            _loadingDialog.dismiss()
                            Objects.toString(paymentClients[currPlatform])
                            // 非华为、谷歌渠道通过链接跳转支付
                            if (currPlatform != "huawei" && currPlatform != "googleplay") {
                                DeepLinkRouter().openUrl(requireContext(), order.url)
                                purchaseFinishPending = isWeekProduct
                                return@doOnNext
                            }
                            // In-app platforms launch with the order's sku and id; the outcome
                            // comes back through onPurchaseResult.
                            paymentClients[currPlatform]?.launchPurchase(this, order.sku, order.orderId)
                        }
                        is ResourceState.Error -> {
                            _loadingDialog.dismiss()
                            val msg = androidx.sqlite.db.framework.DataHelpers.errorMessage(
                                requireContext(),
                                state.message,
                                state.code
                            )
                            androidx.activity.ToastAndModelHelpers.showToast(requireContext(), msg)
                        }
                        else -> Unit
                    }
                }
                .subscribe()
        )

        // Completion results for purchases that were sent to orderCompletionRequests.
        val result = viewModel.completeOrderSubject
        disposables.add(
            result.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        ResourceState.Loading -> {
                            _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                            _loadingDialog.show()
                        }
                        ResourceState.Success -> {
                            val data = resource.data ?: return@doOnNext
                            // When no client matches the channel, nothing further runs and
                            // pendingOrderCount is not decremented.
                            val client = paymentClients[data.channel] ?: return@doOnNext
                            if (isWeekProduct) {
                                RepositoryProvider.getReaderRepository().saveUserWeekReceive("unreceive")
                            }
                            val message = data.message
                            val code = data.code
                            // A code other than 200 still sets RESULT_OK, broadcasts and consumes
                            // the purchase; it only adds a toast and skips the success analytics.
                            if (code != 200) {
                                androidx.activity.ToastAndModelHelpers.showToast(requireContext(), message)
                            }
                            requireActivity().setResult(Activity.RESULT_OK)
                            val sku = data.sku
                            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                                .sendBroadcast(
                                    Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", sku)
                                )
                            // Consumes with the purchase token so the client can close out the
                            // purchase.
                            client.consume(data.purchaseToken, sku)
                            if (code == 200) {
                                trackPurchaseResult(sku, null, true)
                                orderMap[sku]?.let {
                                    AnalyticsHolder.track(it.microsPrice, it.currency, source ?: "0")
                                }
                            }
                            // 所有订单处理完毕
                            if (pendingOrderCount.decrementAndGet() == 0) {
                                _loadingDialog.dismiss()
                                dismissResult = false
                                LocalBroadcastManager.getInstance(requireContext())
                                    .sendBroadcast(
                                        Intent("elritix.intent.action.PAY_RESULT").putExtra("week_type", isWeekProduct)
                                    )
                                val recommend = data.recommend
                                val event = recommend.event
                                // A non-null event with items opens RechargeSuccessDialog, which
                                // closes this dialog when it reports closed; a non-null event with
                                // no items leaves this dialog open, and a null event shows the
                                // message and closes it.
                                if (event != null) {
                                    if (event.items.isNotEmpty()) {
                                        val dialog = RechargeSuccessDialog()
                                        dialog.onDismiss = { closed ->
                                            if (closed) {
                                                dismiss()
                                            }
                                        }
                                        dialog.recommend = recommend
                                        dialog.show(childFragmentManager, "RechargeSuccessDialog")
                                    }
                                } else {
                                    androidx.activity.ToastAndModelHelpers.showToast(requireContext(), message)
                                    dismiss()
                                }
                            }
                        }
                        is ResourceState.Error -> {
                            // Codes 9130 and 9131 show the pending-purchase text; every other code
                            // goes through errorMessage.
                            val code = state.code
                            if (code != 9130 && code != 9131) {
                                val msg = androidx.sqlite.db.framework.DataHelpers.errorMessage(
                                    requireContext(),
                                    state.message,
                                    code
                                )
                                androidx.activity.ToastAndModelHelpers.showToast(requireContext(), msg)
                            } else {
                                androidx.activity.ToastAndModelHelpers.showToast(
                                    requireContext(),
                                    getString(R.string.google_dialog_text_error_pending)
                                )
                            }
                            // An error also counts as settled, but it only hides the loading
                            // dialog and leaves this dialog open.
                            if (pendingOrderCount.decrementAndGet() == 0) {
                                _loadingDialog.dismiss()
                            }
                            // Reports a failure for the view model's current order when there is
                            // one.
                            viewModel.currentOrder?.let {
                                trackPurchaseResult(it.sku, code.toString(), false)
                            }
                        }
                        else -> Unit
                    }
                }
                .subscribe()
        )

        /** 支付完成 */
        val purchaseComplete = viewModel.restoredBills
        // Each bill adds one to pendingOrderCount before its CompleteOrder is emitted, so the
        // counter matches the completions still expected.
        disposables.add(
            purchaseComplete.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { list ->
                    if (list.isNotEmpty()) {
                        _loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
                        _loadingDialog.setCanceledOnTouchOutside(false)
                        _loadingDialog.show()
                        list.forEach { order ->
                            pendingOrderCount.getAndIncrement()
                            val packageName = requireContext().packageName
                            viewModel.orderCompletionRequests.onNext(
                                CompleteOrder(packageName, order.sku, order.token, order.orderId, order.channel)
                            )
                        }
                    }
                }
                .subscribe()
        )

        /** 监听周卡商品 */
        val weekCard = mWeekViewModel.cardSubject
        // Only a card whose status is "unopen" is passed to the view model and the controller;
        // other statuses are ignored.
        disposables.add(
            weekCard.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { product ->
                    if (product?.cardList?.status == "unopen") {
                        viewModel.weekCard = product
                        controller.setWeekCardProduct(product)
                    }
                }
        )

        // A false value with needRefresh unset is ignored; a true value runs the retry callback,
        // cancels the balance refresh and queues the daily-reward work. Both then close the
        // dialog, with dismissResult false after a refresh and true otherwise.
        disposables.add(
            mWeekViewModel.changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshed ->
                    if (!refreshed && !mWeekViewModel.needRefresh) {
                        return@subscribe
                    }
                    if (refreshed) {
                        onRetryCallback?.invoke()
                        RepositoryProvider.store.cancelBalanceRefresh()
                        WorkEnqueuer.enqueueGetVipDailyRewards(true)
                    }
                    mWeekViewModel.needRefresh = false
                    _loadingDialog.dismiss()
                    dismissResult = !refreshed
                    dismiss()
                }
        )
    }

    private fun stateHelperShowContent() {
        mStateHelper.showContent()
    }

    /**
     * 更新确认购买按钮上的价格
     * */
    fun updateConfirmText(item: SkuWrapper) {
        // Prices are held in hundredths, so a product price of 499 formats as 4.99 in its
        // currency; the selected SKU's own price string is used when present.
        val product = item.product
        // 优先使用当前选中 SKU 的价格
        val defaultPrice =
            CollectionUtils.formatPrice(product.price / 100f, product.currency)
        val price = item.sku?.price ?: defaultPrice
        mBinding.startPurchase.text = getString(R.string.pay_dia_confirm_and_pay, price)
    }

    /**
     * A null product id only shows a create-order-failed toast; otherwise the SKU details are kept
     * in orderMap for analytics and the order is requested.
     */
    fun createOrder(skuId: String?, purchaseInfo: SkuItem?, platform: String) {
        skuId?.let {
            _loadingDialog.message = getString(R.string.dialog_text_creating_order)
            _loadingDialog.show()
            orderMap[skuId] = purchaseInfo
            viewModel.createOrder(
                // 周卡订单类型为 4
                if (isWeekProduct) 4 else 1,
                retainId,
                skuId,
                platform,
                selectedChannel?.payType.orEmpty(),
                selectedChannel?.payMethod.orEmpty()
            )
        } ?: run {
            androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.text_create_order_failed))
        }
    }

    /**
     * Success with purchase info sends it to purchaseQueue for completion; a success without info
     * does nothing.
     */
    override fun onPurchaseResult(result: PurchaseResult) {
        val status: ActionStatus = result.status
        Objects.toString(status)
        val purchaseInfo: PurchaseInfo? = result.purchaseInfo
        Objects.toString(purchaseInfo)

        when (status) {
            ActionStatus.SUCCESS -> {
                if (purchaseInfo != null) {
                    viewModel.purchaseQueue.onNext(listOf(purchaseInfo))
                }
            }
            // Returns when the fragment is detached; otherwise it reloads that product for the
            // current client's platform type, falling back to "googleplay", clears selectedProduct
            // and closes the dialog if a direct purchase was in progress.
            ActionStatus.USER_CANCEL -> {
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (result.skuId.isNotEmpty()) {
                    viewModel.getProductList(
                        result.skuId,
                        paymentClients[currPlatform]?.platformType()
                            ?: "googleplay"
                    )
                }
                selectedProduct = null
                hideLoadingDialog()
            }
            ActionStatus.NOT_LOGIN -> Unit
            // Shows a toast and asks the view model to restore bills.
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(result.skuId, result.errorCode, result.errorMsg)
            }
            else -> {
                showPurchaseError(result.skuId, result.errorCode, result.errorMsg)
            }
        }
    }

    /**
     * 显示购买错误
     */
    private fun showPurchaseError(
        skuId: String?,
        code: String?,
        message: String?
    ) {
        // Does nothing when the fragment is detached, since requireContext would throw.
        if (!isAdded) {
            return
        }
        _loadingDialog.dismiss()
        val errorMsg = message ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(errorMsg)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        // Reports a failure with the platform's error code, then closes the dialog when the
        // direct-purchase overlay is showing.
        trackPurchaseResult(skuId, code, status = false)

        hideLoadingDialog()
    }


    /**
     * 埋点：支付开始
     */
    fun trackPurchaseStart() {
        // Non-numeric coins or bonus are reported as 0, and the price is divided by 100 as in
        // updateConfirmText.
        val product = selectedProduct ?: return
        Analytics.trackPurchaseStart(
            product.coins.toIntOrNull() ?: 0,
            product.price / 100f,
            product.bonus.toIntOrNull() ?: 0,
            product.id,
            orderType.toString(),
            sourcePage,
            currPlatform,
            eventId,
            eventType,
            source
        )
    }

    /**
     * 埋点：支付结果
     */
    private fun trackPurchaseResult(skuId: String?, errorCode: String?, status: Boolean) {
        // With a selected product only the status and error code are sent; otherwise the sku must
        // be found in both waitingProducts and totalProductList, and the record is removed after
        // it is found so it is reported once.
        val product = selectedProduct
        if (product == null) {
            // RestoreBills 路径：从待处理列表中查找商品信息
            val info = waitingProducts.find { it.skuId == skuId } ?: return
            waitingProducts.remove(info)
            val restoredProduct =
                totalProductList.find { it.id == skuId } ?: return
            // Every platform whose name lacks "huawei" is reported as "googleplay", so "paypal" is
            // reported as "googleplay".
            val paymentPlatform = if (!currPlatform.contains("huawei")) {
                "googleplay"
            } else {
                "huawei"
            }
            Analytics.trackPurchaseResult(
                restoredProduct.coins.toIntOrNull() ?: 0,
                restoredProduct.price / 100f,
                restoredProduct.bonus.toIntOrNull() ?: 0,
                restoredProduct.id,
                status,
                paymentPlatform,
                orderType.toString(),
                sourcePage,
                errorCode
            )
            return
        }
        Analytics.trackPurchaseStatus(errorCode, status)
    }

    /**
     * Hides the product list and shows the purchase overlay, whose visibility hideLoadingDialog
     * checks; the order always uses the sku argument.
     */
    fun startPurchase(purchaseInfo: SkuItem?) {
        mBinding.productPageState.visibility = View.GONE
        mBinding.flLoadingPurchase.visibility = View.VISIBLE
        createOrder(
            skuId = skuId,
            platform = currPlatform,
            purchaseInfo = purchaseInfo
        )
    }

    override fun onRestorePurchases(restoreSkus: List<PurchaseInfo>) = Unit

    override fun onSetupFinished() = Unit

    override fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>) = Unit

    /**
     * Consume results lead to no further action in this fragment.
     */
    override fun onConsumeResult(result: ConsumeResult) {
        if (isAdded) {
            val status = ActionStatus.SUCCESS
        }
    }

    /**
     * 购买加载中时关闭弹窗
     */
    fun hideLoadingDialog() {
        // Closes the whole dialog, not only a loading view, when a direct purchase overlay is
        // showing.
        if (mBinding.flLoadingPurchase.visibility == View.VISIBLE) {
            dismiss()
        }
    }


    /**
     * Activity results go to the "huawei" client, or the "google_huawei" one when the first is
     * missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val client = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        client?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Removing callbacks cancels a pending delayed dismiss posted in onResume, so it cannot run
     * after the view is gone.
     */
    override fun onDestroyView() {
        // 注销广播
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(h5RefreshReceiver)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Reports dismissResult on every close, whatever path led to it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 无论是否检测到 H5 刷新广播，都回调 dismiss 结果
        onDismiss.invoke(dismissResult)
    }

    /**
     * The "huawei" or "google_huawei" client is resumed with this fragment, and the window is set
     * to full screen width, content height and bottom gravity.
     */
    override fun onResume() {
        super.onResume()
        val client = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        client?.onResume(this)

        val width =
            requireContext().resources.displayMetrics.widthPixels // 全屏宽度
        // 固定宽度，高度可变
        dialog?.window?.run {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // After a refresh broadcast the balance refresh is cancelled and the dialog closes unless
        // a week product is in progress; the flag is cleared so this runs once.
        if (h5RefreshPending) {
            RepositoryProvider.store.cancelBalanceRefresh()
            if (!isWeekProduct) {
                dismiss()
            }
            h5RefreshPending = false
        }
        // After an external week purchase this requests the week card, shows a non-cancellable
        // loading dialog and closes the dialog 2000 ms later.
        if (purchaseFinishPending) {
            mWeekViewModel.requestWeekCard()
            _loadingDialog.apply {
                message = getString(R.string.dialog_text_finish_purchase)
                setCanceledOnTouchOutside(false)
                show()
            }
            mainHandler.postDelayed({
                dismiss()
            }, 2000)
            purchaseFinishPending = false
        }
    }

    companion object {
        private const val ACTION_H5_REFRESH = "elritix.intent.action.ACTION_H5_REFRESH"

        /**
         * Every parameter is optional; platform is stored under "payment_channel", and null values
         * are stored as null so the property defaults take over.
         */
        fun newInstance(
            skuId: String? = null,
            source: String? = null,
            platform: String? = null,
            paymentType: String? = null,
            orderType: Int? = null,
            price: String? = null,
            currencyCode: String? = null,
            sourcePage: String? = null,
            eventId: String? = null,
            eventType: String? = null,
            retainId: Int? = null
        ) = PaymentDialogFragment().apply {
            arguments = bundleOf(
                "source" to source,
                "sku_id" to skuId,
                "payment_channel" to platform,
                "payment_type" to paymentType,
                "order_type" to orderType,
                "price" to price,
                "currency_code" to currencyCode,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
                "retain_id" to retainId
            )
        }
    }
}

/*
 * Shows purchasable products, including a week card, in a bottom-anchored dialog window and drives
 * each purchase from order creation to completion. The view model publishes channels, the selected
 * channel and the product state; a product click or the single-channel shortcut calls
 * startPurchase, which creates an order through createOrder. A successful order either launches
 * the in-app client for the Google or Huawei platform or opens the order URL. Client callbacks
 * arrive in onPurchaseResult, and finished bills flow through orderSubject back into
 * completeOrderSubject, counted by pendingOrderCount. The week card state comes from an
 * activity-scoped WeekCardViewModel, and H5 refresh broadcasts are held in needsRefresh until
 * onResume.
 */
package app.framework.common.ui.mine

import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ToastAndModelHelpers
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.PurchaseOrder
import app.framework.common.ui.payment.dialog.PaymentLoadingDialog
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.widgets.DefaultStateHelper
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import billing.PaymentListener
import app.payment.SkuItem
import clients.PaymentClientFactory
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.domain.model.PurchaseProduct
import app.ui.binding.PurchaseBinding
import app.reader.model.PaymentChannel
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import app.dialog.LoadingDialog
import navigation.DeepLinkRouter
import result.ResourceState
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Implements PaymentListener so the payment clients built in paymentClientsLazy report purchase,
 * restore and consume results straight back to this fragment.
 */
@Suppress("ktlint:standard:max-line-length")
class MineWeekDialogFragment :
    BaseBindingFragment<PurchaseBinding>(),
    PaymentListener {
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var controller: MineWeekDialogController

    /**
     * Set only by networkReceiver and cleared in onResume after the balance refresh is cancelled.
     */
    private var needsRefresh: Boolean = false
    /**
     * Set from the product type each time paymentStateSubject succeeds. It picks order type 4 or
     * 1, keeps the dialog open after an H5 refresh, arms pendingPurchaseResult and fills the
     * week_type broadcast extra.
     */
    var isWeekProduct = false
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * Starts as the first entry of _platforms, then follows the first channel of each non-empty
     * channel list and each selected channel. It is the key into paymentClients and also the
     * skuType sent with new orders.
     */
    lateinit var currPlatform: String
    /**
     * Armed only when a week product's order URL is opened, so that the next onResume asks for the
     * week card result.
     */
    private var pendingPurchaseResult = false
    /**
     * Decides which branch finishOrder takes: when null, restored bills are searched; otherwise
     * only the status is tracked and the field is cleared.
     */
    private var pendingProduct: PurchaseProduct? = null
    var selectedProduct: PurchaseProduct? = null
    /**
     * Replaced only by non-empty channel emissions, so an empty list keeps the previous channels.
     */
    val channelList = ArrayList<PaymentChannel>()
    /**
     * Looked up by channel code. When it is null, createOrder sends empty payType and payMethod
     * strings.
     */
    private var selectedChannel: PaymentChannel? = null
    /**
     * Posts the delayed week card request. Its callbacks are cleared in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Needs requireContext, so first access must happen after attach. A value of 0 from
     * isGooglePlayServicesAvailable means the services are usable. Example: [googleplay, huawei]
     * without services becomes [huawei], while a lone [googleplay] is kept, so the list never
     * shrinks to empty here.
     */
    private val platformsLazy =
        kotlin.lazy {
            val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
            DataHelpers.paymentPlatforms.toMutableList().also {
                // Google Play is dropped when other platforms exist and its services are unavailable
                if (it.size != 1 && availability != 0) {
                    it.remove(GOOGLE)
                }
            }
        }

    private val _platforms by platformsLazy

    /**
     * Null when the argument is missing; the completion analytics then fall back to "0".
     */
    private val sourceLazy = kotlin.lazy { arguments?.getString(ARG_SOURCE) }
    val source by sourceLazy

    private val sourcePageLazy = kotlin.lazy { arguments?.getString("source_page") ?: "" }
    val sourcePage by sourcePageLazy

    /**
     * Defaults to 1 and is read here only for the purchase-result analytics in finishOrder.
     */
    val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    /**
     * Shown while the channel selection is loading, separately from _loadingDialog.
     */
    private val paymentLoadingDialogLazy = lazy { PaymentLoadingDialog(requireContext()) }
    private val paymentLoadingDialog by paymentLoadingDialogLazy

    /**
     * Builds a map from platform string to client, with this fragment as listener. Each client
     * becomes a lifecycle observer, so it follows the fragment's lifecycle from its first access
     * onward.
     */
    private val paymentClientsLazy =
        kotlin.lazy {
            PaymentClientFactory.create(requireContext(), this, _platforms).also {
                for (client in it.values) {
                    lifecycle.addObserver(client)
                }
            }
        }
    private val paymentClients by paymentClientsLazy

    /**
     * Fragment-scoped, and the factory receives the same client map and platform list the fragment
     * uses.
     */
    private val viewModelLazy =
        kotlin.lazy {
            ViewModelProvider(
                this,
                MineWeekDialogViewModel.ViewModelFactory(paymentClients, _platforms, source),
            ).get(MineWeekDialogViewModel::class.java)
        }
    val viewModel by viewModelLazy

    /**
     * Activity-scoped, so the week card state survives this dialog and is shared with other users
     * of the same activity.
     */
    private val weekCardViewModelLazy =
        kotlin.lazy {
            ViewModelProvider(
                requireActivity(),
                WeekCardViewModel.Factory(),
            ).get(WeekCardViewModel::class.java)
        }
    private val mWeekViewModel by weekCardViewModelLazy

    /**
     * Registered for ACTION_H5_REFRESH in onViewCreated. It only raises a flag, and the refresh
     * work waits until onResume.
     */
    private val networkReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                needsRefresh = true
            }
        }

    /**
     * One dialog is shared by order creation, purchasing and finishing; its message is reset
     * before each show.
     */
    private val loadingDialogLazy = kotlin.lazy { LoadingDialog(requireContext()) }

    private val _loadingDialog by loadingDialogLazy

    /**
     * Incremented once per bill and decremented on each completion success or error. The dialog
     * closes and the result is broadcast only at zero. Example: two bills make it 2; the first
     * completion drops it to 1 and the dialog stays open; the second drops it to 0.
     */
    private val pendingOrderCount = AtomicInteger(0)
    /**
     * Maps a sku id to the SkuItem used to order it, so a completed order can report that item's
     * price and currency.
     */
    private val orderProductMap = mutableMapOf<String, SkuItem?>()

    /**
     * Searched and pruned by finishOrder when no pendingProduct is set.
     */
    private val restoredSkus = arrayListOf<PurchaseInfo>()

    override fun setupViews() = Unit

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PurchaseBinding = PurchaseBinding.bind(inflater.inflate(R.layout.dialog_fragment_payment_layout, container, false))

    /**
     * A null skuId only shows a toast and returns. Otherwise the item is remembered for analytics
     * and the order is requested with order type 4 for a week product and 1 for anything else,
     * plus the selected channel's pay fields.
     */
    fun createOrder(
        skuId: String?,
        d: SkuItem?,
        skuType: String,
    ) {
        if (skuId == null) {
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        _loadingDialog.message = getString(R.string.dialog_text_creating_order)
        _loadingDialog.show()
        orderProductMap.put(skuId, d)
        viewModel.createOrder(
            skuId,
            skuType,
            if (isWeekProduct) {
                4
            } else {
                1
            },
            selectedChannel?.payType ?: "",
            selectedChannel?.payMethod ?: "",
        )
    }

    /**
     * The purchase loading layout shown here is what hideLoadingIfVisible later checks before
     * closing the dialog. The current platform is passed as the sku type.
     */
    fun startPurchase(d: SkuItem?) {
        mBinding.productPageState.isVisible = false
        mBinding.flLoadingPurchase.isVisible = true
        val sku = d?.id
        createOrder(sku, d, currPlatform)
    }

    /**
     * The isAdded guard matters because requireContext throws once the fragment is detached. A
     * null message falls back to the generic error text, the failure is recorded through
     * finishOrder, and the dialog closes if a purchase was in progress.
     */
    private fun showPurchaseError(
        source: String?,
        event: String?,
        msg: String?,
    ) {
        if (!isAdded) return
        _loadingDialog.dismiss()
        val message = msg ?: getString(R.string.dialog_text_error_other)
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.confirm), null)
        builder.setTitle(getString(R.string.dialog_title_error_purchase))
        builder.create().show()
        finishOrder(source, event, false)
        hideLoadingIfVisible()
    }

    /**
     * With no pendingProduct, the first restored bill whose skuId matches rawSku is removed and
     * reported with selectedProduct. Example: coins "100" gives 100, price 499 gives 4.99, and a
     * non-numeric bonus gives 0. Any platform without "huawei" in its name, paypal included, is
     * reported as GOOGLE. With a pendingProduct, only the status is tracked.
     */
    private fun finishOrder(
        rawSku: String?,
        event: String?,
        isSuccess: Boolean,
    ) {
        if (pendingProduct == null) {
            val found = restoredSkus.filter { it.skuId == rawSku }
            val bills = found.firstOrNull()
            bills?.let {
                restoredSkus.remove(it)
                selectedProduct?.let { product ->
                    val platform = currPlatform
                    val payChannel = if (!platform.contains("huawei")) GOOGLE else HUAWEI
                    Analytics.trackPurchaseResult(
                        product.coins.toIntOrNull() ?: 0,
                        product.price / 100F,
                        product.bonus.toIntOrNull() ?: 0,
                        product.id,
                        isSuccess,
                        payChannel,
                        orderType.toString(),
                        sourcePage,
                        event,
                    )
                }
            }
        } else {
            Analytics.trackPurchaseStatus(
                event,
                isSuccess,
            )
            pendingProduct = null
        }
    }

    /**
     * Restore and consume callbacks are part of PaymentListener but change nothing in this dialog.
     */
    override fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>) {
    }

    override fun onRestorePurchases(restoreSkus: List<PurchaseInfo>) {
    }

    override fun onConsumeResult(result: ConsumeResult) {
    }

    /**
     * Activity results go to the huawei client, or else the google_huawei one; if neither exists,
     * nothing happens.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Undoes the registration made in onViewCreated and drops the delayed week card request, so
     * neither outlives the view.
     */
    override fun onDestroyView() {
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(networkReceiver)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The huawei client, or else google_huawei, is resumed with this fragment on every resume,
     * which runs before the refresh and pending-result checks below.
     */
    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.onResume(this)

        // Reapplied on each resume so the window spans the full screen width, takes the height of
        // its content and sits at the bottom.
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setGravity(Gravity.BOTTOM)
        // After an H5 refresh broadcast, the balance refresh is cancelled and a non-week dialog
        // closes. A week dialog stays open so the week card flow can finish it.
        if (needsRefresh) {
            viewModel
                .repository
                .coreStore
                .cancelBalanceRefresh()
            if (!isWeekProduct) {
                dismiss()
            }
            needsRefresh = false
        }

        // Returning from an external week-card payment asks for the card now and again after 2000
        // ms. Outside touches cannot cancel the dialog; the changes subscription closes it once a
        // result arrives.
        if (pendingPurchaseResult) {
            mWeekViewModel.requestWeekCard()
            _loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
            _loadingDialog.setCanceledOnTouchOutside(false)
            _loadingDialog.show()

            mainHandler.postDelayed({ mWeekViewModel.requestWeekCard() }, 2000)
            pendingPurchaseResult = false
        }
    }

    /**
     * All subscriptions are added here, after the controller, list and state helper exist, because
     * their handlers use them.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackPageShow(sourcePage, source, "", "")
        controller =
            MineWeekDialogController().apply {
                setOnEpoxyItemClickedListener(MineWeekDialogClickListener(this@MineWeekDialogFragment))
            }
        mBinding.startPurchase.isVisible = false
        mBinding.productList.itemAnimator = null
        mBinding.productList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.productList.adapter = controller.adapter
        mBinding.productList.addItemDecoration(MineItemDecoration())
        // Bound to the view lifecycle. Retrying from the error state asks the view model for the
        // payment channels again.
        mStateHelper =
            DefaultStateHelper(mBinding.productPageState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing),
                )
                setErrorState(
                    getString(R.string.something_went_wrong),
                ) {
                    viewModel.requestPaymentChannels()
                }
            }
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(
                networkReceiver,
                IntentFilter(ACTION_H5_REFRESH),
            )
        // Throws if the platform list is empty, so at least one payment platform must be
        // configured.
        currPlatform = _platforms[0]

        // Any state other than Loading hides the payment loading dialog. Success carries a pair of
        // platform and channel code; the code moves the list's highlight and picks
        // selectedChannel, which stays null if channelList has no entry with that code.
        addDisposable {
            viewModel
                .selectedChannelSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val state = event.state
                    if (state == ResourceState.Loading) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    if (state == ResourceState.Success) {
                        val p = event.data ?: return@subscribe
                        currPlatform = p.first
                        controller.updateCurrentChannel(p.second)
                        selectedChannel = channelList.find { it.code == p.second }
                    }
                }
        }

        addDisposable {
            viewModel
                .channelsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    if (res.isNotEmpty()) {
                        // The first channel's platform becomes the current one until a channel is
                        // selected.
                        currPlatform = res[0].platform
                        channelList.clear()
                        channelList.addAll(res)
                    }
                }
        }

        // The state helper shows loading, content, empty or error. A Success without data means
        // the sku is unsupported, and only a toast is shown.
        disposables.add(
            viewModel
                .paymentStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val state = event.state
                    if (state == ResourceState.Loading) {
                        mStateHelper.showLoading()
                    } else if (state == ResourceState.Success) {
                        val wrapper = event.data
                        if (wrapper == null) {
                            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                            return@subscribe
                        }

                        val p = wrapper.product
                        isWeekProduct = p.type == PurchaseProduct.ProductType.WEEK

                        // With exactly one channel on the googleplay, huawei or paypal platform,
                        // the list is skipped and the purchase starts at once. Any other single
                        // channel, or several channels, shows the products for a choice.
                        if (channelList.size == 1) {
                            val channel = channelList[0].platform
                            val d = wrapper.sku
                            if (channel == GOOGLE ||
                                channel == HUAWEI ||
                                channel == PAYPAL
                            ) {
                                startPurchase(d)
                                return@subscribe
                            } else {
                                mStateHelper.showContent()
                                selectedProduct = p
                                controller.setProducts(channelList, wrapper)
                            }
                        } else {
                            mStateHelper.showContent()
                            selectedProduct = p
                            controller.setProducts(channelList, wrapper)
                        }
                    } else if (state == ResourceState.Empty) {
                        mStateHelper.showEmpty()
                    } else if (state is ResourceState.Error) {
                        // The server message and code are turned into display text and shown in
                        // the state helper's error view.
                        val msg = DataHelpers.errorMessage(requireContext(), state.message, state.code)
                        mStateHelper.setErrorMessage(msg)
                        mStateHelper.showError()
                    }
                },
        )
        // Orders are created here. Loading shows the purchasing message, and errors close the
        // dialog with a toast.
        disposables.add(
            viewModel
                .createOrderSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val state = event.state
                    if (state == ResourceState.Loading) {
                        _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                        _loadingDialog.show()
                    } else if (state == ResourceState.Success) {
                        val order = event.data ?: return@subscribe
                        _loadingDialog.dismiss()

                        // The client is looked up by the platform current at emission time. For
                        // huawei or googleplay the in-app flow is launched, and a missing client
                        // means nothing happens. Other platforms open the order URL and rely on
                        // onResume after the user returns.
                        val paymentClient = paymentClients[currPlatform]
                        if (currPlatform == HUAWEI || currPlatform == GOOGLE) {
                            paymentClient?.let {
                                it.launchPurchase(
                                    this@MineWeekDialogFragment,
                                    order.sku,
                                    order.orderId,
                                )
                            }
                        } else {
                            DeepLinkRouter().openUrl(requireContext(), order.url)
                            pendingPurchaseResult = isWeekProduct
                        }
                    } else if (state is ResourceState.Error) {
                        _loadingDialog.dismiss()
                        val msg = DataHelpers.errorMessage(requireContext(), state.message, state.code)
                        ToastAndModelHelpers.showToast(requireContext(), msg)
                    }
                },
        )
        // Completes each verified purchase: it consumes it, reports it and decides whether the
        // dialog closes.
        disposables.add(
            viewModel
                .completeOrderSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val state = event.state
                    if (state == ResourceState.Loading) {
                        _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                        _loadingDialog.show()
                    } else if (state == ResourceState.Success) {
                        val res = event.data ?: return@subscribe
                        // All steps below, the counter decrement included, run only when a client
                        // exists for the result's channel.
                        val paymentClient = paymentClients[res.channel]
                        paymentClient?.let { client ->
                            if (isWeekProduct) {
                                RepositoryProvider.getReaderRepository().saveUserWeekReceive("unreceive")
                            }
                            val msg = res.message
                            // A non-200 code shows its message, but the result, broadcast and
                            // consume below still run. Only a 200 code records success and
                            // revenue.
                            if (res.code != 200) {
                                ToastAndModelHelpers.showToast(requireContext(), msg)
                            }
                            requireActivity().setResult(Activity.RESULT_OK)
                            LocalBroadcastManager.getInstance(requireContext().applicationContext).sendBroadcast(
                                Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", res.sku),
                            )
                            client.consume(res.purchaseToken, res.sku)
                            if (res.code == 200) {
                                finishOrder(res.sku, null, true)
                                orderProductMap[res.sku]?.let {
                                    val source = source ?: "0"
                                    AnalyticsHolder.track(
                                        it.microsPrice,
                                        it.currency,
                                        source,
                                    )
                                }
                            }
                            pendingProduct.toString()

                            // Only the last outstanding order closes the loading dialog and
                            // broadcasts the pay result.
                            if (pendingOrderCount.decrementAndGet() == 0) {
                                _loadingDialog.dismiss()
                                val intent = Intent(ACTION_H5_PAY_RESULT).putExtra("week_type", isWeekProduct)
                                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                                val recommend = res.recommend
                                val event = recommend.event
                                // An event with items opens the recharge dialog, and a successful
                                // close of it also closes this one. An event with no items leaves
                                // the dialog open. A missing event shows the message and closes.
                                if (event != null) {
                                    if (event.items.isNotEmpty()) {
                                        RechargeSuccessDialog()
                                            .apply {
                                                onDismiss = { isSuccess ->
                                                    if (isSuccess) {
                                                        this@MineWeekDialogFragment.dismiss()
                                                    }
                                                }
                                                this.recommend = recommend
                                            }.show(childFragmentManager, "RechargeSuccessDialog")
                                    }
                                } else {
                                    ToastAndModelHelpers.showToast(requireContext(), msg)
                                    dismiss()
                                }
                            }
                        }
                    } else if (state is ResourceState.Error) {
                        // Codes 9130 and 9131 get the pending-purchase text instead of the mapped
                        // server message. Either way the counter is decremented, and the current
                        // order, if any, is recorded as failed with the code as the event.
                        if (state.code == 9130 || state.code == 9131) {
                            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                        } else {
                            val msg = DataHelpers.errorMessage(requireContext(), state.message, state.code)
                            ToastAndModelHelpers.showToast(requireContext(), msg)
                        }
                        if (pendingOrderCount.decrementAndGet() == 0) {
                            _loadingDialog.dismiss()
                        }
                        viewModel.currentOrder?.let { finishOrder(it.productId, state.code.toString(), false) }
                    }
                },
        )

        // Each bill raises the counter before it is pushed as a PurchaseOrder, so the completion
        // handler can tell when the last one is done. The bill's extra field is passed as the raw
        // sku.
        disposables.add(
            viewModel
                .billsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    if (res.isNotEmpty()) {
                        _loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
                        _loadingDialog.setCanceledOnTouchOutside(false)
                        _loadingDialog.show()

                        for (d in res) {
                            pendingOrderCount.getAndIncrement()
                            val rawSku = d.extra
                            viewModel.orderSubject.onNext(
                                PurchaseOrder(
                                    requireContext().packageName,
                                    d.sku,
                                    d.token,
                                    d.orderId,
                                    rawSku, d.channel,
                                ),
                            )
                        }
                    }
                },
        )
        // The week card product is stored and shown. A waiting channel list is then completed by
        // choosing its first channel, unless that channel's code is huawei.
        disposables.add(
            mWeekViewModel
                .cardSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { d ->
                    // Channels that came in before the card chose none (selectChannel waits for its
                    // product): the first one is chosen now, as the channels' own choice would have.
                    val waiting = viewModel.weekCardSkuWrapper?.skuWrapper == null && viewModel.paymentStateSubject.value?.state == ResourceState.Loading
                    viewModel.weekCardSkuWrapper = d
                    controller.setWeekCardProduct(d)
                    val first: PaymentChannel? = viewModel.channels?.firstOrNull()
                    if (waiting && first != null && first.code != "huawei") viewModel.selectChannel(first.code, first.name, false)
                },
        )
        // A true change queues the daily VIP rewards and cancels the balance refresh. A true
        // change or a pending needRefresh clears that flag and closes both the loading dialog and
        // this dialog.
        disposables.add(
            mWeekViewModel
                .changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    if (res || mWeekViewModel.needRefresh) {
                        if (res) {
                            WorkEnqueuer.enqueueGetVipDailyRewards(true)
                            viewModel.repository.coreStore.cancelBalanceRefresh()
                        }
                        mWeekViewModel.needRefresh = false
                        _loadingDialog.dismiss()
                        dismiss()
                    }
                },
        )
    }

    /**
     * Closes the whole dialog, not only a view, and only after startPurchase has shown the
     * purchase loading layout.
     */
    private fun hideLoadingIfVisible() {
        if (mBinding.flLoadingPurchase.isVisible) {
            dismiss()
        }
    }

    /**
     * Maps each client status to an action. Success hands the purchase to the view model, while
     * cancels and errors end the order.
     */
    override fun onPurchaseResult(message: PurchaseResult) {
        val status = message.status
        status.toString()
        message.purchaseInfo.toString()
        when (status) {
            ActionStatus.USER_CANCEL -> {
                // The user cancel branch does nothing once detached, because the toast needs a
                // context.
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                val rawSku = message.skuId
                // A non-empty sku cancels its order on the io scheduler without waiting for the
                // result, using the current client's platform type or GOOGLE when no client
                // exists.
                if (rawSku.isNotEmpty()) {
                    val paymentClient = paymentClients[currPlatform]
                    val pType = paymentClient?.platformType() ?: GOOGLE

                    Completable
                        .fromAction { viewModel.repository.cancelOrder(rawSku, pType) }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
                pendingProduct = null
                hideLoadingIfVisible()
            }

            // Not-logged-in results are ignored.
            ActionStatus.NOT_LOGIN -> {
            }

            ActionStatus.SUCCESS -> {
                // A null purchaseInfo sends nothing. Otherwise the single purchase enters the view
                // model's purchase actions as a one-item list.
                message
                    .purchaseInfo
                    ?.let { res ->
                        viewModel.purchaseActions.onNext(listOf(res))
                    }
            }

            ActionStatus.PRODUCT_OWNED -> {
                // An already-owned product triggers a bill restore instead of a new order.
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }

            else -> {
                // All remaining statuses show the error dialog with the client's error code and
                // message.
                showPurchaseError(message.skuId, message.errorCode, message.errorMsg)
            }
        }
    }

    override fun onSetupFinished() {
    }

    /**
     * Platform keys compared against currPlatform and channel platforms, the argument key for the
     * source, and the actions of the local broadcasts this dialog receives and sends.
     */
    companion object {
        private const val GOOGLE = "googleplay"
        private const val HUAWEI = "huawei"
        private const val PAYPAL = "paypal"
        private const val ARG_SOURCE = "source"
        private const val ACTION_H5_REFRESH = "elritix.intent.action.ACTION_H5_REFRESH"
        private const val ACTION_H5_PAY_RESULT = "elritix.intent.action.PAY_RESULT"
    }
}

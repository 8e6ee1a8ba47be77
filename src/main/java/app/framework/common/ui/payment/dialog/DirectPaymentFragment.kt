/*
 * Runs a single-product payment as a chain of view-model subjects, where each observer starts the
 * next step: a loaded product creates the order, a created order launches the purchase or opens
 * the order's URL, onPurchaseResult pushes the bought item into purchaseQueue, and a completed
 * order consumes the purchase, sets RESULT_OK on the host activity and dismisses. All settings
 * come from the arguments, read lazily with fallbacks, and the one channel name keys both the
 * client map and the channel list given to the view model. Restored bills are fed into
 * orderCompletionRequests, so purchases the store still holds complete the same way.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.widgets.DefaultStateHelper
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.ui.binding.PurchaseBinding as DialogFragmentPaymentLayoutBinding
import billing.PaymentListener
import clients.PaymentClientFactory
import com.moonovel.app.R
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.DeepLinkRouter
import result.ResourceState

/**
 * Pays for the one product a web page names, on the channel it names, with no product list: once
 * the product has loaded the order is created, and the purchase goes to the channel's client (a
 * link for channels without a client). A finished purchase is completed through the view model
 * and the dialog closes. A failed load shows the retry of the state view (DialogClickListener
 * kind 0).
 */
class DirectPaymentFragment : BaseBindingFragment<DialogFragmentPaymentLayoutBinding>(), PaymentListener {

    /**
     * source is the only argument left nullable; the others fall back to an empty string, or to 1
     * for the order type and US for the currency code.
     */
    private val source by lazy { arguments?.getString("source") }
    private val skuId by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel by lazy { arguments?.getString("payment_channel") ?: "" }
    private val paymentType by lazy { arguments?.getString("payment_type") ?: "" }
    /**
     * The default 1 covers a missing key, and the elvis covers missing arguments altogether.
     */
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "US" }
    private val countryCode by lazy { arguments?.getString("country_code") ?: "" }

    /**
     * Keeps a second order from being created when productsSubject emits Success more than once.
     */
    private var orderCreated = false

    /**
     * Only the client for paymentChannel is requested, and each client is added as an observer of
     * this fragment's lifecycle. When the map holds no client for that channel, the order observer
     * opens the order URL instead.
     */
    private val paymentClients by lazy {
        PaymentClientFactory.create(requireContext(), this, listOf(paymentChannel)).also {
            it.values.forEach { client -> lifecycle.addObserver(client) }
        }
    }

    /**
     * Reading this creates the view model and, through its factory, the payment clients.
     */
    val paymentViewModel get() = viewModel

    /**
     * The factory takes paymentClients, so building the view model also builds the clients; it
     * gets the product, order type, price and currency from the arguments.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            PaymentDialogViewModel.PaymentDialogViewModelFactory(
                paymentClients,
                source,
                listOf(paymentChannel),
                skuId,
                orderType,
                price,
                currencyCode
            )
        ).get(PaymentDialogViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentPaymentLayoutBinding =
        DialogFragmentPaymentLayoutBinding.bind(inflater.inflate(R.layout.dialog_fragment_payment_layout, container, false))

    override fun setupViews() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state view stays hidden and the purchase spinner shows until a load fails.
        mBinding.productPageState.visibility = View.GONE
        mBinding.flLoadingPurchase.visibility = View.VISIBLE
        val helper = DefaultStateHelper(mBinding.productPageState)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setErrorState(getString(R.string.something_went_wrong), DialogClickListener(this, 0))

        disposables.add(
            viewModel.productsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    when (resource.state) {
                        ResourceState.Success -> if (!orderCreated) {
                            orderCreated = true
                            viewModel.createOrder(orderType, null, skuId, paymentChannel, paymentType, countryCode)
                        }
                        is ResourceState.Error, ResourceState.Empty -> {
                            // Empty is handled like an error: with no product there is nothing to
                            // pay for, so the spinner gives way to the state view and its retry.
                            mBinding.flLoadingPurchase.visibility = View.GONE
                            mBinding.productPageState.visibility = View.VISIBLE
                            helper.showError()
                        }
                        else -> Unit
                    }
                }
        )

        disposables.add(
            viewModel.orderSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    val order = resource.data
                    // Only a successful emission carrying an order acts; a Loading emission falls
                    // through both branches, and an Error closes the dialog.
                    if (resource.state == ResourceState.Success && order != null) {
                        val client = paymentClients[paymentChannel]
                        if (client == null) {
                            // Without a client the order is paid through its URL outside this
                            // screen, so the dialog closes right after opening it.
                            DeepLinkRouter().openUrl(requireContext(), order.url)
                            dismiss()
                        } else {
                            // The store's answer comes back through onPurchaseResult, since this
                            // fragment was passed to the factory as the listener.
                            client.launchPurchase(this, order.sku, order.orderId)
                        }
                    } else if (resource.state is ResourceState.Error) {
                        dismiss()
                    }
                }
        )

        // Each restored bill becomes a CompleteOrder request, with its extra field passed in the
        // position of the channel.
        disposables.add(
            viewModel.restoredBills.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    list.forEach { order ->
                        viewModel.orderCompletionRequests.onNext(
                            CompleteOrder(requireContext().packageName, order.sku, order.token, order.orderId, order.extra)
                        )
                    }
                }
        )

        disposables.add(
            viewModel.completeOrderSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    val data = resource.data
                    if (resource.state == ResourceState.Success && data != null) {
                        // The consume uses the client of the channel named in the result; if the
                        // map has none for it, the consume is skipped but RESULT_OK is still set.
                        paymentClients[data.channel]?.consume(data.purchaseToken, data.sku)
                        requireActivity().setResult(Activity.RESULT_OK)
                        dismiss()
                    } else if (resource.state is ResourceState.Error) {
                        dismiss()
                    }
                }
        )
    }

    /**
     * A successful purchase with its info is queued for completion; for any other outcome, isAdded
     * keeps dismiss from running on a fragment that is no longer added.
     */
    override fun onPurchaseResult(result: PurchaseResult) {
        val purchaseInfo = result.purchaseInfo
        if (result.status == ActionStatus.SUCCESS && purchaseInfo != null) {
            viewModel.purchaseQueue.onNext(listOf(purchaseInfo))
        } else if (isAdded) {
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go on to the channel's client so it can handle its own request codes;
        // without a client they are dropped.
        paymentClients[paymentChannel]?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onSetupFinished() = Unit

    override fun onConsumeResult(result: ConsumeResult) = Unit

    override fun onRestorePurchases(restoreSkus: List<PurchaseInfo>) = Unit

    override fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>) = Unit
}

package app.framework.common.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.LoadingDialog
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.comment.EventDispatcher
import app.framework.common.widgets.DefaultStateHelper
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.payment.SkuItem
import app.reader.model.PaymentChannel
import app.ui.binding.PaymentFragBinding
import billing.PaymentListener
import clients.PaymentClientFactory
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import com.elritix.domain.model.PurchaseProduct
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ResourceState

/**
 * The top-up screen: the payment channels, the products of the selected channel and a banner.
 * A product click creates an order (ItemClickListener), the order is bought through the
 * channel's payment client, and a finished purchase is completed with the backend. It is the
 * "top_up" tab of the main screen and the page of PayActivity, whose arguments it reads.
 */
class PaymentFragment : BaseFragment<PaymentFragBinding>(), PaymentListener {

    private val platforms: List<String> by lazy { PaymentChooseDialogPlatforms() }

    /** The payment clients by platform name; the view model clears the map when it ends. */
    private val paymentClients: MutableMap<String, IPaymentClient> by lazy {
        PaymentClientFactory.create(requireContext(), this, platforms).toMutableMap().also {
            it.values.forEach { client -> lifecycle.addObserver(client) }
        }
    }

    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentViewModel.PaymentViewModelFactory(paymentClients, platforms, null)
        )[PaymentViewModel::class.java]
    }

    private val controller = PaymentController()

    private lateinit var mStateHelper: DefaultStateHelper

    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /** The platform of the selected channel; orders are bought through its client. */
    var currPlatform: String = ""

    /** The selected channel, and all channels the backend offers. */
    var channel: PaymentChannel? = null
    var channels: List<PaymentChannel> = emptyList()

    /** The product last clicked. */
    var product: PurchaseProduct? = null

    /** The store details of each product an order was created for, by product id. */
    val pendingSkus = mutableMapOf<String, SkuItem?>()

    /** Set while a restore asked from the menu runs. */
    var restoring = false

    private var products: List<SkuWrapper> = emptyList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PaymentFragBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))

    override fun getSourcePage(): String = arguments?.getString("source_page") ?: "top_up"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding

        // The back arrow only when the screen is a page of its own (PayActivity).
        if (activity is PayActivity) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        }
        binding.toolbar.inflateMenu(R.menu.payment_menu)
        binding.toolbar.setOnMenuItemClickListener(EventDispatcher(this, 3))

        controller.setOnEpoxyItemClickedListener(ItemClickListener(this))
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        controller.spanCount = 2
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())

        binding.refreshLayout.setScollUpChild(binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { viewModel.requestPaymentData() }

        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiActionClickListener(this@PaymentFragment, 15))
        }

        disposables.addAll(
            viewModel.getChannels().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The products may come first: the list shows once both are there.
                channels = it
                controller.setProducts(channels, products)
            },
            viewModel.getProducts().observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (val state = it.state) {
                    ResourceState.Loading, ResourceState.Loading2 ->
                        if (!binding.refreshLayout.isRefreshing) mStateHelper.showLoading()
                    ResourceState.Success -> {
                        binding.refreshLayout.isRefreshing = false
                        products = it.data ?: emptyList()
                        mStateHelper.showContent()
                        controller.setProducts(channels, products)
                    }
                    ResourceState.Empty -> {
                        binding.refreshLayout.isRefreshing = false
                        mStateHelper.showEmpty()
                    }
                    is ResourceState.Error -> {
                        binding.refreshLayout.isRefreshing = false
                        mStateHelper.showError(state.message)
                    }
                }
            },
            viewModel.getSelectedChannel().observeOn(AndroidSchedulers.mainThread()).subscribe {
                val code = it.data?.first ?: return@subscribe
                channel = channels.find { c -> c.code == code }
                currPlatform = channel?.platform ?: code
                controller.updateCurrentChannel(code)
            },
            viewModel.getAdsIds().observeOn(AndroidSchedulers.mainThread()).subscribe {
                controller.setActBanner(it)
            },
            viewModel.getCreateOrder().observeOn(AndroidSchedulers.mainThread()).subscribe {
                val state = it.state
                val order = it.data
                if (state is ResourceState.Error || order == null) {
                    loadingDialog.dismiss()
                    toast(getString(R.string.text_create_order_failed))
                    return@subscribe
                }
                val client = paymentClients[currPlatform]
                if (client == null) {
                    // A channel without a store client is paid outside the app.
                    loadingDialog.dismiss()
                    return@subscribe
                }
                client.launchPurchase(this, product?.id ?: order.sku, order.orderId)
            },
            viewModel.getCompleteOrder().observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadingDialog.dismiss()
                val result = it.data
                if (it.state is ResourceState.Error || result == null) {
                    toast(getString(R.string.something_went_wrong))
                    return@subscribe
                }
                paymentClients[result.channel]?.consume(result.purchaseToken, result.sku)
                viewModel.reloadSelectedChannel()
            }
        )
    }

    private fun toast(text: String) = androidx.activity.ToastAndModelHelpers.showToast(requireContext(), text)

    override fun onSetupFinished() = Unit

    override fun onPurchaseResult(result: PurchaseResult) {
        val info = result.purchaseInfo
        if (result.status != ActionStatus.SUCCESS || info == null) {
            // Cancelled or failed: nothing was bought.
            loadingDialog.dismiss()
            pendingSkus.remove(result.skuId)
            result.errorMsg?.let { toast(it) }
            return
        }
        viewModel.completeOrder(
            CompleteOrder(requireContext().packageName, info.skuId, info.purchaseToken, info.orderId, info.channel)
        )
    }

    override fun onConsumeResult(result: ConsumeResult) = Unit

    override fun onRestorePurchases(restoreSkus: List<PurchaseInfo>) {
        // Purchases the store still holds are completed with the backend like new ones.
        restoring = false
        restoreSkus.forEach {
            viewModel.completeOrder(
                CompleteOrder(requireContext().packageName, it.skuId, it.purchaseToken, it.orderId, it.channel)
            )
        }
    }

    override fun onRestoreSubscriptions(restoreSubsSkus: List<PurchaseInfo>) = Unit

    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * A view that hosts a RecyclerView driven by its own ModelController, with centred snapping and
 * fixed item spacing. Callers assign models and selectedPosition, then call setModelsToController
 * to show the list and scroll to the selected item.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import app.framework.common.widgets.GravitySnapHelper
import app.ui.binding.ItemPaymentSkuGroupLayoutBinding
import com.airbnb.epoxy.EpoxyModel
import com.moonovel.app.R
import decoration.ItemSpacingDecoration

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    private val binding: ItemPaymentSkuGroupLayoutBinding by lazy {
        val bindingRoot = LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this@PaymentHorizontalScroller, false)
        addView(bindingRoot)
        ItemPaymentSkuGroupLayoutBinding.bind(bindingRoot)
    }

    private val controller = ModelController()

    var models: List<EpoxyModel<*>> = emptyList()

    var reverseLayout = false

    var selectedPosition = 0

    /**
     * Construction reads binding, so the layout is inflated at once. The layout manager takes
     * reverseLayout's value here, which is its default false, and later assignments don't reach
     * it.
     */
    init {
        binding.apply {
            recommendsRecyclerView.layoutManager = CenterLayoutManager(context, reverseLayout)
            recommendsRecyclerView.addItemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
                innerHorizontal = 20
                innerVertical = 20
                left = 8
                right = 0
            }))
            recommendsRecyclerView.setController(controller)
            GravitySnapHelper(Gravity.CENTER, false).attachToRecyclerView(recommendsRecyclerView)
        }
    }

    fun setModelsToController() {
        controller.setModels(models)
        // Positions out of range skip the scroll, as does any position on an empty list. For
        // example, selectedPosition 3 with three models does not scroll.
        if (selectedPosition in models.indices) {
            // The 100 ms delay gives the requested model build a chance to run before the scroll
            // starts.
            binding.recommendsRecyclerView.postDelayed({
                binding.recommendsRecyclerView.smoothScrollToPosition(selectedPosition)
            }, 100L)
        }
    }
}

package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import app.framework.common.widgets.GravitySnapHelper
import binding.SkuGroupBinding
import com.airbnb.epoxy.EpoxyModel
import com.moonovel.app.R
import decoration.ItemSpacingDecoration

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    private val binding: SkuGroupBinding by lazy {
        val bindingRoot = LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this@PaymentHorizontalScroller, false)
        addView(bindingRoot)
        SkuGroupBinding.bind(bindingRoot)
    }

    private val controller = ModelController()

    var models: List<EpoxyModel<*>> = emptyList()

    var reverseLayout = false

    var selectedPosition = 0

    init {
        binding.apply {
            // The init block runs at construction, when reverseLayout is still false. Later
            // assignments don't reach this layout manager.
            recycler.layoutManager = CenterLayoutManager(context, reverseLayout)
            recycler.addItemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
                innerHorizontal = 20
                innerVertical = 20
                left = 8
                right = 0
            }))
            recycler.setController(controller)
            // Flings settle with an item centred.
            GravitySnapHelper(Gravity.CENTER, false).attachToRecyclerView(recycler)
        }
    }

    /**
     * Set models and selectedPosition before calling this.
     */
    fun setModelsToController() {
        controller.setModels(models)
        // The scroll happens only for an index inside models. It is posted 100 ms later so the
        // list has time to rebuild from the new models.
        if (selectedPosition in models.indices) {
            binding.recycler.postDelayed({
                binding.recycler.s0(selectedPosition)
            }, 100L)
        }
    }
}

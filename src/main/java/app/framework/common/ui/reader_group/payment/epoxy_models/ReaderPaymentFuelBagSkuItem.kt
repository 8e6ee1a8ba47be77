/*
 * A FrameLayout for a fuel-bag SKU whose layout is built by BindingFactory the first time binding
 * is read, not at construction.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import com.moonovel.app.R
import util.CollectionUtils
import app.ui.binding.PurchaseBinding2

class ReaderPaymentFuelBagSkuItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: View.OnClickListener? = null
    /**
     * lazy takes the factory object as its initializer, so invoke runs once and its result is
     * cached.
     */
    private val binding by lazy(BindingFactory(context, this))
    lateinit var product: SkuWrapper

    private class BindingFactory(private val context: Context, private val item: ReaderPaymentFuelBagSkuItem) : () -> PurchaseBinding2 {
        override fun invoke(): PurchaseBinding2 {
            val root = LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, item, false)
            item.addView(root)
            val binding = PurchaseBinding2.bind(root)
            binding.root.setBackgroundColor(Color.WHITE)
            // Top padding is CollectionUtils.dpToPx(10) and bottom dpToPx(20); left and right are
            // set to 0, replacing any padding from the layout.
            binding.root.setPadding(0, CollectionUtils.dpToPx(10), 0, CollectionUtils.dpToPx(20))
            return binding
        }
    }
}

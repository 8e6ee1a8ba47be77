/*
 * A horizontal Epoxy list that scrolls toward a chosen item. Callers store models with setModels
 * and set the selected index in position, then call scrollToPosition, which hands the models to
 * the inner controller and smooth-scrolls. HorizontalScrollerItemDecoration reads the same
 * position to widen the gap after the selected item.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.moonovel.app.R

import app.ui.binding.ItemPaymentSkuGroupLayoutBinding

import app.util.dp

class EndBookHorizontalScroller(context: Context) : FrameLayout(context) {

  /**
   * The init block touches this first, which inflates the layout and attaches it to this frame.
   */
  private val binding: ItemPaymentSkuGroupLayoutBinding by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false)
    addView(view)
    ItemPaymentSkuGroupLayoutBinding.bind(view)
  }

  private val controller = object : EpoxyController() {
    private var currentModels: List<EpoxyModel<*>>? = null

    override fun buildModels() {
      add(currentModels!!)
    }

    fun setModels(currentModels: List<EpoxyModel<*>>) {
      this.currentModels = currentModels
      requestModelBuild()
    }
  }

  var position: Int = 0

  private var models: List<EpoxyModel<*>> = emptyList()

  init {
    binding.recommendsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.recommendsRecyclerView.itemAnimator = null
    binding.recommendsRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    binding.recommendsRecyclerView.addItemDecoration(HorizontalScrollerItemDecoration(this))
    binding.recommendsRecyclerView.setController(controller)
  }

  /**
   * The list is only updated here, so calling setModels alone does not change what is shown. An
   * out-of-range position still updates the list but skips the scroll.
   */
  fun scrollToPosition() {
    controller.setModels(models)
    if (position < 0 || position >= models.size) return
    val lm = binding.recommendsRecyclerView.layoutManager as LinearLayoutManager
    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
    val itemView = lm.findViewByPosition(firstVisibleItemPosition)
    // Estimates how far the list has already scrolled. It assumes every earlier item is as wide as
    // the first visible one, and subtracting a negative left edge adds the part of that item that
    // is off screen.
    val itemWidth = (itemView?.width ?: 0) * firstVisibleItemPosition - (itemView?.left ?: 0)
    val space = 20.dp + (firstVisibleItemPosition * 16.dp)

    //滑动距离
    val scrollDx = itemWidth + space
    // Each item is taken to be 81dp wide with a 16dp gap. For example, with position 3 and nothing
    // scrolled (first visible 0, left 0), scrollDx is 20dp, so the list moves 3*97 - 20 = 271dp
    // over 1000 ms.
    binding.recommendsRecyclerView.smoothScrollBy((position * (81.dp + 16.dp)) - scrollDx, 0, null, 1000)
  }

  fun setModels(models: List<EpoxyModel<*>>) {
    this.models = models
  }
}

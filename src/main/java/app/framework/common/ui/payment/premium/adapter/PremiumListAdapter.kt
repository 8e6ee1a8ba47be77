/*
 * Shows premium products with two row layouts: a product with a non-empty desc uses view type 2
 * and any other product uses type 1. Each type is served by one of the registered item providers.
 */
package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.reader.model.PremiumDetail
import provider.PremiumCardProvider
import provider.PremiumItemProvider

class PremiumListAdapter :
  MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(
    listOf()
  ) {
  override fun registerItemProvider() {
    mProviderDelegate.registerProvider(PremiumItemProvider())
    mProviderDelegate.registerProvider(PremiumCardProvider())
  }

  override fun getViewType(data: PremiumDetail): Int {
    return if (data.desc.isNotEmpty()) {
      2
    } else {
      1
    }
  }

  init {
    // Must run after the providers are registered, so that each view type is linked to its
    // provider before any rows are bound.
    finishInitialize()
  }
}

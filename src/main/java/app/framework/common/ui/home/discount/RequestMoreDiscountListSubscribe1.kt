/*
 * Wraps a loaded StoreRecommend page in a Success Resource for the map step of
 * requestMoreDiscountList.
 */
package app.framework.common.ui.home.discount

import app.reader.model.StoreRecommend
import result.Resource
import result.ResourceState

internal object RequestMoreDiscountListSubscribe1 : (StoreRecommend) -> Resource<StoreRecommend> {
  override fun invoke(p1: StoreRecommend): Resource<StoreRecommend> {
    return Resource(ResourceState.Success, p1)
  }
}

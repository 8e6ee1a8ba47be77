package app.framework.common.ui.home.discount

import app.reader.model.StoreRecommend
import result.Resource

internal class RequestMoreDiscountListSubscribe3(private val model: DiscountViewModel) :
  (Resource<StoreRecommend>) -> Unit {
  override fun invoke(p1: Resource<StoreRecommend>) {
    // Same order as requestDiscountList: store the cursor (0 if absent) first when data is
    // present, then emit, but to the "more" subject.
    p1.data?.let { model.nextPage = it.nextPage ?: 0 }
    model.moreDiscountListSubject.onNext(p1)
  }
}

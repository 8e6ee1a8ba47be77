package mapper

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct

/** The product as the purchase screens keep it. */
fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct = ActOperationMapper.toPurchaseProduct(this)

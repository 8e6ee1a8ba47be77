/*
 * Pairs an optional SKU wrapper with an optional card list.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.payment.SkuWrapper
import app.reader.model.CardItemList

data class WeekCardProduct(val skuWrapper: SkuWrapper?, val cardList: CardItemList?)

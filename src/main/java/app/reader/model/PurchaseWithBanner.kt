package app.reader.model

import com.elritix.domain.model.PurchaseProduct

/**
 * @property data Products offered
 * @property banner Banner shown with the products, if any
 */
data class PurchaseWithBanner(
    val data: List<PurchaseProduct>,
    val banner: Banner?
)

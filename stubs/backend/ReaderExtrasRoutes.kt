// Stand-in for the app's backend: the reader's extras - the retain ("stay") offer and a single product's details for the payment sheet.
package backend

import com.elritix.data.network.model.RetainChargeInfoModel
import com.elritix.data.network.model.RetainPaymentModel
import com.squareup.moshi.Json
import java.util.WeakHashMap

/** The retain offer of catalog.json's "reader_extras": a top-up product at a lower price. */
class SeedRetain(
    @Json(name = "product") val product: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = ""
)

/** The reader extras' part of catalog.json. */
class ReaderExtrasSeed(@Json(name = "retain") val retain: SeedRetain? = null)

class ReaderExtrasHolder(@Json(name = "reader_extras") val extras: ReaderExtrasSeed = ReaderExtrasSeed())

/** What the reader's extras keep: user id -> how many times the retain offer was asked for. */
class ReaderExtrasState(val seed: ReaderExtrasSeed) {
    val retainAsked = HashMap<Int, Int>()
}

private val extrasStates = WeakHashMap<Store, ReaderExtrasState>()

val Store.readerExtras: ReaderExtrasState
    get() = synchronized(extrasStates) {
        extrasStates.getOrPut(this) {
            val text = Catalog::class.java.getResourceAsStream(Catalog.RESOURCE)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            ReaderExtrasState(StandInBackend.moshi.adapter(ReaderExtrasHolder::class.java).fromJson(text)!!.extras)
        }
    }

fun Routes.readerExtrasRoutes(store: Store) {
    val topUp = store.catalog.topUp
    val state = store.readerExtras

    // The retain offer: the seed's product at its offer price (cents; discount is the usual price).
    // enabled is false without an offer; the app itself asks at most once a day.
    get("v1/charge.toStayPopup") { call ->
        val user = call.requireUser()
        val offer = state.seed.retain
        val product = offer?.let { topUp.product(it.product) } ?: return@get RetainPaymentModel()
        state.retainAsked[user.id] = (state.retainAsked[user.id] ?: 0) + 1
        RetainPaymentModel(
            chargeInfo = RetainChargeInfoModel(
                productId = "retain-${product.id}", title = product.title, coin = product.coins,
                price = offer.price.toFloat(), currency = product.currency, premium = product.bonus,
                skuId = product.id, discount = product.price.toFloat(), bonus = product.bonus, type = 1
            ),
            title = offer.title, enabled = true, content = offer.content
        )
    }

    // One product by its sku (product_id), as charge.list describes it.
    get("v1/charge.info_by_product_id") { call ->
        call.requireUser()
        val product = topUp.product(call.string("product_id")) ?: throw badRequest("Unknown product ${call.string("product_id")}")
        productModel(product)
    }
}

// Stand-in for the app's backend: the reader's extras - the retain ("stay") offer, a single product's details for the payment sheet, and chapter complaints with each user's shield list.
package backend

import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.RetainChargeInfoModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.ShieldChapterListModel
import com.elritix.data.network.model.ShieldListModel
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

/** A chapter complaint a user sent, with its type. */
class ChapterComplaint(val userId: Int, val bookId: Int, val chapterId: Int, val type: Int, val time: Long = now())

/**
 * What the reader's extras keep: user id -> how many times the retain offer was asked for; the
 * chapter complaints; user id -> book id -> the chapters the user's complaints shield.
 */
class ReaderExtrasState(val seed: ReaderExtrasSeed) {
    val retainAsked = HashMap<Int, Int>()
    val complaints = ArrayList<ChapterComplaint>()
    val shields = HashMap<Int, LinkedHashMap<Int, LinkedHashSet<Int>>>()
}

private val extrasStates = WeakHashMap<Store, ReaderExtrasState>()

val Store.readerExtras: ReaderExtrasState
    get() = extrasStates.of(this) { ReaderExtrasState(Catalog.part(StandInBackend.moshi, ReaderExtrasHolder::class.java).extras) }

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

    // A complaint about a chapter the book has: kept, and the chapter is shielded for the user (code 1).
    post("v1/complaint.submit_save") { call ->
        val user = call.requireUser()
        val book = store.catalog.seedBook(call.int("book_id"))
        val chapterId = call.int("chapter_id")
        if (book.chapters.none { it.id == chapterId }) throw notFound("No chapter $chapterId in book ${book.id}")
        state.complaints += ChapterComplaint(user.id, book.id, chapterId, call.int("complaint_type"))
        state.shields.getOrPut(user.id) { LinkedHashMap() }.getOrPut(book.id) { LinkedHashSet() } += chapterId
        ComplaintChapterModel(result = MessageModel(code = 1, message = "Thanks, the chapter was reported"))
    }

    // The chapters the caller's complaints shield, by book.
    get("v1/complaint.user_shield_list") { call ->
        val user = call.requireUser()
        ShieldListModel(state.shields[user.id].orEmpty().map { (book, ids) -> ShieldChapterListModel(book, ids.toList()) })
    }
}

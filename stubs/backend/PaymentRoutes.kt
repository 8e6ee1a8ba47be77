// Stand-in for the app's backend: top-up (pay channels, products, orders, Google Play charges, the balance), the week card and each user's top-up, voucher and unlock records.
package backend

import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CardItemModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MonthlyCardModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.ZoneOffset

/** A pay channel of the seed: [platform] is the store whose billing client pays through it. */
class SeedPayChannel(
    @Json(name = "code") val code: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "platform") val platform: String = ""
)

/**
 * A product of the seed: a coin pack, or the week card ([days] > 0, card type 7) that gives
 * [bonus] vouchers at once and [daily] vouchers a day when claimed. [price] is in cents.
 */
class SeedProduct(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "USD",
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "up_percent") val upPercent: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "daily") val daily: Int = 0
)

class SeedTopUp(
    @Json(name = "channels") val channels: List<SeedPayChannel> = emptyList(),
    @Json(name = "products") val products: List<SeedProduct> = emptyList(),
    @Json(name = "week_card") val weekCard: SeedProduct? = null
) {
    fun product(id: String): SeedProduct? = (products + listOfNotNull(weekCard)).firstOrNull { it.id == id }
}

/** An order that order.create made, with the form it [sent]; [token] is the store purchase that paid it (charge.google). */
class PayOrder(val id: String, val product: SeedProduct, val channel: String, val time: Long = now(), val sent: Map<String, String> = emptyMap()) {
    var token: String? = null
}

/** A voucher grant: [coin] given, [remain] left, valid until [endTime]; [desc] (where it came from) stays here. */
class Voucher(val id: Int, val coin: Int, var remain: Int, val desc: String, val time: Long = now()) {
    val endTime: Long = time + 30 * 86400
}

/**
 * A user's top-up state: orders, paid ones among them, vouchers, the week card. The orders are
 * appended on the server's thread while a test reads them, so reads go over a copy.
 */
class Wallet {
    val orders: MutableList<PayOrder> = java.util.concurrent.CopyOnWriteArrayList()
    val vouchers = ArrayList<Voucher>()
    var weekCardEnd: LocalDate? = null
    var weekCardClaimed: LocalDate? = null
    val paid: List<PayOrder> get() = orders.filter { it.token != null }
}

private fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)

private fun User.giveVouchers(coin: Int, desc: String) {
    if (coin <= 0) return
    giftCoins += coin
    wallet.vouchers += Voucher(wallet.vouchers.size + 1, coin, coin, desc)
}

internal fun productModel(p: SeedProduct) = PurchaseProductModel(
    id = p.id, price = p.price, currency = p.currency, name = p.title, title = p.title,
    coins = p.coins.toString(), bonus = p.bonus.toString(), premium = p.bonus.toString(),
    upPercent = p.upPercent, validDays = p.days, dailyReceive = p.daily, type = if (p.days > 0) 7 else 0
)

private fun <T> List<T>.page(offset: Int, limit: Int): List<T> = drop(offset).take(limit)

fun Routes.paymentRoutes(store: Store) {
    val topUp = store.catalog.topUp
    fun channels(platformOnly: Int) = topUp.channels
        .filter { platformOnly == 0 || it.platform == listOf("", "googleplay", "huawei")[platformOnly] }
        .map { PaymentChannelModel(code = it.code, name = it.name, platform = it.platform) }

    // The channels (1 = only Google Play's, 2 = only Huawei's, 0 = all) with the coin packs.
    get("v1/charge.channel_pay_list") { call ->
        call.requireUser()
        val channels = channels(call.int("not_in_channel", 0))
        PaymentChannelsPayListModel(channels, topUp.products.map(::productModel), channels.firstOrNull()?.code.orEmpty())
    }
    get("v1/charge.list") { call ->
        call.requireUser()
        if (topUp.channels.none { it.code == call.string("channel_code") || it.platform == call.string("channel_code") })
            throw badRequest("Unknown channel ${call.string("channel_code")}")
        PurchaseWithBannerModel(topUp.products.map(::productModel))
    }
    get("v1/channel.list") { call ->
        call.requireUser()
        PaymentChannelsModel(channels(0))
    }
    get("v1/user.surplus") { call -> balanceModel(call.requireUser()) }

    // An unpaid order of one product for the caller; charge.google pays it.
    post("v1/order.create") { call ->
        val user = call.requireUser()
        val product = topUp.product(call.string("product_id")) ?: throw badRequest("Unknown product ${call.string("product_id")}")
        val order = PayOrder("${user.id}-${user.wallet.orders.size + 1}", product, call.string("channel_code"), sent = call.form)
        user.wallet.orders += order
        PaymentOrderModel(
            orderId = order.id, currency = product.currency, coin = product.coins, premium = product.bonus,
            price = product.price / 100.0, createTime = order.time, status = 1, channel = order.channel, skuId = product.id
        )
    }

    // A store purchase: credits the order of this user and product once, for one purchase token.
    post("v1/charge.google") { call ->
        val user = call.requireUser()
        val body = call.body(Map::class.java)
        val sku = body["product_id"] as? String ?: ""
        val token = body["purchase_token"] as? String ?: ""
        val orderId = body["order_id"] as? String ?: ""
        // Without the order's id (a restored purchase), the user's latest unpaid order of the product.
        val order = user.wallet.orders.lastOrNull { it.product.id == sku && (it.id == orderId || orderId.isBlank() && it.token == null) }
            ?: throw badRequest("No order $orderId of $sku for this user")
        if (token.isBlank()) throw badRequest("No purchase token")
        if (order.token == null) {
            if (user.wallet.orders.any { it.token == token }) throw badRequest("Purchase already used")
            order.token = token
            user.coins += order.product.coins
            user.giveVouchers(order.product.bonus, order.product.title)
            if (order.product.days > 0) user.wallet.weekCardEnd = today().plusDays(order.product.days - 1L)
        } else if (order.token != token) throw badRequest("Order $sku already paid")
        RechargeSuccessModel(code = 200, message = "ok", sku = sku, purchaseToken = token)
    }

    // The week card for sale and the caller's card: "unopen" without one, else "unreceive" or
    // "received" for today, with the days left to claim.
    get("v1/fuel.month_card") { call ->
        val user = call.requireUser()
        val card = topUp.weekCard ?: return@get MonthCardProductModel()
        val end = user.wallet.weekCardEnd?.takeIf { !it.isBefore(today()) }
        val claimed = user.wallet.weekCardClaimed == today()
        val status = when {
            end == null -> "unopen"
            claimed -> "received"
            else -> "unreceive"
        }
        val left = end?.let { (it.toEpochDay() - today().toEpochDay()).toInt() + if (claimed) 0 else 1 } ?: 0
        MonthCardProductModel(
            listOf(MonthlyCardModel(
                id = card.id, currency = card.currency, orderType = 4, cardType = 7, price = card.price / 100f,
                coin = card.coins, premium = card.bonus, receivePremium = card.daily, days = card.days, title = card.title,
                status = status, expiryTime = end?.plusDays(1)?.atStartOfDay()?.toEpochSecond(ZoneOffset.UTC) ?: 0L,
                currentTime = now(), dailyReceive = card.daily, unit = "vouchers"
            )),
            // The title is the vouchers of a day, as the app reads it.
            listOf(CardItemModel(id = card.id, title = card.daily.toString(), coin = card.daily, days = left, status = status, type = 7, count = left))
        )
    }
    // Today's vouchers of an active week card, once a day.
    get("v1/fuel.receive") { call ->
        val user = call.requireUser()
        val card = topUp.weekCard
        val end = user.wallet.weekCardEnd
        if (card == null || call.int("card_type", 7) != 7 || end == null || end.isBefore(today()) || user.wallet.weekCardClaimed == today()) {
            false
        } else {
            user.wallet.weekCardClaimed = today()
            user.giveVouchers(card.daily, card.title)
            true
        }
    }

    get("v1/user.charge") { call ->
        val user = call.requireUser()
        user.wallet.paid.reversed().page(call.int("offset", 0), call.int("limit", 15)).map {
            PurchaseDetailModel(
                orderFee = it.product.price / 100f, orderCoin = it.product.coins, orderPremium = it.product.bonus,
                orderModify = it.time.toInt(), productName = it.product.title,
                channelName = topUp.channels.firstOrNull { c -> c.code == it.channel || c.platform == it.channel }?.name ?: it.channel,
                currencyCode = it.product.currency
            )
        }
    }
    // The voucher grants, newest first, as plain records: the app draws a record with a description as an offer's card.
    get("v1/user.premium") { call ->
        val user = call.requireUser()
        user.wallet.vouchers.reversed().page(call.int("offset", 0), call.int("limit", 15)).map {
            PremiumModel(id = it.id, coin = it.coin, remain = it.remain, createTime = it.time, endTime = it.endTime, status = 1)
        }
    }

    // Unlocked books, latest first, from the chapters the user bought.
    get("v1/user.cost_list") { call ->
        val user = call.requireUser()
        user.orders.groupBy { it.bookId }.entries.sortedByDescending { it.value.maxOf { o -> o.time } }
            .page(call.int("offset", 0), call.int("limit", 16)).mapNotNull { (bookId, orders) ->
                val book = store.catalog.book(bookId) ?: return@mapNotNull null
                CostBookModel(
                    id = book.id, name = book.name, author = book.author, cover = coverModel(book),
                    subscribeTime = orders.maxOf { it.time }, costNum = orders.size, coins = orders.sumOf { it.price },
                    lastChapterTitle = book.lastChapter?.title.orEmpty()
                )
            }
    }
    // One book's unlocks: a chapter bought alone is a row, a batch unlock (chapter.batch3) one row
    // (batch 1) with its first chapter and its coins.
    get("v1/user.cost_detail") { call ->
        val user = call.requireUser()
        val book = store.catalog.book(call.int("book_id"))
        user.orders.withIndex().filter { it.value.bookId == book?.id }
            .groupBy { if (it.value.batch == 0) -it.index - 1 else it.value.batch }.values.reversed()
            .page(call.int("offset", 0), call.int("limit", 16)).map { rows ->
                val (index, order) = rows.first()
                CostDetailModel(
                    id = index + 1, bookId = order.bookId, chapterId = order.chapterId, coin = rows.sumOf { it.value.price }, costTime = order.time,
                    chapterTitle = book?.chapters?.firstOrNull { it.id == order.chapterId }?.title.orEmpty(), batch = if (order.batch == 0) 0 else 1
                )
            }
    }
    // The chapters of the unlock parent_id (a cost_detail row's id): the batch's chapters, or that
    // row's one chapter.
    get("v1/user.batch_detail") { call ->
        val user = call.requireUser()
        val bookId = call.int("book_id")
        val parent = user.orders.getOrNull(call.int("parent_id") - 1)
        user.orders.withIndex().filter { it.value.bookId == bookId && (it.value === parent || (parent != null && parent.batch != 0 && it.value.batch == parent.batch)) }
            .drop(call.int("offset", 0)).map { BatchSubscribeDetailModel(it.value.bookId, it.value.chapterId, it.value.price, 1) }
    }
}

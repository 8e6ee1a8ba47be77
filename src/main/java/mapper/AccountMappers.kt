/*
 * Each function converts one of the server's account models (purchase detail, spending record,
 * spent-on book, batch-subscribe result) into the app's model by copying its fields, with no state
 * shared between calls. Most fields pass through as sent; the comments on the functions mark the
 * few that change type or name.
 */
package mapper

import app.reader.model.BatchSubscribeDetail
import app.reader.model.CostBook
import app.reader.model.CostDetail
import app.reader.model.CoverInfo
import app.reader.model.PurchaseDetail
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PurchaseDetailModel

/**
 * Arguments are positional, so their order must follow PurchaseDetail's constructor: fee, coin,
 * premium, modify, product name, channel name, currency code. Two swapped arguments of the same
 * type would still compile and give wrong values.
 */
fun PurchaseDetailModel.toPurchaseDetail(): PurchaseDetail =
    PurchaseDetail(orderFee, orderCoin, orderPremium, orderModify, productName, channelName, currencyCode)

/** The server sends batch as 0/1. */
fun CostDetailModel.toCostDetail(): CostDetail =
    CostDetail(id, bookId, chapterId, coin, premium, costTime, discountCoin, chapterTitle, batch == 1)

/** The cover is the vertical image; time is when the book was subscribed. */
fun CostBookModel.toCostBook(): CostBook = CostBook(
    bookId = id,
    title = name,
    author = author,
    description = description,
    status = status,
    wordCount = wordCount,
    lastChapterTitle = lastChapterTitle,
    coverInfo = cover?.let { CoverInfo(it.vert) },
    lastUpdateTime = lastUpdateTime,
    isSerial = isSerial,
    time = subscribeTime,
    entireSubscribe = entireSubscribe,
    costNum = costNum,
    coins = coins,
    vouchers = vouchers,
    type = type
)

/**
 * Also positional (bookId, chapterId, coin, status), so the order must match
 * BatchSubscribeDetail's constructor.
 */
fun BatchSubscribeDetailModel.toBatchSubscribeDetail(): BatchSubscribeDetail =
    BatchSubscribeDetail(bookId, chapterId, coin, status)

/*
 * Sends the app's analytics events through the shared Sensors Analytics instance. Most tracking
 * methods build a JSONObject of properties and pass it to track, which sends an empty object in
 * place of null. Optional string arguments are sent as empty strings, except sourcePosition in
 * trackReaderOpen, which is put as given. The only state is purchaseConfig: trackPurchaseStart
 * stores its properties there, and a later trackPurchaseStatus adds the outcome, sends them as
 * "purchase_result" and clears it, so the two calls must come in that order.
 */
package group.deny.app.analytics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The app's Sensors Analytics events. Each member tracks one event named after it, with the
 * arguments as properties under their parameter names.
 */
object Analytics {

    /**
     * Read on each access rather than stored, so every call goes to the shared instance the SDK
     * holds at that moment.
     */
    val sensorsApi: SensorsDataAPI
        get() = SensorsDataAPI.sharedInstance()

    /**
     * The properties of the purchase started last (trackPurchaseStart), until its status is
     * tracked; "purchase_value" holds the price.
     */
    var purchaseConfig: JSONObject? = null
        /**
         * Only trackPurchaseStart sets it and only trackPurchaseStatus clears it.
         */
        private set

    fun setDistinctId(context: Context, distinctId: String) {
        // Uses the context-taking shared instance, unlike the other calls, which go through
        // sensorsApi.
        SensorsDataAPI.sharedInstance(context).identify(distinctId)
    }

    fun setUserId(userId: Int) {
        // The numeric id is sent as its decimal string; for example, 42 becomes "42".
        sensorsApi.login(userId.toString())
    }

    fun track(event: String, properties: JSONObject? = null) {
        // A null properties object becomes an empty one, so the event is always sent with a JSON
        // object.
        sensorsApi.track(event, properties ?: JSONObject())
    }

    /** An attribution event ("onelink", "google", "facebook", "selflink") with its parameters. */
    fun reportEvent(event: String, params: Map<String, String>) {
        // Each map entry becomes one string property of the event; for example, a map of two
        // entries sends those two properties.
        track(event, JSONObject(params as Map<*, *>))
    }

    fun trackLogin(method: String, source: String, success: Boolean, error: String?) {
        track("login", JSONObject().apply {
            put("method", method)
            put("source", source)
            put("success", success)
            // A missing error is sent as an empty string, so successful logins carry an empty
            // error property.
            put("error", error ?: "")
        })
    }

    fun trackAddToLibrary(bookId: String, status: String, isReader: Boolean, flag: String) {
        track("add_to_library", JSONObject().apply {
            put("book_id", bookId)
            put("status", status)
            // Booleans such as is_reader go out as JSON true or false, not as strings.
            put("is_reader", isReader)
            put("flag", flag)
        })
    }

    fun logBookView(sourcePage: String, bookId: String, status: String, isReader: Boolean) {
        track("book_view", JSONObject().apply {
            put("source_page", sourcePage)
            put("book_id", bookId)
            put("status", status)
            put("is_reader", isReader)
        })
    }

    fun trackBookClick(indexInGroup: Int, indexInPage: Int, recommendId: String?, page: String, bookId: String) {
        track("book_click", JSONObject().apply {
            put("index_in_group", indexInGroup)
            put("index_in_page", indexInPage)
            put("recommend_id", recommendId ?: "")
            put("page", page)
            put("book_id", bookId)
        })
    }

    /** A click on an item of a popup (action dialogs, the shelf's recommendation dialog). */
    fun trackClick(itemId: String, itemType: String, pageId: String?, analyticsExtra: String?, analyticsSource: String?) {
        // trackClick and reportShow send the same five properties from itemProperties and differ
        // only in the event name.
        track("click", itemProperties(itemId, itemType, pageId, analyticsExtra, analyticsSource))
    }

    /** A popup shown (action dialogs, the shelf's recommendation dialog). */
    fun reportShow(itemId: String, itemType: String, pageId: String?, analyticsExtra: String?, analyticsSource: String?) {
        track("show", itemProperties(itemId, itemType, pageId, analyticsExtra, analyticsSource))
    }

    private fun itemProperties(
        itemId: String,
        itemType: String,
        pageId: String?,
        analyticsExtra: String?,
        analyticsSource: String?
    ) = JSONObject().apply {
        put("item_id", itemId)
        put("item_type", itemType)
        // Null page, extra and source become empty strings; itemId and itemType are sent as given.
        put("page_id", pageId ?: "")
        put("analytics_extra", analyticsExtra ?: "")
        put("analytics_source", analyticsSource ?: "")
    }

    fun trackBannerClick(id: String, position: String, eventId: String?, groupId: String) {
        track("banner_click", JSONObject().apply {
            put("id", id)
            put("position", position)
            // Only eventId may be null and becomes an empty string; id, position and groupId are
            // sent as given.
            put("event_id", eventId ?: "")
            put("group_id", groupId)
        })
    }

    fun trackExitVouchersClick(chapterCode: Int, chapterId: String, bookId: String, type: String) {
        track("exit_vouchers_click", JSONObject().apply {
            put("chapter_code", chapterCode)
            put("chapter_id", chapterId)
            put("book_id", bookId)
            put("type", type)
        })
    }

    fun trackRetainDialogShow(productId: String, strategyId: String) {
        track("retain_dialog_show", JSONObject().apply {
            put("product_id", productId)
            put("strategy_id", strategyId)
        })
    }

    fun trackPageShow(sourcePage: String, source: String?, eventId: String?, eventType: String?) {
        // source, event_id and event_type default to empty strings, so page shows from different
        // entry points share one property set.
        track("page_show", JSONObject().apply {
            put("source_page", sourcePage)
            put("source", source ?: "")
            put("event_id", eventId ?: "")
            put("event_type", eventType ?: "")
        })
    }

    fun trackPurchaseStart(
        coins: Int,
        price: Float,
        bonus: Int,
        skuId: String,
        orderType: String,
        sourcePage: String,
        platform: String,
        eventId: String?,
        eventType: String?,
        source: String?
    ) {
        // The same object is both kept and sent, so trackPurchaseStatus later adds status and
        // error_code to it and sends these start properties again.
        val properties = JSONObject().apply {
            put("coins", coins)
            put("purchase_value", price)
            put("bonus", bonus)
            put("sku_id", skuId)
            put("order_type", orderType)
            put("source_page", sourcePage)
            put("platform", platform)
            put("event_id", eventId ?: "")
            put("event_type", eventType ?: "")
            put("source", source ?: "")
        }
        // Replaces any pending purchase: two starts followed by one status send the result with
        // the second start's properties.
        purchaseConfig = properties
        track("purchase_start", properties)
    }

    fun trackPurchaseResult(
        coins: Int,
        price: Float,
        bonus: Int,
        skuId: String,
        status: Boolean,
        platform: String,
        orderType: String,
        sourcePage: String,
        errorCode: String?
    ) {
        // Sends the same event name as trackPurchaseStatus, but with its properties passed in
        // rather than taken from purchaseConfig, and leaves purchaseConfig unchanged.
        track("purchase_result", JSONObject().apply {
            put("coins", coins)
            put("purchase_value", price)
            put("bonus", bonus)
            put("sku_id", skuId)
            put("status", status)
            put("platform", platform)
            put("order_type", orderType)
            put("source_page", sourcePage)
            put("error_code", errorCode ?: "")
        })
    }

    /** The result of the purchase started last: tracked with its properties, then forgotten. */
    fun trackPurchaseStatus(errorCode: String?, status: Boolean) {
        // Without a pending start nothing is sent, so a second status call after one start sends
        // nothing.
        val properties = purchaseConfig ?: return
        // Cleared before sending, so the stored start properties serve one result only.
        purchaseConfig = null
        // Adds to the stored object in place; status and error_code are the only keys beyond those
        // set at start.
        properties.put("status", status)
        properties.put("error_code", errorCode ?: "")
        track("purchase_result", properties)
    }

    fun trackReaderOpen(bookId: String, sourcePage: String, sourceType: String, sourcePosition: String?) {
        track("reader_open", JSONObject().apply {
            put("book_id", bookId)
            put("source_page", sourcePage)
            put("source_type", sourceType)
            put("source_position", sourcePosition)
        })
    }

    fun logReadNextBook(bookId: String, nextBookId: String) {
        track("read_next_book", JSONObject().apply {
            put("book_id", bookId)
            put("next_book_id", nextBookId)
        })
    }

    fun trackChapterUnlocked(
        unlockPrice: Int,
        bookId: String,
        source: String,
        chapterId: String,
        isPay: Boolean,
        isUseGift: Boolean
    ) {
        // trackChapterUnlocked and logChapterUnlocked both send "chapter_unlocked" with different
        // property sets. This one carries book_id, unlock_price and source; the other carries
        // level, sale_price and chapter_index.
        track("chapter_unlocked", JSONObject().apply {
            put("unlock_price", unlockPrice)
            put("book_id", bookId)
            put("source", source)
            put("chapter_id", chapterId)
            put("is_pay", isPay)
            put("is_use_gift", isUseGift)
        })
    }

    fun logChapterUnlocked(
        level: Int,
        salePrice: Int,
        chapterIndex: Int,
        chapterId: String,
        isPay: Boolean,
        isUseGift: Boolean
    ) {
        // This shares its event name with trackChapterUnlocked, so the two are told apart only by
        // which properties are present.
        track("chapter_unlocked", JSONObject().apply {
            put("level", level)
            put("sale_price", salePrice)
            put("chapter_index", chapterIndex)
            put("chapter_id", chapterId)
            put("is_pay", isPay)
            put("is_use_gift", isUseGift)
        })
    }

    fun logChapterUnlockShown(
        bookId: String,
        chapterId: String,
        level: Int,
        builtIn: Boolean,
        discount: Int,
        isDiscount: Boolean,
        flag: String
    ) {
        track("chapter_unlock_shown", JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("level", level)
            put("built_in", builtIn)
            put("discount", discount)
            put("is_discount", isDiscount)
            put("flag", flag)
        })
    }

    /**
     * chapter_code is sent as text here but as a number by trackExitVouchersClick,
     * trackReadDuration and trackChapterRead.
     */
    fun trackCommentPost(commentId: String, type: String, bookId: String, chapterId: String, chapterCode: String) {
        track("comment_post", JSONObject().apply {
            put("comment_id", commentId)
            put("type", type)
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("chapter_code", chapterCode)
        })
    }

    fun trackVoteSuccess(bookId: String, source: String) {
        track("vote_success", JSONObject().apply {
            put("book_id", bookId)
            put("source", source)
        })
    }

    /**
     * Sends only book_id; the vote's source is sent by trackVoteSuccess.
     */
    fun voteLike(bookId: String) {
        track("vote_like", JSONObject().apply {
            put("book_id", bookId)
        })
    }

    fun trackEndPageShow(bookId: String, recommendId: String) {
        track("end_page_show", JSONObject().apply {
            put("book_id", bookId)
            put("recommend_id", recommendId)
        })
    }

    fun trackParagraphCommentClick(bookId: String, chapterId: String, paragraph: String) {
        track("paragraph_comment_click", JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("paragraph", paragraph)
        })
    }

    fun trackChapterCommentClick(bookId: String, chapterId: String) {
        track("chapter_comment_click", JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
        })
    }

    /** A reader setting changed: [name] is "mode", "font_style", "theme" or "anim". */
    fun trackReaderSetting(name: String, value: String) {
        track("reader_setting", JSONObject().apply {
            put("name", name)
            put("value", value)
        })
    }

    /**
     * size is taken as a string, so the property is text even when it names a number.
     */
    fun trackTextSize(size: String) {
        track("text_size", JSONObject().apply {
            put("size", size)
        })
    }

    fun trackReadDuration(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        percent: Int,
        chapterCount: Int,
        bookTitle: String,
        bookCategory: String,
        duration: Long,
        isLastChapter: Boolean,
        pageTurned: Boolean,
        source: String
    ) {
        // Every argument is required here, so no property of this event falls back to an empty
        // string.
        track("read_duration", JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("chapter_code", chapterCode)
            put("percent", percent)
            put("chapter_count", chapterCount)
            put("book_title", bookTitle)
            put("book_category", bookCategory)
            put("duration", duration)
            put("is_last_chapter", isLastChapter)
            put("page_turned", pageTurned)
            put("source", source)
        })
    }

    fun trackChapterRead(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        bookTitle: String,
        bookCategory: String,
        isVip: Boolean
    ) {
        // is_vip is sent as a JSON boolean, like the other Boolean arguments in this object.
        track("chapter_read", JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("chapter_code", chapterCode)
            put("book_title", bookTitle)
            put("book_category", bookCategory)
            put("is_vip", isVip)
        })
    }

    /** A tap on a link item of a page (the link opens through the deep-link router). */
    fun trackLinkClick(link: String, page: String) {
        track("link_click", JSONObject().apply {
            put("link", link)
            put("page", page)
        })
    }

    /** The schema source of a book tapped on a page. */
    fun trackSchemaClick(schemaFrom: String, page: String) {
        // Both arguments are non-null, so schema_from and page are always present in the event.
        track("schema_click", JSONObject().apply {
            put("schema_from", schemaFrom)
            put("page", page)
        })
    }
}

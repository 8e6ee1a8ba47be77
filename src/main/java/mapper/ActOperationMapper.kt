package mapper

import androidx.activity.ToastAndModelHelpers
import app.reader.model.Banner
import app.reader.model.ChapterBalance
import app.reader.model.ChapterResponse
import app.reader.model.MotionMenu
import app.reader.model.PaymentChannel
import app.reader.model.RankBook
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RechargeSuccessModel
import app.reader.model.CompleteOrderResult
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import app.reader.model.RankBookListResponse
import app.reader.model.RankingTabItem
import com.elritix.data.network.model.AdsConfigModel
import model.AdConfigItem
import model.AdsConfig

/**
 * Conversions from the server's payment, ranking, chapter and menu models to the app's models.
 */
object ActOperationMapper {

    fun toPaymentChannel(model: PaymentChannelModel): PaymentChannel = PaymentChannel(
        code = model.code,
        name = model.name,
        iconUrl = model.iconUrl,
        extraDiscount = model.extraDiscount,
        platform = model.platform,
    )

    /** Type 7 is the week card (see WeekCardViewModel); every other product is a fuel bag. */
    fun toPurchaseProduct(model: PurchaseProductModel): PurchaseProduct = PurchaseProduct(
        id = model.id,
        price = model.price,
        currency = model.currency,
        type = if (model.type == 7) PurchaseProduct.ProductType.WEEK else PurchaseProduct.ProductType.FUELBAG,
        name = model.name,
        title = model.title,
        description = model.description,
        coins = model.coins,
        bonus = model.bonus,
        premium = model.premium,
        prize = model.prize,
        badgeText = model.badgeText,
        badgeColor = model.badgeColor,
        upPercent = model.upPercent,
        topUpFirst = model.topUpFirst,
        priority = model.priority,
        defaultSelected = model.defaultSelected,
        validDays = model.validDays,
        dailyReceive = model.dailyReceive,
    )

    /** The channel is left empty; the caller sets the one the purchase went through. */
    fun toCompleteOrderResult(model: RechargeSuccessModel): CompleteOrderResult = CompleteOrderResult(
        channel = "",
        code = model.code,
        message = model.message,
        sku = model.sku,
        purchaseToken = model.purchaseToken,
        recommend = model.recommend?.toDialogRecommend() ?: DialogRecommend(),
    )

    fun toPurchaseBanner(model: BannerModel): Banner = model.toLinkBanner()

    fun toRankBook(model: RankBookModel): RankBook = RankBook(
        bookId = model.bookId,
        sectionId = model.sectionId,
        name = model.name,
        wordCount = model.wordCount,
        status = model.status,
        intro = model.intro,
        category = model.category,
        bookCover = model.bookCover?.let { ToastAndModelHelpers.toCoverInfo(it) },
        subCategory = model.subCategory,
        bookTags = model.bookTags,
        shortIntro = model.shortIntro,
        authorName = model.authorName,
        score = model.score,
        totalPv = model.totalPv,
        vipBookLabel = model.vipBookLabel,
        dataId = model.dataId,
        rankGroupId = model.rankGroupId,
        rankType = model.rankType,
    )

    /** A ranking page's books, in the server's order. */
    fun toRankBookListResponse(model: RankingBookListModel): RankBookListResponse =
        RankBookListResponse(model.data.map { toRankBook(it) })

    /** A section's ranking tabs, in the server's order. */
    fun toRankingTabItem(model: RankingTabListModel): RankingTabItem = RankingTabItem(model.tabs.toRankingTabs())

    /**
     * The chapter is ready when the server delivered it (status 1). Spent coins (changes) make it
     * an actual unlock at that price; the balance, when sent, gives coins and premium. The server
     * sends no unlock hint, so hint is null.
     */
    fun toChapterResponse(model: ChapterDetailNewModel): ChapterResponse = ChapterResponse(
        content = model.detail.toChapterContent(),
        ready = model.status == 1,
        unlockPrice = model.changes?.amount ?: 0,
        actualUnlock = model.changes != null,
        code = model.code,
        desc = model.message,
        hint = null,
        balance = model.balance?.let { ChapterBalance(it.balance, it.giftBalance) },
    )

    /** The ad settings, each call action with its join key trimmed. */
    fun toUIModel(model: AdsConfigModel): AdsConfig = AdsConfig(
        id = model.id,
        adsCallActions = model.adsCallActions.map {
            AdConfigItem(
                type = it.type,
                supportPreLoad = it.supportPreLoad == 1,
                rDelay = it.rDelay,
                joinKey = it.joinKey.trim(),
                waitTimeFillAd = it.waitTimeFillAd
            )
        }
    )

    fun mapMotionMenu(model: MotionMenuModel): MotionMenu = MotionMenu(
        deepLink = model.deepLink,
        icon = model.icon,
        id = model.id,
        title = model.title,
        position = model.position,
        showType = model.showType,
        showValue = model.showValue,
        showColor = model.showColor,
    )
}

package app.framework.common.ui.reader

import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.AppStart.waitFor
import app.framework.common.start.StartRunner
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import backend.User
import backend.readerExtras
import com.moonovel.app.R
import group.deny.platform_google.payment.GooglePaymentClient
import navigation.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderPaymentJobsTest {
    private val store = StartRunner.backend.store
    // The tests share one guest: each buys (or fails to buy) chapters of its own.
    private val book = store.catalog.book(102)!!
    private val first = book.chapters.first { it.isPaid }
    private val second = book.chapters.filter { it.isPaid }[1]
    private val other = store.catalog.book(103)!!

    private fun user(): User = store.user(RepositoryProvider.getUserId())!!


    /** The reader opened by the route the app sends, at [chapter] of [book], the guest holding [coins] and no vouchers. */
    private fun openReader(chapter: Int, book: backend.SeedBook = this.book, coins: Int = 0): ReaderFragment {
        val discover = AppStart.launch().activity
        // The guest is shared with other tests, which may have bought chapters of this book.
        user().orders.removeAll { it.bookId == book.id }
        user().giftCoins = 0
        user().coins = coins
        DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/${book.id}/$chapter")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(discover).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("WelvaNoFragment") as ReaderFragment
        waitFor("chapter $chapter") { fragment.mBinding.readerPageView.currentChapter?.index == chapter }
        AppStart.settle(activity)
        return fragment
    }

    private fun shown(reader: ReaderFragment) = reader.mBinding.readerPageView.currentChapter!!

    /** The unlock panel drawn on the locked chapter's page, with its buttons where it drew them. */
    private fun panel(reader: ReaderFragment) = reader.mBinding.readerPageView.unlockPanel!!.unlockDrawable!!

    /** A finger's tap on the page, on the middle of [button] as the panel drew it. */
    private fun tapOn(reader: ReaderFragment, button: RectF) {
        assertFalse("the button is not drawn", button.isEmpty)
        val page = reader.mBinding.readerPageView
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
            page.dispatchTouchEvent(MotionEvent.obtain(t, at, action, button.centerX(), button.centerY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(reader: ReaderFragment, tag: String) = reader.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun texts(dialog: DialogFragment): List<TextView> =
        AppStart.views(dialog.requireDialog().window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }

    private val started = backend.now()

    @After
    fun storeStopsSellingAndTheGuestsChaptersAreGone() {
        GooglePaymentClient.storePrices.clear()
        GooglePaymentClient.held.clear()
        // The next tests share the guest: the chapters bought here leave its unlock records.
        store.user(RepositoryProvider.getUserId())?.orders?.removeAll { it.bookId in setOf(book.id, other.id) && it.time >= started }
    }

    @Test
    fun aLockedChapterShowsItsUnlockPanelWhoseButtonUnlocksItWithTheUsersCoins() {
        val reader = openReader(first.id, coins = 100)
        // Not bought: the chapter's opening and, below it, the unlock panel.
        assertEquals(first.text.first(), shown(reader).content)
        // Its auto-unlock check is on at first; a tap clears it, so that only this chapter is bought.
        tapOn(reader, panel(reader).autoUnlockTextRect)
        assertFalse(panel(reader).autoUnlockOn)

        tapOn(reader, panel(reader).unlockChapterRect)
        waitFor("the whole chapter") { shown(reader).content == first.content }
        // Vouchers that a screen's start claims for the shared guest may land at any time: the
        // order, not the balance, says what the unlock took.
        assertEquals(first.price, user().orders.single { it.chapterId == first.id }.price)

        // The next paid chapter opens locked, with its panel: neither preloading nor opening it buys it.
        reader.mBinding.readerCatalogList.performItemClick(null, book.chapters.indexOf(second), 0)
        waitFor("the next chapter") { shown(reader).title == second.title }
        assertEquals(second.text.first(), shown(reader).content)
        assertFalse(panel(reader).unlockChapterRect.isEmpty)
        assertFalse(user().owns(second.id))
    }

    /** A finger's tap on the page at ([x], [y]), fractions of its width and height. */
    private fun tapPage(reader: ReaderFragment, x: Float, y: Float) {
        val page = reader.mBinding.readerPageView
        tapOn(reader, RectF(page.width * x, page.height * y, page.width * x + 2, page.height * y + 2))
    }

    @Test
    fun theMoreDialogsAutoUnlockSwitchHasTheNextLockedChapterOpenBought() {
        // The free chapter before the book's first paid one.
        val free = book.chapters[book.chapters.indexOf(first) - 1]
        val reader = openReader(free.id, coins = 100)
        // The middle of the page shows the menu, whose more button opens the more dialog.
        tapPage(reader, 0.5f, 0.5f)
        AppStart.settle(reader.requireActivity())
        AppStart.tap(reader.mBinding.readerMenuMore)
        waitFor("the more dialog") { dialog(reader, "ReaderMoreDialog")?.dialog?.isShowing == true }
        val more = dialog(reader, "ReaderMoreDialog")!!
        val switch = more.requireView().findViewById<SwitchCompat>(R.id.auto_unlock_switch)
        AppStart.tap(switch)
        assertTrue(switch.isChecked)
        more.dismiss()

        // Pages turned on (taps on the page's right edge) run into the paid chapter, which opens bought.
        waitFor("the paid chapter") { tapPage(reader, 0.95f, 0.5f); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); repeat(2) { reader.mBinding.readerPageView.computeScroll() }; shown(reader).title == first.title }
        waitFor("the paid chapter, bought") { shown(reader).content == first.content }
        assertTrue(user().owns(first.id))
    }

    @Test
    fun theBulkUnlockOpensTheBooksUnlockListAtTheLockedChapterWhereOneBatchBuysFromIt() {
        val reader = openReader(first.id, coins = 100)
        tapOn(reader, panel(reader).bulkUnlockRect)
        val intent = shadowOf(reader.requireActivity()).nextStartedActivity
        assertEquals(first.id, intent.getIntExtra("begin_chapter_id", 0))
        val screen = AppStart.start(intent)
        val unlock = screen.getString(R.string.chapter_download_unlock)
        AppStart.await(screen) { it.texts.contains(unlock) }

        user().coins = book.chapters.sumOf { it.price }
        AppStart.tap(screen.findViewById<View>(R.id.chapter_download_unlock))
        waitFor("the batch") { user().owns(first.id) }
        assertTrue(user().orders.filter { it.bookId == book.id }.all { it.batch > 0 })
    }

    @Test
    fun aBalanceShortByOneCoinOpensThePaymentSheetAndUnlocksNothing() {
        val first = other.chapters.first { it.isPaid }
        val reader = openReader(first.id, other, coins = first.price - 1)
        // The panel offers coins in place of the unlock.
        assertTrue(panel(reader).unlockChapterRect.isEmpty)
        tapOn(reader, panel(reader).getCoinsRect)
        waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") is PaymentDialogFragment }
        assertFalse(user().owns(first.id))
        assertEquals(first.price - 1, user().balance)
        assertEquals(first.text.first(), shown(reader).content)
    }

    @Test
    fun thePaymentSheetBuysCoinsInTheReaderWhichThenUnlockTheChapter() {
        val first = other.chapters.filter { it.isPaid }[1]
        val reader = openReader(first.id, other)
        tapOn(reader, panel(reader).getCoinsRect)
        waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") != null }
        val sheet = dialog(reader, "PaymentDialogFragment")!!
        val pack = store.catalog.topUp.products[0]
        GooglePaymentClient.storePrices[pack.id] = "US$ 0.99"
        waitFor("the coin packs") { texts(sheet).any { it.text == pack.title } }

        // The first pack is chosen; the sheet's button buys it.
        AppStart.tap(texts(sheet).first { it.text.startsWith("Confirm and pay") })
        waitFor("the coins") { user().balance == pack.coins && GooglePaymentClient.held.isEmpty() }
        assertEquals(pack.id, user().wallet.paid.last().product.id)
        // The order names the platform, the sheet's source, and no offer.
        val sent = user().wallet.paid.last().sent
        assertEquals(listOf("googleplay", "reader", "0", "0"), listOf("channel_code", "book_id", "opc_id", "to_stay_recharge_id").map { sent[it] })

        // The purchase's result has the reader fetch the chapter again: its panel now offers the unlock.
        waitFor("the unlock button") { dialog(reader, "PaymentDialogFragment") == null; !panel(reader).unlockChapterRect.isEmpty }
        tapOn(reader, panel(reader).unlockChapterRect)
        waitFor("the whole chapter") { shown(reader).content == first.content }
        assertEquals(first.price, user().orders.single { it.chapterId == first.id }.price)
    }

    @Test
    fun closingTheSheetUnpaidShowsTheRetainOfferWhoseBuyStartsItsPurchaseAtMostOnceADay() {
        val book = store.catalog.book(101)!!
        val first = book.chapters.filter { it.isPaid }[1]
        var reader = openReader(first.id, book)
        val offer = store.readerExtras.seed.retain!!
        val pack = store.catalog.topUp.product(offer.product)!!
        val asked = store.readerExtras.retainAsked[user().id] ?: 0
        // The offer was last shown yesterday.
        RepositoryProvider.getHomeRepository().coreStore.apply {
            cacheStore.putLong("last_retain_time_$userId", System.currentTimeMillis() - 86_400_000L)
        }
        repeat(2) { time ->
            tapOn(reader, panel(reader).getCoinsRect)
            waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") != null }
            if (time == 0) waitFor("the retain offer") { store.readerExtras.retainAsked[user().id] == asked + 1 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog(reader, "PaymentDialogFragment")!!.dismiss()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val retain = dialog(reader, "retainDialog")
            if (time == 0) {
                assertTrue(retain is RetainDialog)
                // The offer's title and text, its pack at its offer price, and its two buttons.
                val shown = texts(retain!!).map { it.text.toString() }
                assertTrue(shown.containsAll(listOf(offer.title, offer.content, pack.title, "\$2.99", "Buy now", "Give up")))
                GooglePaymentClient.storePrices[pack.id] = "US$ 4.99"
                AppStart.tap(texts(retain).first { it.text == "Buy now" })
                // Buy opens the payment sheet on the offer's pack, whose button orders it.
                waitFor("the offer's payment sheet") { dialog(reader, "PaymentDialogFragment")?.let { sheet -> texts(sheet).any { it.text.startsWith("Confirm and pay") } } == true }
                assertNull(dialog(reader, "retainDialog"))
                AppStart.tap(texts(dialog(reader, "PaymentDialogFragment")!!).first { it.text.startsWith("Confirm and pay") })
                // Paid and consumed: an order left half done would be completed by the next purchase.
                waitFor("the offer's order, paid") { user().wallet.paid.any { it.product.id == pack.id && it.time >= started } && GooglePaymentClient.held.isEmpty() }
                // It redeems the offer (its type, 1) as a retain order, not as a discount coupon.
                val sent = user().wallet.paid.last { it.product.id == pack.id }.sent
                assertEquals(listOf("0", "1"), listOf(sent["opc_id"], sent["to_stay_recharge_id"]))
                dialog(reader, "PaymentDialogFragment")?.dismiss()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                // The coins bought would unlock the chapter: later the same day, a reader with none.
                reader = openReader(first.id, book)
            } else {
                // The same day: the offer is neither asked for again nor shown.
                assertNull(retain)
                assertEquals(asked + 1, store.readerExtras.retainAsked[user().id])
            }
        }
        assertFalse(user().owns(first.id))
    }
}

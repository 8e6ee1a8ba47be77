package app.framework.common.ui.reader

import android.os.Looper
import android.view.View
import android.widget.TextView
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


    /** The reader opened by the route the app sends, at [chapter] of [book]. */
    private fun openReader(chapter: Int, book: backend.SeedBook = this.book): ReaderFragment {
        val discover = AppStart.launch().activity
        // The guest is shared with other tests, which may have bought chapters of this book.
        user().orders.removeAll { it.bookId == book.id }
        DeepLinkRouter().openUrl(discover, "moonovel://x/novel/read/${book.id}/$chapter")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(discover).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("WelvaNoFragment") as ReaderFragment
        waitFor("chapter $chapter") { fragment.mBinding.readerPageView.currentChapter?.index == chapter }
        AppStart.settle(activity)
        return fragment
    }

    private fun shown(reader: ReaderFragment) = reader.mBinding.readerPageView.currentChapter!!

    /** The unlock panel's "unlock this chapter", as its tap hands it to the reader. */
    private fun tapUnlock(reader: ReaderFragment) = reader.mBinding.readerPageView.unlockChapterListener!!.onBuyChapter(0)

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
    fun aLockedChapterIsUnlockedWithTheUsersCoinsAndAutoUnlockBuysTheNextAsItOpens() {
        val reader = openReader(first.id)
        // Not bought: only the chapter's opening shows.
        assertEquals(first.text.first(), shown(reader).content)
        user().coins = 100

        tapUnlock(reader)
        waitFor("the whole chapter") { shown(reader).content == first.content }
        // Vouchers that a screen's start claims for the shared guest may land at any time: the
        // order, not the balance, says what the unlock took.
        assertEquals(first.price, user().orders.single { it.chapterId == first.id }.price)

        // The next paid chapter opens locked: neither preloading nor opening it buys it.
        reader.mBinding.readerCatalogList.performItemClick(null, book.chapters.indexOf(second), 0)
        waitFor("the next chapter") { shown(reader).title == second.title }
        assertEquals(second.text.first(), shown(reader).content)
        assertFalse(user().owns(second.id))

        // Switching auto-unlock on buys it (and the paid chapters that follow as they open).
        reader.mBinding.readerPageView.unlockChapterListener!!.onAutoBuyToggled(0, true)
        waitFor("the next chapter, bought") { shown(reader).content == second.content }
        assertTrue(user().owns(second.id))
    }

    @Test
    fun theBulkUnlockOpensTheBooksUnlockListAtTheLockedChapterWhereOneBatchBuysFromIt() {
        val reader = openReader(first.id)
        reader.mBinding.readerPageView.unlockChapterListener!!.onUnlockRequest(0)
        val intent = shadowOf(reader.requireActivity()).nextStartedActivity
        assertEquals(first.id, intent.getIntExtra("begin_chapter_id", 0))
        val screen = AppStart.start(intent)
        val unlock = screen.getString(R.string.chapter_download_unlock)
        AppStart.await(screen) { it.texts.contains(unlock) }

        user().coins = book.chapters.sumOf { it.price }
        screen.findViewById<View>(R.id.chapter_download_unlock).performClick()
        waitFor("the batch") { user().owns(first.id) }
        assertTrue(user().orders.filter { it.bookId == book.id }.all { it.batch > 0 })
    }

    @Test
    fun aBalanceShortByOneCoinOpensThePaymentSheetAndUnlocksNothing() {
        val first = other.chapters.first { it.isPaid }
        val reader = openReader(first.id, other)
        user().giftCoins = 0
        user().coins = first.price - 1

        tapUnlock(reader)
        waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") is PaymentDialogFragment }
        assertFalse(user().owns(first.id))
        assertEquals(first.price - 1, user().balance)
        assertEquals(first.text.first(), shown(reader).content)
    }

    @Test
    fun thePaymentSheetBuysCoinsInTheReaderWhichThenUnlockTheChapter() {
        val first = other.chapters.filter { it.isPaid }[1]
        val reader = openReader(first.id, other)
        user().giftCoins = 0
        user().coins = 0
        tapUnlock(reader)
        waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") != null }
        val sheet = dialog(reader, "PaymentDialogFragment")!!
        val pack = store.catalog.topUp.products[0]
        GooglePaymentClient.storePrices[pack.id] = "US$ 0.99"
        waitFor("the coin packs") { texts(sheet).any { it.text == pack.title } }

        // The first pack is chosen; the sheet's button buys it.
        texts(sheet).first { it.text.startsWith("Confirm and pay") }.performClick()
        waitFor("the coins") { user().balance == pack.coins && GooglePaymentClient.held.isEmpty() }
        assertEquals(pack.id, user().wallet.paid.last().product.id)

        tapUnlock(reader)
        waitFor("the whole chapter") { shown(reader).content == first.content }
        assertEquals(pack.coins - first.price, user().balance)
    }

    @Test
    fun closingTheSheetUnpaidShowsTheRetainOfferAtMostOnceADay() {
        val book = store.catalog.book(101)!!
        val first = book.chapters.filter { it.isPaid }[1]
        val reader = openReader(first.id, book)
        user().giftCoins = 0
        user().coins = 0
        val offer = store.readerExtras.seed.retain!!
        val asked = store.readerExtras.retainAsked[user().id] ?: 0
        // The offer was last shown yesterday.
        RepositoryProvider.getHomeRepository().coreStore.apply {
            cacheStore.putLong("last_retain_time_$userId", System.currentTimeMillis() - 86_400_000L)
        }
        repeat(2) { time ->
            tapUnlock(reader)
            waitFor("the payment sheet") { dialog(reader, "PaymentDialogFragment") != null }
            if (time == 0) waitFor("the retain offer") { store.readerExtras.retainAsked[user().id] == asked + 1 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog(reader, "PaymentDialogFragment")!!.dismiss()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val retain = dialog(reader, "retainDialog")
            if (time == 0) {
                assertTrue(retain is RetainDialog)
                // The offer's pack at its offer price.
                assertTrue(texts(retain!!).map { it.text.toString() }.containsAll(listOf("500 Coins", "\$2.99")))
                retain.dismiss()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            } else {
                // The same day: the offer is neither asked for again nor shown.
                assertNull(retain)
                assertEquals(asked + 1, store.readerExtras.retainAsked[user().id])
            }
        }
        assertFalse(user().owns(first.id))
    }
}

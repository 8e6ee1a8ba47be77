/*
 * Drives the whole app under StartRunner to check how coins and vouchers are bought, restored and
 * shown, using the backend's in-process store as the other side of every request. Each test
 * launches the app with AppStart and acts through tabs, taps or deep links. It then reads the
 * guest's wallet in the store to check what was credited. GooglePaymentClient's storePrices and
 * held collections hold the payment store's prices and its unconsumed purchases. The guest user is
 * shared across tests, so tests take balances before acting and compare against those.
 */
package app.framework.common.ui.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.main.MainFragment
import app.payment.PurchaseInfo
import backend.PayOrder
import backend.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import group.deny.platform_google.payment.GooglePaymentClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class PaymentJobsTest {
    /**
     * The same store the app's requests act on, so tests read users, the catalog and wallets from
     * it directly.
     */
    private val store = StartRunner.backend.store
    private val topUp = store.catalog.topUp

    /** The guest that the app signed in. */
    private fun user(): User = store.user(RepositoryProvider.getUserId())!!

    /**
     * The index is a position in the first BottomNavigationView's menu. These tests use 4 for the
     * tab showing mine_welcome and 3 for the tab listing the top-up packs.
     */
    private fun tab(activity: Activity, index: Int) {
        val nav = AppStart.views(activity.window.decorView).filterIsInstance<BottomNavigationView>().first()
        nav.selectedItemId = nav.menu.getItem(index).itemId
    }

    /**
     * Picks the first shown TextView with exactly this text and climbs to its nearest clickable
     * ancestor, because the row often takes the click rather than the label. It throws if no such
     * text is shown, or if a parent before a clickable one is not a View.
     */
    private fun click(activity: Activity, text: String) {
        var view: View = AppStart.views(activity.window.decorView).first { it is TextView && it.isShown && it.text == text }
        while (!view.isClickable) view = view.parent as View
        AppStart.tap(view)
    }

    /**
     * Both collections outlive a test, so a price or held purchase left behind would change how
     * the next test's purchase ends.
     */
    @After
    fun storeStopsSelling() {
        GooglePaymentClient.storePrices.clear()
        GooglePaymentClient.held.clear()
    }

    @Test
    fun minesTopUpOpensTheTopUpTabWhereAPaidPackCreditsItsCoinsAndBonus() {
        val home = AppStart.launch().activity
        tab(home, 4)
        AppStart.await(home) { it.texts.contains(home.getString(R.string.mine_welcome)) }
        AppStart.tap(home.findViewById(R.id.clickTopUp))
        val pack = topUp.products[1]
        // The price is set before the screen is followed, because the test expects the screen to
        // show it.
        GooglePaymentClient.storePrices[pack.id] = "US$ 4.99"
        val screen = AppStart.follow(home, pack.title, "Up to 20% bonus", "US$ 4.99")
        assertEquals("Top up", screen.tab)
        // The balance is read only after the screen is up, so any later change comes from the
        // tapped pack alone.
        val before = user().balance

        click(screen.activity, pack.title)
        // An empty held list means the store's purchase was consumed, not just that coins arrived.
        AppStart.await(screen.activity) { user().balance > before && GooglePaymentClient.held.isEmpty() }

        // For example, a balance of 100 and a pack of 500 coins plus a 100 bonus must give exactly
        // 700.
        assertEquals(before + pack.coins + pack.bonus, user().balance)
        assertEquals(pack.id, user().wallet.paid.last().product.id)
    }

    @Test
    fun theTabBarsBonusIsAskedForOnceTheGuestIsSignedIn() {
        val home = AppStart.launch().activity as FragmentActivity
        val main = home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // The bar's figure must be the largest upPercent of all packs; with packs at 0, 10 and 20
        // it must read 20.
        AppStart.await(home) { main.getUpToValue() == topUp.products.maxOf { it.upPercent } }
    }

    @Test
    fun anUnpaidPurchaseCreditsNothingAndSaysWhy() {
        val home = AppStart.launch().activity
        tab(home, 3)
        // No price for this pack is put in storePrices, and the test expects the purchase to end
        // with the billing_unavailable toast.
        AppStart.await(home) { it.texts.contains(topUp.products[0].title) }
        val coins = user().balance
        val orders = user().wallet.orders.size

        click(home, topUp.products[0].title)
        AppStart.await(home) { ShadowToast.getTextOfLatestToast() == "billing_unavailable" }

        // The order is still created, but without a token and without any coins.
        assertEquals(orders + 1, user().wallet.orders.size)
        assertEquals(null, user().wallet.orders.last().token)
        assertEquals(coins, user().balance)
    }

    @Test
    fun oneTapOnMinesWeekCardBuysItAndTheCardIsClaimedOnceADay() {
        val home = AppStart.launch().activity
        // The guest is shared with other tests: it starts with no week card.
        user().wallet.run { weekCardEnd = null; weekCardClaimed = null }
        tab(home, 4)
        AppStart.await(home) { it.texts.contains(home.getString(R.string.mine_welcome)) }
        // Fails here if the catalog has no week card.
        val card = topUp.weekCard!!
        GooglePaymentClient.storePrices[card.id] = "US$ 1.99"
        val vouchers = user().giftCoins

        // The header's tap opens the card's dialog once the Me tab has the user's card status ("unopen").
        val cache = RepositoryProvider.getUserRepository().dataSource.let { { it.cacheStore.getString("user_week_receive:${it.userId}", "") } }
        AppStart.waitFor("the week card's status") { cache() == "unopen" }
        AppStart.tap(home.findViewById(R.id.account_center_week_card))
        // One channel (Google Play): the dialog buys its card at once, the backend verifies the
        // purchase (charge.google) and the store's purchase is consumed.
        AppStart.waitFor("the week card bought") { user().wallet.weekCardEnd != null && GooglePaymentClient.held.isEmpty() }
        assertEquals(card.id, user().wallet.paid.last().product.id)
        // Buying the card credits its bonus vouchers at once; the daily share comes only with a
        // claim.
        assertEquals(vouchers + card.bonus, user().giftCoins)

        // The next screen that starts claims the day's vouchers, once. The device keeps the day of
        // its last claim, and other tests' screens may have claimed already on this device.
        RepositoryProvider.getReaderRepository().dataSource.let { it.cacheStore.putLong("last_got_vip_rewards_time:${it.userId}", 0L) }
        AppStart.start(Intent(home, app.framework.common.ui.wallet.WalletActivity::class.java))
        // The claim day is compared as the current UTC date.
        AppStart.await(home) { user().wallet.weekCardClaimed == LocalDate.now(ZoneOffset.UTC) }
        // For example, 0 vouchers, a 50 bonus and a daily 10 must give 60.
        assertEquals(vouchers + card.bonus + card.daily, user().giftCoins)
    }

    @Test
    fun anUnfinishedPurchaseIsChargedAndFinishedWhenTheMainScreenStarts() {
        val home = AppStart.launch().activity
        val pack = topUp.products[2]
        // An order whose purchase the store took but the app never sent.
        RepositoryProvider.getHomeRepository().createOrder(pack.id, "googleplay", 1, "", "", "", null, null).blockingGet()
        GooglePaymentClient.held += PurchaseInfo(pack.id, "unsent-token", "", false)
        val before = user().balance

        // Starting the main activity again starts the restore that sends held purchases.
        AppStart.start(Intent(ApplicationProvider.getApplicationContext(), home.javaClass))
        AppStart.await(home) { GooglePaymentClient.held.isEmpty() }

        assertEquals(before + pack.coins + pack.bonus, user().balance)
        // The credited purchase carries the held token, which shows the restore sent it rather
        // than some other purchase.
        assertEquals("unsent-token", user().wallet.paid.last().token)
    }

    @Test
    fun aPurchaseTheBackendRefusesDoesNotStopTheOthersRestore() {
        val home = AppStart.launch().activity
        val pack = topUp.products[1]
        // Two purchases the store took and the app never sent: one of a product the backend has no
        // order of (it refuses it), then one whose order the backend holds.
        user().wallet.orders += PayOrder("${user().id}-${user().wallet.orders.size + 1}", pack, "googleplay")
        val refused = PurchaseInfo("withdrawn_pack", "refused-token", "", false)
        // The refused purchase comes first, so the held one is only finished if a refusal does not
        // end the restore.
        GooglePaymentClient.held += listOf(refused, PurchaseInfo(pack.id, "held-token", "", false))
        val before = user().balance

        AppStart.start(Intent(ApplicationProvider.getApplicationContext(), home.javaClass))
        // The refused purchase stays held and unconsumed, while the other is consumed.
        AppStart.await(home) { GooglePaymentClient.held == listOf(refused) }

        assertEquals(before + pack.coins + pack.bonus, user().balance)
        assertEquals("held-token", user().wallet.paid.last().token)
    }

    @Test
    fun minesRecordsShowTopUpsVouchersAndUnlockedBooksWithTheirChapters() {
        val home = AppStart.launch().activity
        val book = store.catalog.books.first { b -> b.chapters.any { it.isPaid } }
        val chapter = book.chapters.first { it.isPaid }
        // The guest is shared, so the chapter may already be owned; only a fresh buy is asserted
        // to succeed.
        if (!user().owns(chapter.id)) assertTrue(user().buy(book.id, chapter.id, chapter.price))
        val repository = RepositoryProvider.getHomeRepository()
        val pack = topUp.products[1]
        val order = repository.createOrder(pack.id, "googleplay", 1, "", "", "", null, null).blockingGet()
        // The token embeds the order id, so each run's purchase token differs.
        repository.completeGooglePlay(home.packageName, pack.id, "record-token-${order.orderId}", order.orderId, null).blockingGet()
        tab(home, 4)
        AppStart.await(home) { it.texts.contains(home.getString(R.string.mine_welcome)) }

        AppStart.tap(home.findViewById(R.id.clickUnlocked))
        val unlocked = AppStart.follow(home, book.name).activity
        AppStart.tap(unlocked.findViewById(R.id.item_subscribe_record_detail))
        AppStart.follow(unlocked, chapter.title)

        AppStart.tap(home.findViewById(R.id.clickCoin))
        // The coin history shows the price as "US$4.99", without the space used in storePrices.
        val history = AppStart.follow(home, pack.title, "US$4.99").activity
        // The history's Back mark closes it.
        AppStart.leaveByBackMark(history)
        AppStart.tap(home.findViewById(R.id.clickVoucher))
        // The pack's bonus, the newest voucher grant, is a plain row: its amount, what is left and its expiry day.
        val bonus = user().wallet.vouchers.last()
        // endTime is in seconds, so it is multiplied by 1000 for Date and formatted in the
        // device's default zone and locale.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(bonus.endTime * 1000))
        val vouchers = AppStart.follow(home, "Vouchers", "${pack.bonus} vouchers", "${pack.bonus} left", day).activity
        // The voucher screen must not show the premium card button.
        assertTrue(AppStart.views(vouchers.window.decorView).none { it.id == R.id.premium_card_button && it.isShown })
    }

    @Test
    fun theMemberPaymentRouteOpensTheWalletWhichShowsTheVouchersAsMineDoes() {
        val home = AppStart.launch().activity
        // A pack's bonus vouchers, bought as the Top up page buys them.
        val repository = RepositoryProvider.getHomeRepository()
        val pack = topUp.products.first { it.bonus > 1 }
        val order = repository.createOrder(pack.id, "googleplay", 1, "", "", "", null, null).blockingGet()
        repository.completeGooglePlay(home.packageName, pack.id, "wallet-token-${order.orderId}", order.orderId, null).blockingGet()
        // Each balance shows its count over its name: the vouchers under Vouchers, on the Me tab and in the wallet.
        val vouchers = user().giftCoins.toString() to "Vouchers"
        tab(home, 4)
        AppStart.await(home) { vouchers in it.texts.zipWithNext() }
        // Under Robolectric the route records the started intent instead of opening it, and
        // nextStartedActivity takes that intent.
        navigation.DeepLinkRouter().openUrl(home, "moonovel://x/member/payment")
        val sent = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        assertEquals(app.framework.common.ui.wallet.WalletActivity::class.java.name, home.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        // The wallet opened from that same intent must show the same adjacent pair as the Me tab.
        AppStart.await(AppStart.start(sent)) { vouchers in it.texts.zipWithNext() }
    }

    @Test
    fun aBatchUnlockListsItsChaptersInItsLog() {
        val home = AppStart.launch().activity
        // Coins for the unlock, bought as the Top up page buys them.
        val repository = RepositoryProvider.getHomeRepository()
        // Coins are bought first, so the unlock below can be paid for.
        val order = repository.createOrder(topUp.products[0].id, "googleplay", 1, "", "", "", null, null).blockingGet()
        repository.completeGooglePlay(home.packageName, topUp.products[0].id, "batch-token-${order.orderId}", order.orderId, null).blockingGet()
        // Fails if the guest already owns every paid chapter in the catalog.
        val book = store.catalog.books.first { b -> b.chapters.any { it.isPaid && !user().owns(it.id) } }
        val first = book.chapters.first { it.isPaid && !user().owns(it.id) }
        // The download screen's unlock of the chapters from there on (chapter.batch3).
        RepositoryProvider.getBookRepository().subscribeChapters(book.id, book.chapters.size, first.id).blockingAwait()
        // The chapters of the unlock are those whose orders share the batch of the newest order.
        val bought = user().orders.filter { it.batch == user().orders.last().batch }.map { it.chapterId }

        tab(home, 4)
        AppStart.await(home) { it.texts.contains(home.getString(R.string.mine_welcome)) }
        AppStart.tap(home.findViewById(R.id.clickUnlocked))
        val unlocked = AppStart.follow(home, book.name).activity
        AppStart.tap(unlocked.findViewById(R.id.item_subscribe_record_detail))
        val chapters = AppStart.follow(unlocked, first.title).activity
        AppStart.tap(chapters.findViewById(R.id.item_chapter_record_detail))
        // The main looper is run so the detail dialog fragment is attached before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // single() fails unless exactly one fragment and one dialog fragment are present.
        val detail = (chapters as FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        AppStart.tap((detail.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Each chapter of the batch must appear as "Chapter " followed by its id.
        AppStart.follow(chapters, *bought.map { "Chapter $it" }.toTypedArray())
    }
}

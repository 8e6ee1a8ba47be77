/*
 * Drives the whole app under a Robolectric runner against a seeded backend store and checks where
 * links lead: routes of the app's own scheme, web and browser links, a deferred install link, a
 * notification's link, the update offer and dialogs configured per page. Each test starts from
 * main(), which waits for a signed-in guest, then reads what was started from the activity's
 * shadow. The offering helpers change shared backend state only for the length of a block and undo
 * it in a finally, so one test's release or dialogs never reach another test. store.links is read
 * and changed under its own lock.
 */
package app.framework.common.links

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.AreaClickView
import app.framework.common.view.actiondialog.DialogSixItem
import backend.SeedBook
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.framework.common.ConversionDataListener
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.main.MainActivity
import backend.SeedDialog
import backend.SeedRelease
import backend.links
import backend.now
import com.google.firebase.messaging.FirebaseMessaging
import com.elritix.data.updateBookFavorites
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.PreferenceHolder

/**
 * Every test gets the same screen size, so laid-out views have real sizes; actionDialog's width
 * check and tap's fractions depend on that.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LinkJobsTest {
    /**
     * A getter, not a stored value: each use reads the runner's current backend store.
     */
    private val store get() = StartRunner.backend.store
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the app and waits until the guest is signed in. */
    private fun main(): Activity = AppStart.launch().activity.also { activity ->
        AppStart.await(activity) { RepositoryProvider.getUserId() > 0 }
    }

    /** Opens [url] from [from] as the app's links do, and answers what it sent. */
    private fun open(from: Activity, url: String): Intent? {
        // The router only sends the intent; nothing is launched under Robolectric, so the intent
        // waits on the activity's shadow.
        DeepLinkRouter().openUrl(from, url)
        // Pops the next queued intent, or null when nothing was started; because it consumes, each
        // later check sees only newer intents.
        return shadowOf(from).nextStartedActivity
    }

    /** The activity that [intent] resolves to in the manifest. */
    private fun screenOf(intent: Intent?): String? =
        intent?.let { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name }

    @Test
    fun eachRouteReachesItsScreenWebLinksTheWebPageAndOtherLinksTheBrowser() {
        // Waiting for a user id above zero matters: the pay log route opens only for a signed-in
        // user, as the second test shows.
        val main = main()
        val book = store.catalog.books.first()
        // Keys are paths, values class names below app.framework.common.ui; the last entry shows
        // an unknown path falling back to the main screen.
        val screens = mapOf(
            "/novel/detail/${book.id}" to "bookdetail.BookDetailActivity",
            "/novel/read/${book.id}/${book.chapters[1].id}" to "reader.ReaderActivity",
            "/ranking/${store.catalog.rankings.first().key}" to "ranking.more.RankingMoreActivity",
            "/more/${store.catalog.storeSections.first().id}" to "home.more.HomeMoreActivity",
            "/channel/${store.catalog.channels.first().id}" to "home.channel.ChannelRecommendActivity",
            "/discount/zone/${store.catalog.discountZones.first().id}" to "home.discount.DiscountActivity",
            "/genre/${store.catalog.genres.first().id}" to "genre.more.GenreMoreActivity",
            "/search" to "search.SearchActivity",
            "/tagbooks" to "home.tag.TagBookListActivity",
            "/notification/system" to "message.NotificationActivity",
            "/log/pay" to "payment.log.PaymentLogActivity",
            "/no/such/page" to "main.MainActivity"
        )
        for ((path, screen) in screens) {
            // The path is the assertion message, so a failure names the route that went wrong.
            assertEquals(path, "app.framework.common.ui.$screen", screenOf(open(main, "moonovel://app$path")))
        }
        // The reader is brought to the front rather than stacked.
        val read = open(main, "moonovel://app/novel/read/${book.id}")!!
        // A reader link without a chapter id. Infix and binds tighter than !=, so the flag bit is
        // masked first and then compared with zero.
        assertTrue(read.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        // A screen still to come in: the navigation intent that the router sends for it.
        val settings = open(main, "moonovel://app/settings")!!
        // A route with no screen of its own goes out as an action intent rather than to a class.
        assertEquals("elritix.intent.action.NAVIGATION", settings.action)
        // Only the part before the query is compared, so any parameters the router adds do not
        // matter.
        assertEquals("novelreader://navigator/settings", settings.data.toString().substringBefore('?'))
        // Setting the package keeps the intent inside the app itself.
        assertEquals(app.packageName, settings.`package`)

        val web = open(main, "https://h5/activity/summer.html")!!
        // A link on the h5 host opens the app's web page, which gets the rewritten page address as
        // its url parameter.
        assertEquals("https://web.reader.example/v1/activity/summer.html", web.data!!.getQueryParameter("url")!!.substringBefore('?'))
        // Any other https host is neither the web page nor a route.
        val browser = open(main, "https://www.example.org/news")!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // ACTION_VIEW with the browsable category is how a browser is asked to show a link.
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals("www.example.org", browser.data!!.host)

        // Called directly rather than through open(), so the started intent stays queued for
        // AppStart.follow, which is given the book's name.
        DeepLinkRouter().openUrl(main, "moonovel://app/novel/detail/${book.id}")
        AppStart.follow(main, book.name)
    }

    @Test
    fun aLinkOfAnUnknownSchemeIsIgnoredAndLoginOnlyRoutesWaitForASignedInUser() {
        // Each test launches its own main screen and guest.
        val main = main()
        // Mine's top-up link: neither a web link nor the app's scheme, so nothing opens.
        assertTrue(DeepLinkRouter().openUrl(main, "exampleapp://navigator/pay?lang=en-us"))
        // openUrl answered true, yet nothing started: true here means the link was taken, not that
        // a screen opened.
        assertNull(shadowOf(main).nextStartedActivity)
        // While signed in, the login-only route resolves to the payment log.
        assertEquals("app.framework.common.ui.payment.log.PaymentLogActivity", screenOf(open(main, "moonovel://app/log/pay")))

        // Signed out, as an expired session leaves the app: the login-only route is refused (its
        // callers open the login instead), the others still open.
        io.reactivex.Completable.fromAction { RepositoryProvider.store.logout() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // blockingAwait held the test until logout finished, so this refusal is checked against
        // the signed-out state; false is returned and nothing is started.
        assertFalse(DeepLinkRouter().openUrl(main, "moonovel://app/log/pay"))
        assertNull(shadowOf(main).nextStartedActivity)
        // A route that needs no login still opens after logout.
        assertEquals("app.framework.common.ui.search.SearchActivity", screenOf(open(main, "moonovel://app/search")))
    }

    @Test
    fun aDeferredLinkIsReportedAndOpensItsBookWhichGoesOnTheShelf() {
        val main = main()
        // Read before the link arrives, so the later checks match reports filed for this same
        // user.
        val userId = RepositoryProvider.getUserId()
        val book = store.catalog.books[1]
        // The attribution SDK hands the app the install's deferred OneLink (URL-encoded).
        val link = "moonovel://app/novel/read/${book.id}?ndl_pid=spring_ads&ndl_campaign=c7"
        // The conversion map carries the link URL-encoded, as the code's comment says the SDK
        // hands it over, plus flags marking a non-organic first launch.
        ConversionDataListener(app as MatrixApplication).onConversionDataSuccess(
            mutableMapOf("af_ddl" to Uri.encode(link), "is_first_launch" to "true", "af_status" to "Non-organic", "media_source" to "spring_ads")
        )
        // peekNextStartedActivity looks without consuming; the next line then takes the same
        // intent off the queue and starts it.
        AppStart.await(main) { shadowOf(main).peekNextStartedActivity() != null }
        val reader = AppStart.start(shadowOf(main).nextStartedActivity)
        // Opening the book from the link must put it on the user's shelf on the backend.
        AppStart.await(reader) { store.user(userId)!!.shelf.containsKey(book.id) }
        AppStart.await(reader) {
            // Both lists are read under the store.links lock that the other helpers use; the
            // report must carry both query parameters of the link, and an app-id record must exist
            // for the user.
            synchronized(store.links) {
                store.links.adConverts.any { (id, report) -> id == userId && report["ndl_pid"] == "spring_ads" && report["ndl_campaign"] == "c7" } &&
                    store.links.appIds.any { it.userId == userId }
            }
        }
    }

    @Test
    fun withoutAPushTokenNothingRegistersTheTopicsFollowTheLanguageAndANotificationOpensItsLink() {
        val main = main()
        val book = store.catalog.books[2]
        // No push token kept on the device and, next line, none registered on the backend for this
        // user.
        assertTrue(PreferenceHolder.mPreferences.getString("fcm_token", "").isNullOrEmpty())
        assertNull(store.links.pushIds[RepositoryProvider.getUserId()])
        // Topic subscription still happens; the user_en topic follows the English locale.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("user_en"))

        // A notification opens the app through its launcher entry, with its link as an extra.
        val notification = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("deeplink", "moonovel://app/novel/detail/${book.id}")
        // The launcher intent opens the splash first; the screen it starts next must be the main
        // screen, which then follows the link.
        val splash = AppStart.start(notification)
        val home = AppStart.start(shadowOf(splash).nextStartedActivity)
        assertEquals(MainActivity::class.java, home.javaClass)
        AppStart.follow(home, book.name)

        // On a first launch (the agreement not yet agreed to) the link waits for Agree, then opens.
        RepositoryProvider.store.cacheStore.putBoolean("privacy_agreed", false)
        // The same notification again, now with the agreement flag cleared, so the link must wait
        // until Agree is tapped.
        val first = AppStart.start(notification)
        // isShown == true is false for both a missing button and a hidden one.
        AppStart.await(first) { first.findViewById<View>(R.id.agree_button)?.isShown == true }
        AppStart.tap(first.findViewById(R.id.agree_button))
        AppStart.follow(AppStart.start(shadowOf(first).nextStartedActivity), book.name)
    }

    /** Offers [release] while [block] runs. */
    private fun offering(release: SeedRelease, block: () -> Unit) {
        // The previous release is kept so the finally can put it back even if block throws.
        val before = store.links.release
        store.links.release = release
        try {
            block()
        } finally {
            store.links.release = before
        }
    }

    private fun updateDialog(main: Activity): AppUpdateDialog {
        // A local function so each call queries the fragment manager anew instead of keeping a
        // stale result.
        fun found() = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().firstOrNull()
        // Waits for the dialog fragment's view, not just the fragment, because the tests read
        // views inside it.
        AppStart.await(main) { found()?.view != null }
        return found()!!
    }

    @Test
    fun aNewerReleaseIsOfferedOnceADayAndLaterCloseTheOffer() = offering(SeedRelease("1.1.0", "1.0.0", "New night theme")) {
        val main = main()
        val dialog = updateDialog(main)
        // Cancelable marks the offer that can be put off, unlike the one in the next test.
        assertTrue(dialog.isCancelable)
        val texts = AppStart.views(dialog.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf(main.getString(R.string.discover_new_version), main.getString(R.string.version_dia_negative))))
        // The time of the check is stored on showing the offer, so its value is above zero here.
        assertTrue(PreferenceHolder.mPreferences2.getLong("version_check_time", 0L) > 0)
        AppStart.tap(dialog.requireView().findViewById<View>(R.id.negative_button))
        AppStart.await(main) { !dialog.isAdded }
        // Putting off the offer closes the dialog and keeps the app running.
        assertFalse(main.isFinishing)
    }

    @Test
    fun aReleaseBelowTheMinimumMustBeTakenAndExitClosesTheApp() = offering(SeedRelease("1.2.0", "1.1.0", "Required")) {
        val main = main()
        val dialog = updateDialog(main)
        // Not cancelable: back or an outside touch cannot get past this offer.
        assertFalse(dialog.isCancelable)
        assertEquals(main.getString(R.string.version_dia_negative_forced), dialog.requireView().findViewById<TextView>(R.id.negative_button).text.toString())
        AppStart.tap(dialog.requireView().findViewById<View>(R.id.negative_button))
        // Here the negative button is the exit, which finishes the main screen.
        assertTrue(main.isFinishing)
    }

    /** Offers [dialogs] (action -> dialog) on [page] while [block] runs, and on no other test's screen. */
    private fun offeringDialogs(page: String, dialogs: Map<String, SeedDialog>, block: () -> Unit) {
        // Offered under the store.links lock; the finally below withdraws the page's dialogs the
        // same way, even if block fails.
        synchronized(store.links) { store.links.offerDialogs(page, dialogs) }
        try {
            block()
        } finally {
            synchronized(store.links) { store.links.withdrawDialogs(page) }
        }
    }

    /** The user-action dialog showing [title], once it shows. */
    private fun actionDialog(main: Activity, title: String): android.app.Dialog {
        fun found() = ShadowDialog.getShownDialogs().firstOrNull {
            // The title must match and have a width above zero, so only a dialog that has been
            // laid out counts.
            it.isShowing && it.findViewById<TextView>(R.id.user_action_title)?.let { shown -> shown.text.toString() == title && shown.width > 0 } == true
        }
        AppStart.await(main) { found() != null }
        return found()!!
    }

    @Test
    fun theDiscoverPagesEnterDialogShowsItsButtonOpensItsLinkAndBackThenShowsTheExitDialog() {
        // For a new id, 700_000 plus nanoTime's last five digits: a reading ending in 12345 gives
        // 712345.
        val book = store.catalog.books[3]
        // Its own id: the app keeps when each dialog was shown.
        val id = 700_000 + (System.nanoTime() % 100_000).toInt()
        // The window opened a minute ago and closes in an hour, so the dialog is live during the
        // test.
        val dialog = SeedDialog(id = id, title = "Spring reading week", subtitle = "A free chapter a day",
            buttonText = "Read now", url = "moonovel://app/novel/detail/${book.id}", startTime = now() - 60,
            endTime = now() + 3600, displayStrategy = 1, displayType = 1)
        val exit = SeedDialog(id = id + 1, title = "Leaving already?", subtitle = "", buttonText = "Stay",
            url = "moonovel://app/search", startTime = now() - 60, endTime = now() + 3600, displayStrategy = 1, displayType = 2)
        // enter and exit are the page's two triggers; the enter dialog shows on arrival, the exit
        // one on back.
        offeringDialogs("store", mapOf("enter" to dialog, "exit" to exit)) {
            val main = main()
            val shown = actionDialog(main, dialog.title)
            assertEquals("Read now", shown.findViewById<TextView>(R.id.dialog_action_check).text.toString())
            // Settled first so the tap lands on a laid-out button.
            AppStart.settle(main)
            AppStart.tap(shown.findViewById<View>(R.id.dialog_action_check))
            AppStart.follow(main, book.name)
            // Following the link also closes the dialog.
            assertFalse(shown.isShowing)

            // Back on the tab, afterwards: its exit dialog shows.
            main.onBackPressed()
            // The exit dialog of the same page now shows on back.
            actionDialog(main, exit.title)
        }
    }

    @Test
    fun backOnATabShowsItsExitDialogFirstAndItsCloseGoesOnToTheAppsExitQuestion() {
        val id = 800_000 + (System.nanoTime() % 100_000).toInt()
        val dialog = SeedDialog(id = id, title = "Before you go", subtitle = "Three free chapters tonight",
            buttonText = "Stay", url = "moonovel://app/search", startTime = now() - 60, endTime = now() + 3600,
            displayStrategy = 1, displayType = 2)
        offeringDialogs("store", mapOf("exit" to dialog)) {
            val main = main() as MainActivity
            // Back is pressed only after the app's config for the store page holds the exit
            // dialog; earlier, back would find nothing to show.
            AppStart.await(main) { (app as MatrixApplication).dialogConfig?.pageConfigs?.get("store")?.dialogs?.containsKey("exit") == true }
            AppStart.settle(main)
            main.onBackPressed()
            val shown = actionDialog(main, dialog.title)
            // The tab's exit dialog comes before leaving, so the screen is still alive.
            assertFalse(main.isFinishing)
            AppStart.tap(shown.findViewById<View>(R.id.dialog_action_cancel))
            // Closing the tab's dialog leads on to the app's own exit question, found by its
            // fragment tag.
            AppStart.await(main) { main.supportFragmentManager.findFragmentByTag("ExitDialog") != null }
            assertFalse(shown.isShowing)
        }
    }

    /** The shown dialog that [matches], once it shows. */
    private fun shownDialog(activity: Activity, matches: (android.app.Dialog) -> Boolean): android.app.Dialog {
        // The same wait-then-find shape as actionDialog, with the match given by the caller.
        fun found() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && matches(it) }
        AppStart.await(activity) { found() != null }
        return found()!!
    }

    /** A tap at ([x], [y]), fractions of [view]'s size, as a finger makes it. */
    private fun tap(view: View, x: Float, y: Float) {
        // Both events share one down time; the up comes 50 ms later, a short tap rather than a
        // long press.
        val down = SystemClock.uptimeMillis()
        // Fractions become pixels: on a view 720 px wide, x = 0.5 gives 360.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.width * x, view.height * y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, view.width * x, view.height * y, 0))
    }

    /** Whether [from] started the search screen, the reader's dialogs' link. */
    private fun searchOpened(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivity }.any { screenOf(it) == "app.framework.common.ui.search.SearchActivity" }

    /** Whether [book] is in the device's book table, read off the main thread as the app reads it. */
    private fun stored(book: SeedBook) = io.reactivex.Single.fromCallable {
        // Read on the io scheduler and blocked on, as the app reads its database off the main
        // thread.
        RepositoryProvider.store.database.holder.database.query("select bookId from book where bookId=?", arrayOf(book.id)).use { it.count > 0 }
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()

    /** A dialog id of its own: the app keeps when each dialog was shown. */
    private fun dialogId(base: Int) = base + (System.nanoTime() % 100_000).toInt()

    /**
     * Builds a live dialog with the same one-hour window as the earlier tests; optional parts
     * default to empty.
     */
    private fun dialog(id: Int, type: Int, url: String = "", title: String = "", buttonText: String = "",
                       confirmArea: List<Float> = emptyList(), closeArea: List<Float> = emptyList(), books: List<SeedBook> = emptyList()) =
        SeedDialog(id = id, title = title, subtitle = "", buttonText = buttonText, url = url, startTime = now() - 60,
            endTime = now() + 3600, displayStrategy = 1, displayType = type, confirmArea = confirmArea, closeArea = closeArea, books = books)

    /** Offers [store] (and [exit] on leaving) on Discover's page and [reader] on the reader's while [block] runs. */
    private fun offeringOnDiscoverAndReader(store: SeedDialog, reader: SeedDialog, exit: SeedDialog? = null, block: () -> Unit) =
        offeringDialogs("store", mapOf("enter" to store) + listOfNotNull(exit?.let { "exit" to it })) {
            // Nested, so both pages are offered during block, and on the way out the reader's
            // dialogs are withdrawn before the store page's.
            offeringDialogs("reader", mapOf("enter" to reader), block)
        }

    /** Back on [main]'s tab, once the closed dialog's messages ran: [exit] shows. */
    private fun backShows(main: Activity, exit: SeedDialog): android.app.Dialog {
        // Idling the main looper first lets the closed dialog's pending messages run before back
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        return actionDialog(main, exit.title)
    }

    @Test
    fun anImageDialogsConfirmAreaFollowsItsLinkAndItsCloseAreaClosesIt() {
        // Each dialog test picks its own book or books from the catalog.
        val book = store.catalog.books[4]
        // The image's upper half follows the link, its lower half closes the dialog.
        val upper = listOf(0f, 0f, 1f, 0.5f)
        val lower = listOf(0f, 0.5f, 1f, 1f)
        // Type 3 is the kind whose cover the test finds as an AreaClickView.
        val onStore = dialog(dialogId(710_000), 3, url = "moonovel://app/novel/read/${book.id}", confirmArea = upper, closeArea = lower)
        val onReader = dialog(dialogId(720_000), 3, url = "moonovel://app/search", confirmArea = upper, closeArea = lower)
        offeringOnDiscoverAndReader(onStore, onReader) {
            val main = main()
            val image = shownDialog(main) { it.findViewById<View>(R.id.user_action_cover) is AreaClickView }
            AppStart.settle(main)
            // y = 0.25 lies in the upper area, so this tap follows the link.
            tap(image.findViewById(R.id.user_action_cover), 0.5f, 0.25f)
            val read = shadowOf(main).nextStartedActivity!!
            // Opened from the link, the reader intent still carries the route as its path.
            assertEquals("/novel/read/${book.id}", read.data?.path)
            assertFalse(image.isShowing)

            val reader = AppStart.start(read)
            // Excludes the first dialog so the reader's own one is matched.
            val second = shownDialog(reader) { it !== image && it.findViewById<View>(R.id.user_action_cover) is AreaClickView }
            // y = 0.75 lies in the lower area, which only closes.
            tap(second.findViewById(R.id.user_action_cover), 0.5f, 0.75f)
            assertFalse(second.isShowing)
            // searchOpened drains every queued intent, so a search opened by the close would be
            // found.
            assertFalse(searchOpened(reader))
        }
    }

    /** On the reader that [read] opens, the dialog titled [title] closes on its cancel and follows no link. */
    private fun cancelOnTheReader(read: Intent, title: String) {
        val reader = AppStart.start(read)
        val second = actionDialog(reader, title)
        AppStart.tap(second.findViewById<View>(R.id.dialog_action_cancel))
        assertFalse(second.isShowing)
        assertFalse(searchOpened(reader))
    }

    @Test
    fun aBookListDialogOpensTheTappedBookAndItsCancelClosesIt() {
        val books = store.catalog.books.take(3)
        // The first book of the list comes without a cover.
        val bare = SeedBook(id = books[0].id, name = books[0].name, author = books[0].author, genreId = books[0].genreId, cover = "")
        val onStore = dialog(dialogId(730_000), 4, url = "moonovel://app/search", title = "Picked for you", books = listOf(bare, books[1]))
        // drop(2) of three books leaves the reader's list a single book.
        val onReader = dialog(dialogId(740_000), 4, url = "moonovel://app/search", title = "Before you stop", books = books.drop(2))
        val exit = dialog(dialogId(745_000), 2, url = "moonovel://app/search", title = "Leaving already?", buttonText = "Stay")
        offeringOnDiscoverAndReader(onStore, onReader, exit) {
            val main = main()
            val list = actionDialog(main, onStore.title)
            AppStart.settle(main)
            val rows = list.findViewById<RecyclerView>(R.id.dialog_type4_list)
            // The coverless book still shows its name in the list.
            assertTrue(AppStart.views(rows).any { it is TextView && it.text == bare.name && it.isShown })
            val row = AppStart.views(rows).first { it is TextView && it.text == books[1].name }
            var item = row
            // Climbs to the row that is the list's direct child, so its bounds are in the list's
            // coordinates.
            while (item.parent !== rows) item = item.parent as View
            // The row's centre as fractions: a row at left 0 and 300 px wide in a 600 px list
            // gives 0.25.
            tap(rows, (item.left + item.width / 2f) / rows.width, (item.top + item.height / 2f) / rows.height)
            val read = shadowOf(main).nextStartedActivity!!
            assertEquals(ReaderActivity::class.java.name, read.component?.className)
            // The reader gets the tapped book's id as a string extra.
            assertEquals(books[1].id.toString(), read.getStringExtra("book_id"))
            assertFalse(list.isShowing)
            // The store page's exit dialog, offered through the third argument, still shows after
            // the list closes.
            backShows(main, exit)

            cancelOnTheReader(read, onReader.title)
        }
    }

    @Test
    fun aTopBannerDialogClosesOnBackItsButtonFollowsItsLinkAndItsCancelClosesIt() {
        val book = store.catalog.books[3]
        val onStore = dialog(dialogId(750_000), 5, url = "moonovel://app/search", title = "New this week", buttonText = "Search")
        val exit = dialog(dialogId(755_000), 5, url = "moonovel://app/novel/read/${book.id}", title = "Before you go", buttonText = "Start reading")
        val onReader = dialog(dialogId(760_000), 5, url = "moonovel://app/search", title = "Find your next book", buttonText = "Search")
        offeringOnDiscoverAndReader(onStore, onReader, exit) {
            val main = main()
            val first = actionDialog(main, onStore.title)
            // The dialog's own back closes it without leaving the screen.
            first.onBackPressed()
            assertFalse(first.isShowing)
            val banner = backShows(main, exit)
            // The exit banner's button shows its configured text.
            assertEquals("Start reading", banner.findViewById<TextView>(R.id.dialog_action_check).text.toString())
            AppStart.tap(banner.findViewById<View>(R.id.dialog_action_check))
            val read = shadowOf(main).nextStartedActivity!!
            assertEquals("/novel/read/${book.id}", read.data?.path)
            assertFalse(banner.isShowing)

            cancelOnTheReader(read, onReader.title)
        }
    }

    @Test
    fun aBookCarouselDialogAddsABookToTheLibraryOpensAnotherAndItsCloseClosesIt() {
        // The catalog's last three books: two for the store page, one for the reader.
        val books = store.catalog.books.takeLast(3)
        val onStore = dialog(dialogId(770_000), 6, title = "Readers loved these", books = books.take(2))
        val onReader = dialog(dialogId(780_000), 6, url = "moonovel://app/search", title = "More like this", books = books.drop(2))
        offeringOnDiscoverAndReader(onStore, onReader) {
            val main = main()
            val shown = shownDialog(main) { it.findViewById<View>(R.id.rv_recommend_book_list) != null }
            AppStart.settle(main)
            // Finds a book's card among the carousel items by book id, or null if it is not laid
            // out yet.
            fun card(book: SeedBook) = AppStart.views(shown.window!!.decorView).filterIsInstance<DialogSixItem>().firstOrNull { it.book.id == book.id }
            // The dialog stores its books on the device as it opens; the add puts a stored book on the shelf.
            AppStart.waitFor("the dialog's books on the device") { stored(books[0]) }
            // An earlier test of this run may have shelved the book to add: it starts off the shelf, here and in the cloud.
            store.user(RepositoryProvider.getUserId())!!.shelf.remove(books[0].id)
            // Run off the main thread and awaited, so the favourites update is done before the
            // button is checked.
            io.reactivex.Completable.fromAction { RepositoryProvider.getChapterRepository().updateBookFavorites(setOf(books[0].id)) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
            // The button must be enabled before the tap counts.
            AppStart.await(main) { card(books[0])?.findViewById<TextView>(R.id.btn_add_library)?.isEnabled == true }
            AppStart.tap(card(books[0])!!.findViewById<TextView>(R.id.btn_add_library))
            // The label turns to the added string once the book is shelved.
            AppStart.await(main) { card(books[0])?.findViewById<TextView>(R.id.btn_add_library)?.text == main.getString(R.string.reader_setting_added) }
            // Adding a book leaves the carousel open.
            assertTrue(shown.isShowing)

            // The carousel swiped on to the next book, whose card opens it.
            shown.findViewById<RecyclerView>(R.id.rv_recommend_book_list).scrollToPosition(1)
            // isShown waits until the second card is on screen after the scroll.
            AppStart.await(main) { card(books[1])?.isShown == true }
            AppStart.tap(card(books[1])!!.getChildAt(0))
            val read = shadowOf(main).nextStartedActivity!!
            assertEquals(books[1].id.toString(), read.getStringExtra("book_id"))
            // Opening a book closes the carousel.
            assertFalse(shown.isShowing)

            val reader = AppStart.start(read)
            // Excludes the store page's carousel so the reader's own one is matched.
            val second = shownDialog(reader) { it !== shown && it.findViewById<View>(R.id.rv_recommend_book_list) != null }
            AppStart.tap(second.findViewById<View>(R.id.btn_close))
            // Closing is awaited, as it may not be immediate.
            AppStart.await(reader) { !second.isShowing }
            assertFalse(searchOpened(reader))
        }
    }

    @Test
    fun aBookCarouselDialogShownThroughARotationDoesNotTakeTheAppDown() {
        // Only the store page is offered; the test passes when nothing throws.
        val onStore = dialog(dialogId(790_000), 6, title = "Turned around", books = store.catalog.books.takeLast(2))
        offeringDialogs("store", mapOf("enter" to onStore)) {
            val main = main()
            shownDialog(main) { it.findViewById<View>(R.id.rv_recommend_book_list) != null }
            // The main screen and the dialog are rebuilt; the rebuilt dialog has lost its books.
            main.recreate()
            // Idling runs the recreation and the rebuilt dialog; a crash there would fail the
            // test.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

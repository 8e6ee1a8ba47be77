/*
 * Robolectric tests that drive the Me tab and the screens it leads to against the backend store
 * that StartRunner holds, then check both what the screens show and what the store received. Each
 * test starts the app through AppStart, finds views by walking the window's decor view tree, taps
 * them, and waits with AppStart.await until text, fragments or store records appear. A tap that
 * starts a screen only queues its intent on Robolectric's shadow, so tests read it with started()
 * or nextStartedActivityForResult, and start it themselves with AppStart.start when they go on
 * into it. Results such as picker and login answers are handed back through the shadow's
 * receiveResult.
 */
package app.framework.common.ui.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewProvider
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainFragment
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.ui.web.WebReportDialog
import backend.Feedback
import com.elritix.common.network.NetworkConfig
import java.lang.reflect.Proxy
import java.util.Locale
import org.robolectric.shadows.ShadowToast
import webbridge.JsBridgeProxy
import backend.User
import backend.mine
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class MineJobsTest {
    /**
     * The backend's data, read here for seeds such as the Me menu and messages, extended with
     * feedback records, and checked for what the app sent (feedback, error reports, deletions).
     */
    private val store = StartRunner.backend.store

    /** The guest that the app signed in. */
    private fun user(): User = store.user(RepositoryProvider.getUserId())!!

    /**
     * Selects the Me item of the first bottom navigation view and returns the main activity once
     * the card shows the guest's id. Me's views are then looked up in that activity. user() must
     * find the signed-in user in the store, or the wait's text cannot be built.
     */
    private fun mine(): Activity {
        val home = AppStart.launch().activity
        val nav = AppStart.views(home.window.decorView).filterIsInstance<BottomNavigationView>().first()
        nav.selectedItemId = R.id.main_bottom_nav_mine
        // A guest's card asks to sign in and shows the id (the nickname is an account's, userType 2).
        AppStart.await(home) { it.texts.contains("ID: ${user().id}") }
        return home
    }

    /**
     * Finds the first shown TextView whose text equals [text] exactly, then climbs to its nearest
     * clickable ancestor, because the label itself often takes no taps and the row around it does.
     * No such text throws NoSuchElementException. If no ancestor is clickable, the climb reaches
     * the view root, which is no View, so the cast throws.
     */
    private fun click(activity: Activity, text: String) {
        var view: View = AppStart.views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        AppStart.tap(view)
    }

    /** Opens the web [page]'s menu from the toolbar and taps its button [id]. */
    private fun webMenu(page: Activity, id: Int) {
        // The toolbar must be laid out before the tap. The dialog's buttons must be laid out
        // before the second tap. Waiting until the MenuDialog is gone lets the next call's
        // single() find exactly one dialog.
        AppStart.settle(page)
        AppStart.tap(AppStart.views(page.window.decorView).first { it.id == R.id.web_action_more })
        AppStart.await(page) { fragments(page).any { f -> f is MenuDialog && f.view?.isShown == true } }
        AppStart.settle(page)
        AppStart.tap(fragments(page).filterIsInstance<MenuDialog>().single().requireView().findViewById(id))
        AppStart.await(page) { fragments(page).none { it is MenuDialog } }
    }

    /**
     * Robolectric's WebView has no renderer: its provider measures, frames and draws nothing, so the
     * page stays 0x0. This provider gives the page the size that its parent lays out, as a phone's
     * does, and draws it blank.
     */
    private fun rendered(web: WebView) {
        // WebView keeps its provider in this hidden field. Replacing the field's value swaps the
        // provider for every later call the view makes.
        val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
        val provider = field.get(web) as WebViewProvider
        // PrivateAccess reaches View's own setMeasuredDimension and setFrame, which the provider's
        // delegate cannot call from outside.
        val access = web.PrivateAccess()
        val views = provider.viewDelegate
        // For onMeasure, the page takes the size part of each spec: an EXACTLY 720px width spec
        // gives 720, and an AT_MOST 2000px spec gives 2000. For setFrame, View's own frame is
        // stored, so the page gets its bounds. Other calls go to the old delegate. Calls with no
        // arguments pass a null args, hence the empty array.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider.ViewDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "onMeasure" -> access.setMeasuredDimension(View.MeasureSpec.getSize(args[0] as Int), View.MeasureSpec.getSize(args[1] as Int))
                "setFrame" -> access.super_setFrame(args[0] as Int, args[1] as Int, args[2] as Int, args[3] as Int)
                else -> method.invoke(views, *(args ?: emptyArray()))
            }
        }
        // Only getViewDelegate is answered by the proxy above. Every other provider call, such as
        // loading and history, reaches the old provider, so the shadow still records loads.
        field.set(web, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider::class.java)) { _, method, args ->
            if (method.name == "getViewDelegate") delegate else method.invoke(provider, *(args ?: emptyArray()))
        })
        // Asks for a new layout pass, which now measures and frames the page through the new
        // delegate.
        web.requestLayout()
    }

    /** A finger's swipe to the left across [row], which shows its menu. */
    private fun swipeLeft(row: View) {
        // The touch starts 10px inside the right edge at mid-height and passes the middle to 10px
        // from the left within 150ms. All four events share the down time, as one gesture's events
        // do.
        val y = row.height / 2f
        val down = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.width - 10f, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, row.width / 2f, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 10f, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 10f, y, 0))
        // Moves the main looper's clock one second forward and runs what falls due, so delayed
        // work started by the swipe finishes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * Taps the feedback form's add tile and answers its picker with a picture of the gallery's
     * ([picked]), as the system returns it.
     */
    private fun pickPicture(form: Activity, picked: Uri) {
        // The permission is granted up front, so the tile's tap leads to the picker that the test
        // expects as the next started activity.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        // An 8x8 PNG gives the resolver real image bytes. registerInputStream makes opening
        // [picked] through the content resolver return them, as a gallery's file would.
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picked, java.io.ByteArrayInputStream(png.toByteArray()))
        AppStart.settle(form)
        val list = form.findViewById<RecyclerView>(R.id.img_list)
        // The add tile is the list's last row. With no picture yet, the list holds only the tile,
        // so it is position 0.
        AppStart.press(list, list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)
        // Each read takes the oldest queued start. The next line then drains the rest and checks
        // that one tap started only one picker.
        val pick = shadowOf(form).nextStartedActivityForResult ?: error("the tile started no picker")
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertTrue(generateSequence { shadowOf(form).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_PICK })
        // Answers the picker as the gallery does: RESULT_OK with the picture's Uri as data. The
        // form then counts one picture out of four, as "1/4".
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppStart.await(form) { it.texts.contains("1/4") }
    }

    /**
     * Lists each fragment followed by its child fragments, depth first, so dialogs shown by a
     * nested fragment are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The fragments of [activity], nested ones included. */
    private fun fragments(activity: Activity) = fragments((activity as FragmentActivity).supportFragmentManager)

    /**
     * Takes the oldest intent started from [activity], so calls made right after each tap read the
     * starts in order. An empty queue fails with "nothing started".
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: error("nothing started")

    @Test
    fun minesCardMenuBannerAndEntriesOpenTheirScreens() {
        // Checks that the Me card's menu rows, banner, settings, help centre and rating each lead
        // to their screen or dialog.
        val home = mine()
        val menu = store.mine.seed.motionMenu
        AppStart.await(home) { it.texts.containsAll(menu.map { m -> m.title }) }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.mine_banner).visibility)

        // Taps the seeded menu row whose position is "down". The started intent carries its link
        // as data.
        click(home, menu.first { it.position == "down" }.title)
        val row = started(home).data!!
        assertEquals("/lottery", row.path)
        // The row's link names Me as its page, and no book.
        assertEquals("mine", row.getQueryParameter("source_page"))
        // No book is "0" in the link, not an absent parameter.
        assertEquals("0", row.getQueryParameter("source_book_id"))
        AppStart.tap(home.findViewById<View>(R.id.setting))
        // Each tap's start is read before the next tap, since started() takes the oldest queued
        // intent.
        assertEquals(SettingsActivity::class.java.name, started(home).component!!.className)
        AppStart.tap(home.findViewById<View>(R.id.help_center))
        assertEquals(FeedBackActivity::class.java.name, started(home).component!!.className)

        AppStart.tap(home.findViewById<View>(R.id.rating))
        // The rating entry shows a dialog fragment in place of starting a screen, so the check
        // goes through the fragment list.
        AppStart.await(home) { fragments(home).any { it is RatingDialogFragment } }
    }

    @Test
    fun minesWeekCardOfferShowsItsPriceThoughItsNameHoldsNoDayCount() {
        // The \$ escapes Kotlin's string template, so the text checked is "Only $1.99".
        val home = mine()
        // The card's offer is named by its vouchers ("60 vouchers"): no day count to set in bold.
        AppStart.await(home) { it.texts.contains("Only \$1.99") }
    }

    @Test
    fun minesBannerOpensItsLink() {
        val home = mine()
        val banner = home.findViewById<View>(R.id.mine_banner)
        // A banner page counts only once it is shown and laid out with a width. Waiting for one
        // means the banner has loaded its picture page.
        fun page() = AppStart.views(banner).firstOrNull { it is android.widget.ImageView && it.isShown && it.width > 0 }
        AppStart.await(home) { page() != null }
        AppStart.tap(page()!!)
        val link = started(home).data!!
        // The banner's link goes to a book's page and names Me as its source.
        assertEquals("/novel/detail/102", link.path)
        assertEquals("mine", link.getQueryParameter("source_page"))
    }

    @Test
    fun theMessageCentreListsTheUsersMessagesClearsTheBadgeAndOpensALink() {
        val home = mine()
        // The user's messages are read before the unread count is checked, so the count is taken
        // against the store's messages for this user.
        val user = user()
        store.mine.messagesOf(user)
        assertTrue(store.mine.unread(user) > 0)

        AppStart.tap(home.findViewById<View>(R.id.message))
        // Only type 2 messages are listed in the centre. Their titles are what the centre must
        // show.
        val messages = store.mine.messagesOf(user).filter { it.type == 2 }
        // follow is given every listed title and returns the screen it lands on, checked here to
        // be the notification centre.
        val screen = AppStart.follow(home, *messages.map { it.title }.toTypedArray())
        assertEquals(NotificationActivity::class.java, screen.activity.javaClass)
        // Opening the centre clears only the listed kind. If the user has three type 2 messages
        // and one of another type, unread drops to 1.
        assertEquals(store.mine.messagesOf(user).count { it.type != 2 }, store.mine.unread(user))
        val centre = screen.activity

        // The first message's link goes through DeepLinkRouter to the book's page.
        val first = AppStart.views(centre.window.decorView).filter { it.id == R.id.item_message_desc }
            .map { it as TextView }.first { it.text.toString().contains("Lantern") }
        (first.text as Spanned).getSpans(0, first.text.length, ClickableSpan::class.java).single().onClick(first)
        assertEquals("/novel/detail/101", started(centre).data!!.path)

        // Deleting a message, confirmed, removes it from the backend and the list.
        val gone = messages.last()
        // The title's TextView sits inside the swipe row. Climbing until a view holds btn_delete
        // finds the row that swipes and owns the button.
        var row = AppStart.views(centre.window.decorView).first { it is TextView && it.text.toString() == gone.title }
        while (row.findViewById<View>(R.id.btn_delete) == null) row = row.parent as View
        swipeLeft(row)
        AppStart.tap(row.findViewById<View>(R.id.btn_delete))
        // The confirmation is found by its positive button rather than by its class, and only its
        // view's button is tapped.
        AppStart.await(centre) { fragments(centre).any { f -> f is DialogFragment && f.view?.findViewById<View>(R.id.positive_button) != null } }
        AppStart.tap(fragments(centre).filterIsInstance<DialogFragment>().first { it.view?.findViewById<View>(R.id.positive_button) != null }
            .requireView().findViewById<View>(R.id.positive_button))
        // Both sides must agree: the backend has dropped the message's id and the list no longer
        // shows its title.
        AppStart.await(centre) { store.mine.messagesOf(user).none { it.id == gone.id } && !it.texts.contains(gone.title) }
        // The centre's Back mark closes it.
        AppStart.leaveByBackMark(centre)
    }

    @Test
    fun theHelpCentreShowsItsPageAndSendsAGuestToSignInForMyFeedback() {
        // The help centre's intent is started here so that its web fragment and feedback action
        // can be checked.
        val home = mine()
        AppStart.tap(home.findViewById<View>(R.id.help_center))
        val help = AppStart.start(started(home))
        val web = fragments(help).filterIsInstance<ExternalWebFragment>().single()
        AppStart.await(help) { shadowOf(web.mBinding.webView).lastLoadedUrl != null }
        // The page loads the help centre's fixed URL; the shadow records the last URL loaded.
        assertEquals("https://h5.reader.example/v1/h5/common/helpCenter.html", shadowOf(web.mBinding.webView).lastLoadedUrl)

        // The gate asks for a VIP account (vipType 2); a guest is sent to sign in.
        AppStart.tap(help.findViewById<View>(R.id.feedback_action_mine))
        // A guest's tap on my feedback starts the login screen and not the list.
        assertEquals(LoginActivity::class.java.name, started(help).component!!.className)
        // The page's Back mark closes it.
        AppStart.leaveByBackMark(help)
    }

    @Test
    fun myFeedbacksWriteOpensTheFormWhosePictureTileAddsAPictureAndTheFeedbackIsSent() {
        // Launching signs in the guest, whose feedback count is taken before anything is sent.
        AppStart.launch()
        val user = user()
        val before = store.mine.feedback.count { it.userId == user.id }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The rating dialog's feedback action and the help centre open my feedback.
        val list = AppStart.start(Intent(app, UserFeedBackActivity::class.java))
        AppStart.tap(list.findViewById(R.id.write_feedback))
        // Write starts the form for a result, so it sits in the for-result queue and not in
        // started().
        val open = shadowOf(list).nextStartedActivityForResult ?: error("write started nothing")
        assertEquals(SubmitFeedBackActivity::class.java.name, open.intent.component!!.className)
        val form = AppStart.start(open.intent)

        // An empty text: the tap is ignored and nothing is sent.
        AppStart.tap(form.findViewById(R.id.submit_button))
        // Runs the main looper's posted work, so a send the tap might have started would already
        // show in the count.
        idle()
        assertEquals(before, store.mine.feedback.count { it.userId == user.id })

        // A picture, a text and a label are set before the second submit. The form finishes once
        // its feedback is sent.
        pickPicture(form, Uri.parse("content://media/external/images/media/7"))
        form.findViewById<EditText>(R.id.feed_back_edit_input).setText("The reader skips a page")
        // The label picked is the feedback's kind: the second, "Reading and chapters", is kind 2.
        var label: View = AppStart.views(form.findViewById(R.id.label_list)).filterIsInstance<TextView>().first { it.text == "Reading and chapters" }
        // The label's text sits inside the view that holds the click listener, so the climb stops
        // at the first ancestor that has one.
        while (!label.hasOnClickListeners()) label = label.parent as View
        AppStart.tap(label)
        AppStart.tap(form.findViewById(R.id.submit_button))
        AppStart.await(form) { form.isFinishing }

        // The feedback just sent is the store's last. Parent 0 marks a new thread, unlike a reply,
        // which names its thread's id.
        val sent = store.mine.feedback.last()
        assertEquals(user.id, sent.userId)
        assertEquals("The reader skips a page", sent.content)
        assertEquals(0, sent.parentId)
        assertEquals(2, sent.feedClass)
        assertEquals(1, sent.images.size)
    }

    @Test
    fun aPickedImageOfTheFeedbackFormOpensInThePreviewOnce() {
        // Opens the form straight away, without the list, and picks one picture.
        AppStart.launch()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val form = AppStart.start(Intent(app, SubmitFeedBackActivity::class.java))
        val picked = Uri.parse("content://media/external/images/media/8")
        pickPicture(form, picked)
        AppStart.settle(form)

        // The image's tile is the list's first row, before the add tile: one tap opens one preview.
        val list = form.findViewById<RecyclerView>(R.id.img_list)
        // After a pick, the image is row 0 and the add tile follows it.
        AppStart.press(list, list.findViewHolderForAdapterPosition(0)!!.itemView)
        // All started screens are drained and only previews kept, so a second preview started by
        // the same tap would show as a size of 2.
        val previews = generateSequence { shadowOf(form).nextStartedActivity }
            .filter { it.component?.className == PreviewActivity::class.java.name }.toList()
        assertEquals(1, previews.size)
        // The preview gets the picked Uri's text as its only image and opens at index 0.
        assertEquals(listOf(picked.toString()), previews[0].getStringArrayExtra("images")!!.toList())
        assertEquals(0, previews[0].getIntExtra("position", -1))
    }

    @Test
    fun myFeedbackListsWhatTheBackendReceivedAndOpensItsThread() {
        // Adds a thread and a reply to it, so the list must show the thread and its screen must
        // show both.
        AppStart.launch()
        val user = user()
        // The id is one past the store's count: with five records, the thread gets 6 and its reply
        // 7. Parent 0 makes it a thread's first message.
        val feed = Feedback(store.mine.feedback.size + 1, user.id, "Coins did not arrive", 0, 2, "14", emptyList())
        store.mine.feedback += feed
        // Naming feed.id as parent makes this a reply within the thread, so it is shown in the
        // thread and not in the list.
        store.mine.feedback += Feedback(feed.id + 1, user.id, "It was order 42", feed.id, 2, "14", emptyList())
        val app = ApplicationProvider.getApplicationContext<Application>()

        // The rating dialog's feedback action and the help centre open this list.
        val list = AppStart.start(Intent(app, UserFeedBackActivity::class.java))
        AppStart.await(list) { it.texts.contains(feed.content) }
        click(list, feed.content)
        // follow taps through the thread's text and expects to see both the thread's and the
        // reply's content.
        AppStart.follow(list, feed.content, "It was order 42")
    }

    @Test
    fun theWebPagesMenuRunsItsActions() {
        // Opens an outside page and checks that three menu buttons reach the WebView, counted by
        // the shadow's call counters.
        AppStart.launch()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = AppStart.start(Intent(app, ExternalWebActivity::class.java).putExtra("url", "https://web.reader.example/v1/event.html"))
        val web = fragments(page).filterIsInstance<ExternalWebFragment>().single().mBinding.webView
        AppStart.await(page) { shadowOf(web).lastLoadedUrl != null }

        webMenu(page, R.id.read_mode)
        // The read mode button reloads the page once.
        assertEquals(1, shadowOf(web).reloadInvocations)
        // The user followed a link of the page to another page, so there is a way back.
        shadowOf(web).pushEntryToHistory("https://web.reader.example/v1/event.html")
        shadowOf(web).pushEntryToHistory("https://web.reader.example/v1/event-rules.html")
        webMenu(page, R.id.favorite)
        assertEquals(1, shadowOf(web).goBackInvocations)
        webMenu(page, R.id.share)
        // The counters add up across calls: one go back from favorite, then one go forward from
        // share.
        assertEquals(1, shadowOf(web).goForwardInvocations)
    }

    @Test
    fun aWebPagesErrorReportReachesTheBackendWithItsPage() {
        AppStart.launch()
        val user = user()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = AppStart.start(Intent(app, ExternalWebActivity::class.java).putExtra("url", "https://web.reader.example/v1/event.html"))
        val web = fragments(page).filterIsInstance<ExternalWebFragment>().single().mBinding.webView
        // The page is given a size before it loads. A 0x0 page has no picture for the report to
        // send, and the report must carry photo bytes.
        rendered(web)
        AppStart.await(page) { shadowOf(web).lastLoadedUrl != null }
        // The menu's report takes a picture of the page and opens the report dialog with it.
        webMenu(page, R.id.browser)
        AppStart.await(page) { fragments(page).any { it is WebReportDialog && it.view?.isShown == true } }
        AppStart.settle(page)
        val dialog = fragments(page).filterIsInstance<WebReportDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.report_error_edit_input).setText("The page is blank")
        // Ticks the dialog's option before submitting.
        AppStart.tap(dialog.findViewById<View>(R.id.web_report_error_cb))
        AppStart.tap(dialog.findViewById<View>(R.id.submit))
        AppStart.await(page) { store.mine.errorReports.any { it.userId == user.id } }

        // The user's newest report carries the typed text, the page's URL as loaded and the
        // picture's bytes.
        val report = store.mine.errorReports.last { it.userId == user.id }
        assertEquals("The page is blank", report.content)
        assertEquals("https://web.reader.example/v1/event.html", report.pageUrl)
        assertTrue(report.photoBytes > 0)
    }

    @Test
    fun settingsClearsTheCacheOnConfirmationAndFindsTheAppUpToDate() {
        // Opens settings from Me and runs its cache, update and terms entries in turn.
        val home = mine()
        AppStart.tap(home.findViewById<View>(R.id.setting))
        val settings = AppStart.start(started(home))
        AppStart.tap(settings.findViewById<View>(R.id.settings_clear_cache))
        AppStart.await(settings) { fragments(settings).any { f -> f is CommonTwoDialog && f.view != null } }
        val confirm = fragments(settings).filterIsInstance<CommonTwoDialog>().single().requireView()
        // The dialog's right button is the confirming one, labelled with the clear cache positive
        // text.
        assertEquals(settings.getString(R.string.setting_clear_dia_positive), confirm.findViewById<TextView>(R.id.right_tv).text.toString())
        AppStart.tap(confirm.findViewById<View>(R.id.right_tv))
        // Confirming sets the shown cache size to "0KB".
        assertEquals("0KB", settings.findViewById<TextView>(R.id.settings_cache_size).text.toString())

        AppStart.tap(settings.findViewById<View>(R.id.settings_check_update))
        // A check on an up-to-date app only shows a toast with the up-to-date text.
        AppStart.await(settings) { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.setting_up_to_date) }

        AppStart.tap(settings.findViewById<View>(R.id.about_terms))
        // The terms entry starts a screen whose link carries the terms page as its url parameter.
        assertEquals("https://h5.reader.example/v1/h5/common/serviceTerms.html", started(settings).data!!.getQueryParameter("url"))
    }

    @Test
    fun aLocaleChangeResetsTheLanguageCacheNetworkTagAndSection() {
        val home = AppStart.launch().activity
        val cache = RepositoryProvider.store.cacheStore
        // The cached tag and the network language are both set to Spanish first, so the checks
        // below show the change resetting them.
        cache.putString("system:lang", "es-ES")
        NetworkConfig.language = "es-ES"
        val config = Configuration(home.resources.configuration).apply { setLocale(Locale("es", "ES")) }
        // Calls the activity's configuration handler directly with a Spanish locale, as the system
        // would on a locale change.
        home.onConfigurationChanged(config)
        // Every language maps to US English (LocaleUtils.normalizeLocale).
        assertEquals("en-US", cache.getString("system:lang", ""))
        assertEquals("en-US", NetworkConfig.language)
        assertEquals(Locale.US, RepositoryProvider.userLocale)
    }

    @Test
    fun anOwnPageGetsTheUserAndAppHeadersAndItsBridgeAnswersAsThePageAsks() {
        AppStart.launch()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A NAVIGATION intent for the app's package with an act link whose url parameter names the
        // outside page. This is how an own page is opened.
        val start = Intent("elritix.intent.action.NAVIGATION").addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
            .setData(Uri.parse("moonovel://navigator/act").buildUpon().appendQueryParameter("url", "https://events.sampleapp.example/summer").build())
        val page = AppStart.start(start)
        val web = fragments(page).filterIsInstance<ExternalWebFragment>().single().mBinding.webView
        AppStart.await(page) { shadowOf(web).lastLoadedUrl != null }
        // Loading the own page adds the user's id and the language tag as query parameters, and
        // sends an app version header.
        val loaded = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("events.sampleapp.example", loaded.host)
        assertEquals(RepositoryProvider.getUserId().toString(), loaded.getQueryParameter("user_id"))
        assertEquals(RepositoryProvider.languageTag, loaded.getQueryParameter("lang"))
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders.containsKey("X-App-Version"))

        // The page's bridge is the object the WebView registered under "AndroidProxy". Its methods
        // are called here as the page's script would call them.
        val bridge = shadowOf(web).getJavascriptInterface("AndroidProxy") as JsBridgeProxy
        assertEquals(RepositoryProvider.store.token, bridge.getToken())
        assertEquals(RepositoryProvider.getUserId(), bridge.getUserId())
        // Event params that are no JSON object fail the page's own call; the screen's thread gets nothing to throw.
        assertThrows(JSONException::class.java) { bridge.trackEvent("page_view", "[1]") }
        idle()
        // A moonovel link from the page starts the book's page once the main looper runs.
        bridge.openUrl("moonovel://navigator/novel/detail/101")
        idle()
        assertEquals("/novel/detail/101", started(page).data!!.path)

        // The page's login starts the login screen; a sign-in reloads the page.
        bridge.login()
        idle()
        // Login is started for a result with "h5" as its source page. Answering RESULT_OK then
        // reloads the web page once.
        val login = shadowOf(page).nextStartedActivityForResult ?: error("the bridge's login started nothing")
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals("h5", login.intent.getStringExtra("source_page"))
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(1, shadowOf(web).reloadInvocations)

        // A page on another host gets neither the bridge nor the user's id.
        val other = AppStart.start(Intent(app, ExternalWebActivity::class.java).putExtra("url", "https://web.reader.example/v1/x.html"))
        val otherWeb = fragments(other).filterIsInstance<ExternalWebFragment>().single().mBinding.webView
        AppStart.await(other) { shadowOf(otherWeb).lastLoadedUrl != null }
        assertEquals("https://web.reader.example/v1/x.html", shadowOf(otherWeb).lastLoadedUrl)
        assertEquals(null, shadowOf(otherWeb).getJavascriptInterface("AndroidProxy"))
    }

    @Test
    fun aLinkWithTabUserOpensTheMeTab() {
        // Opens a home link whose tab parameter is user and checks that the Me tab is selected.
        AppStart.launch()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Where DeepLinkRouter sends a link that matches no route.
        val link = Intent("elritix.intent.action.NAVIGATION").addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
            .setData(Uri.parse("novelreader://navigator/home?tab=user"))
        val home = AppStart.start(link)
        // Waits until the screen has a tab, so the navigation view's selection has been set.
        AppStart.await(home) { it.tab != null }
        assertEquals(R.id.main_bottom_nav_mine, AppStart.views(home.window.decorView).filterIsInstance<BottomNavigationView>().first().selectedItemId)
        // The link again, while the main screen runs, comes to the same screen: it keeps one main page.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, Intent(link))
        idle()
        assertEquals(1, fragments(home).count { it is MainFragment })
    }

    /**
     * Runs every task due on the main looper without moving its clock, unlike swipeLeft's idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

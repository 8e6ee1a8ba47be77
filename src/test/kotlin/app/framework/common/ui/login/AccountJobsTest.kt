/*
 * Runs the app's account flows end to end under Robolectric: e-mail sign-in with mailed codes,
 * rejected input, a failing platform sign-in, guest re-sign-in after its session expires, profile
 * switching, nickname and avatar, check-in, logout, linked accounts, binding or changing an
 * address, and resetting a password. Each test launches the home screen through AppStart, waits
 * for the device's guest session, then taps views and waits on conditions rather than sleeping.
 * Codes are read from the backend store's mailbox, and results are checked both in
 * RepositoryProvider's session and in the store's User records. The helpers build on each other:
 * login() opens the login screen, emailScreen() switches it to e-mail, and emailLogin() fills in
 * the address and the code.
 */
package app.framework.common.ui.login

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.profile.nickname.NickNameActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.resetpwd.ResetPwdActivity
import backend.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicInteger

/**
 * The qualifiers give every test the same 360dp-wide, 2000dp-tall xhdpi screen.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class AccountJobsTest {
    /**
     * The backend store is shared by every test in the run. Tests read its mailbox, users and
     * catalog, and change User records in it directly. Names and addresses therefore carry
     * System.nanoTime() so that they never clash between tests.
     */
    private val store = StartRunner.backend.store

    /**
     * Each test's phone is a device of its own, signed in as nobody, so its guest is its own in the
     * shared stand-in; the app's stored user outlives a test, so it is signed out after each.
     */
    @Before
    fun ownDevice() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "account-jobs-${System.nanoTime()}")
        // Signing out here as well clears any session that was stored before this class's first
        // test ran.
        signOut()
    }

    @After
    fun signOut() {
        // logout() runs on a separate thread, and join() blocks until it returns, so the next step
        // only starts once the session is cleared.
        Thread { RepositoryProvider.store.logout() }.apply { start() }.join()
    }

    /** The user the app is signed in as, in the stand-in. */
    private fun user(): User = store.user(RepositoryProvider.getUserId())!!

    /** An account made earlier with an e-mail address (on another device). */
    private fun emailAccount(name: String): User =
        store.guest("$name-device-${System.nanoTime()}").apply { email = "$name${System.nanoTime()}@example.com" }

    /**
     * A positive id means a session exists. After logout the id is 0, so this waits until the
     * launch-time guest sign-in has finished.
     */
    private fun signedIn(activity: Activity) = AppStart.await(activity) { RepositoryProvider.getUserId() > 0 }

    private fun <T : Fragment> fragment(activity: Activity, type: Class<T>): T {
        // Walks the fragment tree depth-first, listing each fragment before its children, so
        // nested dialogs and pages are found too.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // last() picks the deepest or most recently added match and throws when there is none. The
        // cast fails for an activity that is not a FragmentActivity.
        return all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance(type).last()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        // Idling lets text watchers and posted work react to the new text, for example enabling a
        // button.
        idle()
    }

    /**
     * idle() only runs tasks that are due now. Delayed work such as a countdown needs idleFor with
     * a duration.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(activity: Activity, id: Int) {
        AppStart.tap(activity.findViewById(id))
    }

    /** Opens the login screen from the Discover header's message icon, as a guest does. */
    private fun login(home: Activity): Activity {
        tap(home, R.id.img_main_message)
        // nextStartedActivity pops the intent that Robolectric recorded for the tap.
        // AppStart.start then brings that activity up.
        return AppStart.start(shadowOf(home).nextStartedActivity)
    }

    /** The login screen's e-mail row opens the e-mail sign-in. */
    private fun emailScreen(login: Activity) {
        tap(login, R.id.login_email)
        // The e-mail field is not in the hierarchy until the tap has switched the form, so
        // findViewById returns null until then.
        AppStart.await(login) { login.findViewById<View>(R.id.edit_email) != null }
    }

    /** Signs in on the login screen with the code that the stand-in mailed to [email]. */
    private fun emailLogin(login: Activity, email: String) {
        emailScreen(login)
        type(login, R.id.edit_email, email)
        tap(login, R.id.btn_continue)
        // The code field appears only once the address has been accepted and a code has been sent.
        AppStart.await(login) { login.findViewById<View>(R.id.edit_email_code)?.isShown == true }
        // The mailbox is keyed by the lower-cased address. The !! fails the test if no code was
        // mailed.
        type(login, R.id.edit_email_code, store.mailbox[email.lowercase()]!!)
        tap(login, R.id.btn_sign_in)
    }

    @Test
    fun anEmailAccountSignsInWithTheMailedCodeAndTheAppAnnouncesIt() {
        val account = emailAccount("reader")
        val home = AppStart.launch().activity
        signedIn(home)
        assertFalse(RepositoryProvider.isVip())
        // The receiver is registered before login starts, so the count covers exactly the
        // broadcasts sent by this sign-in.
        val announced = AtomicInteger()
        LocalBroadcastManager.getInstance(home).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                announced.incrementAndGet()
            }
        }, IntentFilter("elritix.intent.action.USER_LOGIN"))

        val login = login(home)
        emailLogin(login, account.email)
        // The login screen finishes itself once the sign-in succeeds.
        AppStart.await(login) { login.isFinishing }

        assertEquals(account.id, RepositoryProvider.getUserId())
        assertEquals(account.token, RepositoryProvider.store.token)
        // Together with the assertFalse taken as a guest, this shows that the e-mail account,
        // unlike the guest, counts as VIP.
        assertTrue(RepositoryProvider.isVip())
        assertEquals(1, announced.get())
        assertEquals(login.getString(R.string.sign_in_successful), ShadowToast.getTextOfLatestToast())
        // The gate that sent the guest to log in now lets the account through.
        tap(home, R.id.img_main_message)
        // If nothing is started, the safe calls yield null, which also differs from the login
        // screen's name.
        assertNotEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun aWrongCodeIsMarkedAnEmptyOneCannotBeSentAndAnUnknownAddressIsTold() {
        val account = emailAccount("typo")
        val home = AppStart.launch().activity
        signedIn(home)
        val guest = RepositoryProvider.getUserId()
        val login = login(home)

        emailScreen(login)
        type(login, R.id.edit_email, "nobody-${System.nanoTime()}@example.com")
        tap(login, R.id.btn_continue)
        // An address that no account uses shows the not-bound tip instead of moving on to the code
        // step.
        AppStart.await(login) { login.findViewById<View>(R.id.tv_email_not_bind_tips).visibility == View.VISIBLE }

        type(login, R.id.edit_email, account.email)
        tap(login, R.id.btn_continue)
        AppStart.await(login) { login.findViewById<View>(R.id.edit_email_code)?.isShown == true }
        // Sign-in stays disabled while the code field is empty.
        assertFalse(login.findViewById<View>(R.id.btn_sign_in).isEnabled)
        // Chooses a code that cannot match the mailed one: if the mailbox holds 11111 the test
        // types 22222, otherwise it types 11111.
        val wrong = if (store.mailbox[account.email.lowercase()] == "11111") "22222" else "11111"
        type(login, R.id.edit_email_code, wrong)
        tap(login, R.id.btn_sign_in)
        AppStart.await(login) { login.findViewById<View>(R.id.tv_code_error_tips).visibility == View.VISIBLE }

        assertEquals("The code is wrong or has expired", ShadowToast.getTextOfLatestToast())
        // A rejected code leaves the guest session in place.
        assertEquals(guest, RepositoryProvider.getUserId())
        assertFalse(login.isFinishing)
        // Once the countdown ends, Resend mails a new code.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        // Removing the old code means the wait below passes only when Resend has mailed a fresh
        // one.
        store.mailbox.remove(account.email.lowercase())
        tap(login, R.id.btn_resend)
        AppStart.await(login) { store.mailbox[account.email.lowercase()] != null }
    }

    @Test
    fun aPlatformSignInFailsThroughTheSignInStandInAndSaysSo() {
        val home = AppStart.launch().activity
        signedIn(home)
        val guest = RepositoryProvider.getUserId()
        val login = login(home)
        tap(login, R.id.login_google)
        // In this environment the platform sign-in cannot succeed, so the test waits for the
        // common error toast and checks that the guest is unchanged.
        AppStart.await(login) { ShadowToast.getTextOfLatestToast() == login.getString(R.string.error_hint_text_common) }
        assertEquals(guest, RepositoryProvider.getUserId())
        assertFalse(login.isFinishing)
    }

    @Test
    fun theGuestIsSignedInAtTheStartAndAgainWhenItsSessionExpires() {
        val home = AppStart.launch().activity
        signedIn(home)
        // This is the store's live User object. The store updates it on re-sign-in, which is why
        // guest.token is read again later.
        val guest = user()
        assertEquals(guest.token, RepositoryProvider.store.token)
        // The token is copied here because guest.token changes once the device signs in again.
        val old = guest.token

        // Expiring the guest in the store invalidates its token, so the next authenticated request
        // is refused.
        store.expire(guest)
        // Mine asks for the user's info with the expired token: the app signs the device in again.
        val nav = AppStart.views(home.window.decorView).filterIsInstance<BottomNavigationView>().first()
        // Index 4 is the fifth bottom tab.
        nav.selectedItemId = nav.menu.getItem(4).itemId
        AppStart.await(home) { RepositoryProvider.store.token == guest.token }

        // A new token under the same id shows that the same device guest was signed in again, not
        // that a new user was created.
        assertNotEquals(old, guest.token)
        assertEquals(guest.id, RepositoryProvider.getUserId())
    }

    @Test
    fun theProfileSwitchesFromAnEmailAccountBackToTheDevicesGuest() {
        val account = emailAccount("switch")
        val home = AppStart.launch().activity
        signedIn(home)
        // The guest id is captured before the e-mail login replaces the session, so the switch
        // back can be checked against it.
        val guest = RepositoryProvider.getUserId()
        val login = login(home)
        emailLogin(login, account.email)
        AppStart.await(login) { RepositoryProvider.getUserId() == account.id }

        val profile = AppStart.start(Intent(home, ProfileActivity::class.java))
        // Tapping the account entry on the profile signs out of the e-mail account and back in as
        // this device's guest.
        tap(profile, R.id.account_entry)
        AppStart.await(profile) { RepositoryProvider.getUserId() == guest }
        assertFalse(RepositoryProvider.isVip())
    }

    @Test
    fun theProfileFromMinesHeaderChangesTheNicknameAndPicksAnAvatar() {
        val home = AppStart.launch().activity
        signedIn(home)
        val nav = AppStart.views(home.window.decorView).filterIsInstance<BottomNavigationView>().first()
        nav.selectedItemId = nav.menu.getItem(4).itemId
        // The Mine page is ready once its welcome text is shown.
        AppStart.await(home) { it.texts.contains(home.getString(R.string.mine_welcome)) }
        tap(home, R.id.cl_sign_in)
        // The profile counts as loaded once it shows the signed-in user's numeric id.
        val profile = AppStart.await(AppStart.start(shadowOf(home).nextStartedActivity)) {
            it.texts.contains(user().id.toString())
        }.activity
        assertEquals(ProfileActivity::class.java, profile.javaClass)

        // The nickname row opens the nickname screen, which saves the new name.
        tap(profile, R.id.edit_background)
        val nickScreen = AppStart.start(shadowOf(profile).nextStartedActivity)
        assertEquals(NickNameActivity::class.java, nickScreen.javaClass)
        // Taking the remainder by 100000 keeps at most five digits, so the name stays short but
        // differs between runs: a nanoTime of 123456789 gives "Reader56789".
        val nick = "Reader${System.nanoTime() % 100000}"
        type(nickScreen, R.id.ex_nick_name, nick)
        tap(nickScreen, R.id.save)
        AppStart.await(nickScreen) { ShadowToast.getTextOfLatestToast() == nickScreen.getString(R.string.nickname_updated) }
        assertEquals(nick, user().nick)

        // The avatar row picks a picture from the gallery.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Storage permissions are granted before the avatar tap, so the check below can expect a
        // pick intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(profile, R.id.avatar_group)
        // generateSequence stops at the first null, so this scans every activity started for a
        // result, in order, for an ACTION_PICK.
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivityForResult }.any { it.intent.action == Intent.ACTION_PICK })
    }

    @Test
    fun theProfilesAvatarIsPickedCroppedAndUploaded() {
        val home = AppStart.launch().activity
        signedIn(home)
        val profile = AppStart.start(Intent(home, ProfileActivity::class.java))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(profile, R.id.avatar_group)
        // first() throws if the tap started no pick request.
        val pick = generateSequence { shadowOf(profile).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_PICK }

        // The gallery hands back a photo of the user's, which the crop stand-in makes square.
        val photo = File(profile.cacheDir, "photo-${System.nanoTime()}.jpg")
        // Writes a 640x480 (not square) JPEG at quality 90 into the cache directory.
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers the photo as the result of the recorded pick request, the same way the gallery
        // returns it.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The avatar stays empty until the cropped picture has been uploaded and stored on the
        // user.
        AppStart.await(profile) { user().avatar.isNotEmpty() }
        assertTrue(user().avatar.endsWith(".jpg"))
    }

    @Test
    fun anAccountChecksInFromThePopupOfDiscoversSignIcon() {
        val account = emailAccount("checkin")
        val home = AppStart.launch().activity
        signedIn(home)
        emailLogin(login(home), account.email)
        // VIP status turning on is the sign that the e-mail login has completed.
        AppStart.await(home) { RepositoryProvider.isVip() }

        tap(home, R.id.img_main_sign)
        // The sign icon opens a dialog. The most recently shown dialog is taken as the check-in
        // popup.
        val popup = ShadowDialog.getLatestDialog()
        AppStart.await(home) { popup.findViewById<View>(R.id.mission_checkin_button)?.isShown == true }
        AppStart.tap(popup.findViewById<View>(R.id.mission_checkin_button))
        AppStart.await(home) {
            (home as FragmentActivity).supportFragmentManager.findFragmentByTag("CheckInSuccessDialog") != null
        }

        // Exactly one check-in is recorded, dated today in UTC.
        assertEquals(listOf(LocalDate.now(ZoneOffset.UTC)), account.rewards.checkIns)
        // The coins granted equal the first day's reward in the catalog's sign-in schedule.
        assertEquals(store.catalog.rewards.signDays[0].reward, account.giftCoins)
    }

    @Test
    fun loggingOutOfTheProfileForgetsTheSessionAndOpensTheLogin() {
        val home = AppStart.launch().activity
        signedIn(home)
        val profile = AppStart.start(Intent(home, ProfileActivity::class.java))
        tap(profile, R.id.logout)
        AppStart.await(profile) { profile.isFinishing }
        // Logging out finishes the profile and starts the login screen. The !! fails if nothing
        // was started.
        assertEquals(LoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        // After logout the id is 0 and no token is stored.
        assertEquals(0, RepositoryProvider.getUserId())
        assertEquals(null, RepositoryProvider.store.token)
    }

    @Test
    fun linkedAccountsAreListedAPlatformIsUnlinkedAndLinkingFailsThroughTheSignInStandIn() {
        val account = emailAccount("linked")
        // The links are written into the store before login, so the settings page loads them with
        // the account.
        account.linked["google"] = "Reader G"
        account.linked["facebook"] = "Reader F"
        val home = AppStart.launch().activity
        signedIn(home)
        emailLogin(login(home), account.email)
        AppStart.await(home) { RepositoryProvider.isVip() }

        // The deep link routes to the account settings screen.
        DeepLinkRouter().openUrl(home, "moonovel://x/account/link")
        val screen = AppStart.await(AppStart.start(shadowOf(home).nextStartedActivity)) {
            // Each linked platform's display name appears in parentheses.
            it.texts.containsAll(listOf("(Reader G)", "(Reader F)"))
        }
        val settings = screen.activity
        assertEquals(AccountSettingActivity::class.java, settings.javaClass)
        // The unbind dialog counts the user's ways in: the user arrives apart from the list.
        val page = fragment(settings, app.framework.common.ui.settings.account.AccountSettingFragment::class.java)
        // The wait polls until reading page.user no longer throws, meaning the page has loaded the
        // user.
        AppStart.await(settings) { runCatching { page.user }.isSuccess }

        tap(settings, R.id.link_to_facebook)
        // Idling lets the tap add the unbind confirmation dialog as a fragment.
        idle()
        // The dialog's listener is called directly instead of tapping its button. The !! requires
        // the listener to be set.
        fragment(settings, UnbindConfirmDialog::class.java).listener!!.onConfirm()
        AppStart.await(settings) { ShadowToast.getTextOfLatestToast() == "Unbind successfully" }
        assertEquals(listOf("google"), account.linked.keys.toList())
        assertFalse(settings.findViewById<android.widget.CompoundButton>(R.id.facebook_switch).isChecked)

        // With the link gone, the same row now tries to link, which fails here with the
        // link-failed toast and leaves the links unchanged.
        tap(settings, R.id.link_to_facebook)
        AppStart.await(settings) { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.link_in_failed) }
        assertEquals(listOf("google"), account.linked.keys.toList())
    }

    @Test
    fun aGuestBindsAnEmailAddressWithItsCodeAndSetsAPassword() {
        val home = AppStart.launch().activity
        signedIn(home)
        val guest = user()
        val email = "bound${System.nanoTime()}@example.com"
        // The visitor's prompt opens the account settings, whose e-mail row starts the bind flow.
        val settings = AppStart.start(Intent(home, AccountSettingActivity::class.java))
        // Idling lets the settings page finish loading before its rows are tapped.
        idle()
        // The page's Back mark leaves it; the row opens it again.
        tap(settings, R.id.bind_email)
        val left = AppStart.start(shadowOf(settings).nextStartedActivity)
        AppStart.leaveByBackMark(left)
        tap(settings, R.id.bind_email)
        val bind = AppStart.start(shadowOf(settings).nextStartedActivity)
        assertEquals(BindEmailOrForgotPwdActivity::class.java, bind.javaClass)
        // The extra selects the bind mode of the shared bind-or-forgot-password screen.
        assertEquals("bind", bind.intent.getStringExtra("type_key_code_type"))

        type(bind, R.id.edit_email, email)
        tap(bind, R.id.btn_send_code)
        // The address is already lower case, so it matches the mailbox key as it is.
        AppStart.await(bind) { store.mailbox[email] != null && bind.findViewById<View>(R.id.edit_email_code)?.isShown == true }
        type(bind, R.id.edit_email_code, store.mailbox[email]!!)
        tap(bind, R.id.btn_continue)
        AppStart.await(bind) { bind.findViewById<View>(R.id.edit_pwd).isShown }
        type(bind, R.id.edit_pwd, "secret123")
        tap(bind, R.id.set_pwd_button)
        AppStart.await(bind) { bind.isFinishing }

        // Binding writes the address and the password onto the guest's own record rather than
        // creating a new user, and the session id stays the same.
        assertEquals(email, guest.email)
        assertEquals("secret123", guest.password)
        assertTrue(RepositoryProvider.isVip())
        assertEquals(guest.id, RepositoryProvider.getUserId())
    }

    @Test
    fun anAccountChangesItsAddressWithTheCodeMailedToTheNewOne() {
        val account = emailAccount("change")
        val old = account.email
        val home = AppStart.launch().activity
        signedIn(home)
        emailLogin(login(home), account.email)
        AppStart.await(home) { RepositoryProvider.isVip() }

        // The account settings' e-mail row opens the change flow for an address that is verified.
        val settings = AppStart.start(Intent(home, AccountSettingActivity::class.java))
        val page = fragment(settings, AccountSettingFragment::class.java)
        // getOrDefault(false) keeps the wait polling while page.user is not yet readable.
        AppStart.await(settings) { runCatching { page.user.email == old }.getOrDefault(false) }
        // The page's Back mark leaves it; the row opens it again.
        tap(settings, R.id.bind_email)
        val left = AppStart.start(shadowOf(settings).nextStartedActivity)
        AppStart.leaveByBackMark(left)
        tap(settings, R.id.bind_email)
        val change = AppStart.start(shadowOf(settings).nextStartedActivity)
        val screen = fragment(change, ChangeEmailFragment::class.java)
        // The change form is ready once it reports the account's current address.
        AppStart.await(change) { screen.currentEmail == old }

        val email = "changed${System.nanoTime()}@example.com"
        // Both fields are filled through the fragment's bindings: the form asks for the current
        // address as well as the new one.
        screen.inputEmailBinding.editCurrentEmail.setText(old)
        screen.inputEmailBinding.editNewEmail.setText(email)
        AppStart.tap(screen.inputEmailBinding.continueButton)
        // The code is mailed to the new address, and the verify step becomes visible.
        AppStart.await(change) { store.mailbox[email] != null && screen.verifyCodeBinding.root.isShown }
        screen.verifyCodeBinding.codeField.setText(store.mailbox[email]!!)
        AppStart.tap(screen.verifyCodeBinding.continueButton)
        // The change screen finishes once the code is accepted.
        AppStart.await(change) { change.isFinishing }

        // The account's address is replaced in place, and the session stays on the same account.
        assertEquals(email, account.email)
        assertEquals(account.id, RepositoryProvider.getUserId())
    }

    @Test
    fun anAccountResetsItsPasswordWithTheCodeMailedToItsAddress() {
        val account = emailAccount("reset")
        val home = AppStart.launch().activity
        signedIn(home)
        emailLogin(login(home), account.email)
        AppStart.await(home) { RepositoryProvider.isVip() }

        // No screen of the app starts the reset (jobs.md): it is opened as the manifest declares it.
        val reset = AppStart.start(Intent(home, ResetPwdActivity::class.java))
        AppStart.await(reset) { it.texts.contains(account.email.take(2) + "***@example.com") }
        // The user types the address shown, and the code goes to it.
        type(reset, R.id.edit_email, account.email)
        tap(reset, R.id.next_button)
        // The code is sent to the account's own address, read under its lower-cased key.
        AppStart.await(reset) { store.mailbox[account.email.lowercase()] != null && reset.findViewById<View>(R.id.edit_email_code).isShown }
        type(reset, R.id.edit_email_code, store.mailbox[account.email.lowercase()]!!)
        tap(reset, R.id.btn_continue)
        AppStart.await(reset) { reset.findViewById<View>(R.id.edit_pwd).isShown }
        type(reset, R.id.edit_pwd, "renewed123")
        tap(reset, R.id.set_pwd_button)
        // The wait ends when the store holds the new password, and the session still belongs to
        // the same account.
        AppStart.await(reset) { account.password == "renewed123" }
        assertEquals(account.id, RepositoryProvider.getUserId())
    }
}

package app.framework.common.ui.rewards

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.activitycenter.ActivityCenterFragment
import app.framework.common.ui.dialog.VouchersClaimedDialog
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.rewards.dialog.MissionAdsDialog
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import backend.User
import backend.ads
import group.deny.ad.admob.AdManager
import group.deny.ad.interstitial.InterstitialActivity
import group.deny.ad.manager.AdmobManager
import group.deny.app.data.worker.WorkEnqueuer
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class RewardJobsTest {
    private val store = StartRunner.backend.store
    private val rules = store.catalog.rewards

    /** The guest that the app signed in. */
    private fun user(): User = store.user(RepositoryProvider.getUserId())!!

    private fun mission(id: Int) = rules.missions.first { it.id == id }

    /** The button of the mission [id] on the rewards page, its row scrolled into its list's view. */
    private fun button(activity: Activity, id: Int): TextView {
        val m = mission(id)
        val list = activity.findViewById<RecyclerView>(if (m.daily) R.id.rv_daily else R.id.rv_once)
        list.scrollToPosition(rules.missions.filter { it.daily == m.daily }.indexOf(m))
        return AppStart.await(activity) { screen -> screen.texts.contains(m.title) }.let {
            AppStart.views(list).first { it is MissionDailyItem && AppStart.views(it).any { v -> v is TextView && v.text == m.title } }
                .findViewById(R.id.mission_daily_button_text)
        }
    }

    /**
     * WorkManager is one per process, made with the application of the first test that ran; a
     * worker that keeps its result on the application (PointWallWorker) needs this test's, as on
     * a phone, where there is one application.
     */
    private fun workManagerOfThisApplication() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManager.initialize(app, Configuration.Builder().build())
        WorkEnqueuer.workManager = WorkManager.getInstance(app)
    }

    /**
     * The ad manager is one per process, attached to the ads database of the first test's
     * application; the app's start attaches it to this test's, as on a phone, where there is one.
     */
    private fun adManagerOfThisApplication() {
        AdManager::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AdmobManager.adManager, null)
    }

    /** The rewards page, opened through the route the app sends (/lottery), once it shows its missions. */
    private fun rewards(): Activity {
        val home = AppStart.launch().activity
        // The tests' guest is one user (one device): each test starts with no check-ins, claims or reading time.
        user().rewards.run { checkIns.clear(); finished.clear(); claimed.clear() }
        StartRunner.backend.store.reading.remove(user().id)
        DeepLinkRouter().openUrl(home, "moonovel://app/lottery")
        return AppStart.follow(home, "Earn rewards", rules.missions.first().title).activity
    }

    @Test
    fun theRewardsPageChecksInAndClaimsAFinishedMissionInVouchers() {
        val page = rewards()
        val vouchers = user().giftCoins
        val checkIn = page.findViewById<TextView>(R.id.mission_checkin_button)
        assertEquals("Earn rewards", checkIn.text.toString())

        AppStart.tap(checkIn)
        AppStart.await(page) { button(page, 503).text == "Claim" }
        // The success dialog shows the vouchers that the check-in earned.
        val rewardsFragment = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        val fragments = rewardsFragment.childFragmentManager
        val dialog = { (fragments.findFragmentByTag("CheckInSuccessDialog") as CheckInSuccessDialog?)?.dialog?.window?.decorView }
        AppStart.await(page) { AppStart.views(dialog() ?: return@await false).any { it is TextView && it.isShown && it.text.toString() == "+ ${rules.signDays[0].reward}" } }
        // Its close mark only closes it: no check-in ad is asked for, so no loading shows.
        AppStart.tap(dialog()!!.findViewById(R.id.success_close_view))
        assertFalse(rewardsFragment.progressDialog.isShowing)
        assertEquals(listOf(LocalDate.now(ZoneOffset.UTC)), user().rewards.checkIns)
        assertEquals(vouchers + rules.signDays[0].reward, user().giftCoins)
        assertFalse(checkIn.isEnabled)
        assertEquals("Check in tomorrow for ${rules.signDays[1].reward}", checkIn.text.toString())

        AppStart.tap(button(page, 503))
        AppStart.await(page) { button(page, 503).text == "Done" }
        assertEquals(vouchers + rules.signDays[0].reward + mission(503).reward, user().giftCoins)
        assertEquals(mission(503).title, user().wallet.vouchers.last().desc)
    }

    @Test
    fun theRewardsPageOpenedAgainTheSameDayOffersNoSecondCheckIn() {
        val page = rewards() as FragmentActivity
        val checkIn = page.findViewById<View>(R.id.mission_checkin_button)
        AppStart.tap(checkIn)
        AppStart.await(page) { user().rewards.checkIns.isNotEmpty() && !checkIn.isEnabled }

        // Today's day is signed: the page opened again offers no second check-in.
        DeepLinkRouter().openUrl(page, "moonovel://app/lottery")
        val again = AppStart.follow(page, "Check in tomorrow for ${rules.signDays[1].reward}").activity
        assertFalse(again.findViewById<View>(R.id.mission_checkin_button).isEnabled)
    }

    @Test
    fun aMissionNotYetFinishedGoesWhereItsLinkSays() {
        val page = rewards()
        val reading = mission(501)
        val vouchers = user().giftCoins
        val button = button(page, reading.id)
        assertEquals("Done 0/${reading.goal}", button.text.toString())

        // "Read for 10 minutes" links to a book's reader; the tap claims nothing.
        AppStart.tap(button)
        assertEquals(Uri.parse(reading.link).path, shadowOf(page).nextStartedActivity.data!!.path)
        assertTrue(user().rewards.claimed.isEmpty())
        assertEquals(vouchers, user().giftCoins)
    }

    @Test
    fun theShareMissionIsFinishedOnceTheAppIsShared() {
        val page = rewards()
        val share = mission(502)
        AppStart.tap(button(page, share.id))

        // share.info for the app, the share sheet, then FinishBenefitsWorker reports the mission done.
        AppStart.await(page) { "${LocalDate.now(ZoneOffset.UTC)}:${share.id}" in user().rewards.finished }
        val sent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sent.action)
        assertTrue(sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains("https://h5/share/app"))
    }

    @Test
    fun aMissionsLinkOpensTheActivityCenterWhosePagesLoadAndWhoseEventOpensItsLink() {
        val page = rewards()
        // "Visit the activity center" links to the route /actcenter.
        AppStart.tap(button(page, 602))
        val center = AppStart.follow(page, rules.activities.first().title).activity as FragmentActivity
        val fragment = center.supportFragmentManager.fragments.filterIsInstance<ActivityCenterFragment>().single()
        val list = fragment.mBinding.listView
        list.scrollToPosition(9)
        AppStart.await(center) { fragment.mAdapter.data.size == rules.activities.size }
        assertEquals(rules.activities.map { it.title }, fragment.mAdapter.data.map { it.title })

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val row = AppStart.views(list).first { v -> v is TextView && v.text == rules.activities.first().title }.let { v ->
            generateSequence(v) { it.parent as? View }.first { it.parent == list }
        }
        AppStart.press(list, row)
        assertEquals("/novel/detail/101", shadowOf(center).nextStartedActivity.data!!.path)
    }

    @Test
    fun theOfferwallLoadedAtTheStartShowsOnTheRewardsPageAndSaysWhenItCannotOpen() {
        val home = AppStart.launch().activity
        // PointWallWorker, enqueued when the main screen starts with a user signed in, keeps the
        // offerwall's placements on the application: this test's one.
        workManagerOfThisApplication()
        AppStart.start(Intent(home, home.javaClass))
        AppStart.await(home) { (home.application as MatrixApplication).appScope != null }
        DeepLinkRouter().openUrl(home, "moonovel://app/lottery")
        val wall = rules.pointWalls.first()
        val page = AppStart.follow(home, wall.title).activity

        // The Tapjoy stand-in never connects: the page says so and opens nothing.
        AppStart.tap(page.findViewById(R.id.mission_point_store_view))
        assertEquals("Could not claim the reward. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun theWatchAdMissionShowsTheAdsVouchersAndWithNoAdLoadedSaysSoAndGivesNothing() {
        adManagerOfThisApplication()
        val page = rewards() as FragmentActivity
        val ad = store.ads.seed.placements.single { it.type == 2 }
        val vouchers = user().giftCoins

        // The rewarded placement of the ads service's config (ads.config) is the page's ad row.
        AppStart.await(page) { it.texts.contains("Watch videos\nto get up to ${ad.reward} vouchers") }
        AppStart.tap(page.findViewById(R.id.ad_image))
        val fragments = page.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single().childFragmentManager
        AppStart.await(page) { (fragments.findFragmentByTag("MissionAdsDialog") as MissionAdsDialog?)?.dialog != null }
        val dialog = fragments.findFragmentByTag("MissionAdsDialog") as MissionAdsDialog
        val row = dialog.dialog!!.window!!.decorView
        AppStart.await(page) { AppStart.views(row).any { it is TextView && it.text == "+${ad.reward} vouchers" } }

        // No ad network runs here: the ad does not load, the page says so, and nothing is rewarded.
        AppStart.tap(row.findViewById(R.id.mission_ad_button_complete))
        AppStart.await(page) { ShadowToast.getTextOfLatestToast() == "Failed to load" }
        assertEquals(vouchers, user().giftCoins)
        assertTrue(store.ads.rewarded.isEmpty())

        // The reader's full-screen ad, started as the reader starts it, shows no ad and closes.
        val fullScreen = AppStart.start(Intent(page, InterstitialActivity::class.java).putExtra("ad_page_key", "reader_fullscreen_native"))
        AppStart.tap(fullScreen.findViewById(R.id.btn_close))
        assertTrue(fullScreen.isFinishing)
    }

    @Test
    fun aWeekCardsDailyVouchersAreClaimedWhenAScreenStartsAndTheDialogSaysHowMany() {
        val home = AppStart.launch().activity
        val card = store.catalog.topUp.weekCard!!
        val today = LocalDate.now(ZoneOffset.UTC)
        val wallet = user().wallet
        val held = wallet.weekCardEnd to wallet.weekCardClaimed
        wallet.weekCardClaimed = null
        wallet.weekCardEnd = today.plusDays(card.days - 1L)
        val vouchers = user().giftCoins

        // The next screen that starts claims the day's vouchers and shows the dialog.
        DeepLinkRouter().openUrl(home, "moonovel://app/lottery")
        val page = AppStart.start(shadowOf(home).nextStartedActivity) as FragmentActivity
        // The screens still started watch the claim; here the main screen is one of them (on a
        // phone it would be stopped behind the rewards page), so the dialog is on one or the other.
        fun claimed() = listOf(page, home as FragmentActivity)
            .firstNotNullOfOrNull { it.supportFragmentManager.findFragmentByTag("VouchersClaimedDialog") as VouchersClaimedDialog? }
        AppStart.await(page) { claimed() != null }
        val dialog = claimed()!!.dialog!!
        val texts = AppStart.views(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("+ ${card.daily} vouchers", "${card.days - 1} days left")))
        assertEquals(today, wallet.weekCardClaimed)
        assertEquals(vouchers + card.daily, user().giftCoins)
        // The other tests' guest is this one: it keeps the card it had.
        wallet.weekCardEnd = held.first
        wallet.weekCardClaimed = held.second
    }
}

package app.framework.common.ui.rewards

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.start.AppStart
import app.framework.common.start.StartRunner
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import backend.User
import com.moonovel.app.R
import navigation.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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

    /** The rewards page, opened through the route the app sends (/lottery), once it shows its missions. */
    private fun rewards(): Activity {
        val home = AppStart.launch().activity
        // The tests' guest is one user (one device): each test starts with no check-ins or claims.
        user().rewards.run { checkIns.clear(); finished.clear(); claimed.clear() }
        DeepLinkRouter().openUrl(home, "moonovel://app/lottery")
        return AppStart.follow(home, "Earn rewards", rules.missions.first().title).activity
    }

    @Test
    fun theRewardsPageChecksInAndClaimsAFinishedMissionInVouchers() {
        val page = rewards()
        val vouchers = user().giftCoins
        val checkIn = page.findViewById<TextView>(R.id.mission_checkin_button)
        assertEquals("Earn rewards", checkIn.text.toString())

        checkIn.performClick()
        AppStart.await(page) { button(page, 503).text == "Claim" }
        assertEquals(listOf(LocalDate.now(ZoneOffset.UTC)), user().rewards.checkIns)
        assertEquals(vouchers + rules.signDays[0].reward, user().giftCoins)
        assertFalse(checkIn.isEnabled)
        assertEquals("Check in tomorrow for ${rules.signDays[1].reward}", checkIn.text.toString())

        button(page, 503).performClick()
        AppStart.await(page) { button(page, 503).text == "Done" }
        assertEquals(vouchers + rules.signDays[0].reward + mission(503).reward, user().giftCoins)
        assertEquals(mission(503).title, user().wallet.vouchers.last().desc)
    }

    @Test
    fun aSecondCheckInOnTheSameDayIsRefusedAndGivesNothing() {
        val page = rewards() as FragmentActivity
        page.findViewById<View>(R.id.mission_checkin_button).performClick()
        AppStart.await(page) { user().rewards.checkIns.isNotEmpty() && !page.findViewById<View>(R.id.mission_checkin_button).isEnabled }
        val vouchers = user().giftCoins

        // Today's day is signed: the page offers no second check-in, and the stand-in refuses one.
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<RewardsFragment>().single()
        fragment.viewModel.checkInTrigger.onNext(1)
        AppStart.await(page) { ShadowToast.getTextOfLatestToast() == "You have already checked in today" }
        assertEquals(1, user().rewards.checkIns.size)
        assertEquals(vouchers, user().giftCoins)
    }

    @Test
    fun aMissionNotYetFinishedCannotBeClaimed() {
        val page = rewards()
        val reading = mission(501)
        val vouchers = user().giftCoins
        val button = button(page, reading.id)
        assertEquals("Done 0/${reading.goal}", button.text.toString())

        // The page claims only a mission whose status is "receive"; the stand-in refuses any other.
        button.performClick()
        val claim = RepositoryProvider.getBenefitsRepository().requestBenefits(reading.id)
        val error = runCatching { claim.blockingGet() }.exceptionOrNull()
        assertTrue(error?.message.orEmpty(), error?.message.orEmpty().contains("not finished yet"))
        assertTrue(user().rewards.claimed.isEmpty())
        assertEquals(vouchers, user().giftCoins)
    }
}

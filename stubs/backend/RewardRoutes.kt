// Stand-in for the app's backend: the rewards endpoints (the week's check-in, daily and one-time missions with their claims, the activity center, the offerwall's placements), kept per user from the catalog's "rewards" rules.
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActAllItemModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.MissionDailyModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PointWallModel
import com.elritix.data.network.model.PointWallPositionModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.WelfareSignDayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.WelfareReceiveModel
import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.ZoneOffset

/** One day of the check-in week and the vouchers it gives. */
class SeedSignDay(
    @Json(name = "day") val day: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "reward") val reward: Int = 0
)

/**
 * A mission: [reward] vouchers once [goal] is reached. [progress] says what counts: "reading"
 * (minutes read), "shelf" (books on the shelf), "check_in" (checked in today), "task" (reported
 * done through task.finish). A [daily] mission starts again each day.
 */
class SeedMission(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "goal") val goal: Int = 1,
    @Json(name = "progress") val progress: String = "task",
    @Json(name = "daily") val daily: Boolean = true,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "action") val action: String = "",
    @Json(name = "link") val link: String = ""
)

/** An event of the activity center; [status] 1 ongoing, 2 over; [time] in seconds. */
class SeedActivity(
    @Json(name = "title") val title: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "status") val status: Int = 1,
    @Json(name = "time") val time: Long = 0L
)

/** An offerwall placement and the position of the app's screens it shows on. */
class SeedPointWall(
    @Json(name = "position") val position: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name = "points_ads_id") val pointsAdsId: String = "",
    @Json(name = "points_type") val pointsType: Int = 0
)

class SeedRewards(
    @Json(name = "sign_days") val signDays: List<SeedSignDay> = emptyList(),
    @Json(name = "missions") val missions: List<SeedMission> = emptyList(),
    @Json(name = "activities") val activities: List<SeedActivity> = emptyList(),
    @Json(name = "point_walls") val pointWalls: List<SeedPointWall> = emptyList()
)

/** A user's rewards: the days checked in, and the missions finished and claimed (a daily one under "date:id"). */
class RewardState {
    val checkIns = ArrayList<LocalDate>()
    val finished = HashSet<String>()
    val claimed = HashSet<String>()
}

private fun rewardDay(): LocalDate = LocalDate.now(ZoneOffset.UTC)

/** Vouchers earned: the user's bonus coins (user.info's premium), with a record in the voucher log. */
internal fun User.earnVouchers(coin: Int, desc: String) {
    if (coin <= 0) return
    giftCoins += coin
    wallet.vouchers += Voucher(wallet.vouchers.size + 1, coin, coin, desc)
}

fun Routes.rewardRoutes(store: Store) {
    val rules = store.catalog.rewards
    fun mission(id: Int) = rules.missions.firstOrNull { it.id == id }
    fun key(mission: SeedMission) = if (mission.daily) "${rewardDay()}:${mission.id}" else "${mission.id}"

    // The days checked in one after another up to yesterday; today is this streak's day in the week.
    fun streak(state: RewardState): Int {
        var day = rewardDay().minusDays(1)
        var days = 0
        while (day in state.checkIns) {
            days++
            day = day.minusDays(1)
        }
        return days
    }

    fun progress(user: User, mission: SeedMission): Int = when (mission.progress) {
        "reading" -> (store.reading[user.id]?.readingSeconds ?: 0) / 60
        "shelf" -> user.shelf.size
        "check_in" -> if (rewardDay() in user.rewards.checkIns) 1 else 0
        else -> if (key(mission) in user.rewards.finished) mission.goal else 0
    }.coerceAtMost(mission.goal)

    fun status(user: User, mission: SeedMission) = when {
        key(mission) in user.rewards.claimed -> "already_received"
        progress(user, mission) >= mission.goal -> "receive"
        else -> "hang_in_the_air"
    }

    // The week: the days of the streak signed, today's vouchers and tomorrow's, and today's day (tip).
    get("v1/sign.continued_list") { call ->
        val state = call.requireUser().rewards
        val today = streak(state) % rules.signDays.size.coerceAtLeast(1)
        val checked = rewardDay() in state.checkIns
        WelfareSignModel(
            days = rules.signDays.mapIndexed { index, day ->
                WelfareSignDayModel(
                    id = day.day, day = day.day, title = day.title, reward = day.reward, desc = "${day.reward} vouchers",
                    status = if (index < today || (index == today && checked)) "signed" else "unsigned"
                )
            },
            desc = rules.signDays.getOrNull(today)?.reward?.toString().orEmpty(),
            rule = rules.signDays.getOrNull((today + 1) % rules.signDays.size)?.reward?.toString().orEmpty(),
            tip = rules.signDays.getOrNull(today)?.day?.toString().orEmpty()
        )
    }

    // Today's check-in, once a day: the day's vouchers, and books to read next.
    get("v1/sign.continued2") { call ->
        val user = call.requireUser()
        val state = user.rewards
        if (rewardDay() in state.checkIns) throw badRequest("You have already checked in today")
        val day = rules.signDays[streak(state) % rules.signDays.size]
        state.checkIns += rewardDay()
        user.earnVouchers(day.reward, "Check-in ${day.title}")
        val books = store.catalog.books.filter { it.id !in user.shelf }.sortedByDescending { it.reads }.take(3)
        DialogRecommendModel(recommends = RecommendModel(id = 1, name = "Picked for you", type = 1, books = books.map { bookModel(store.catalog, it) }))
    }

    get("v1/welfare.daily_new") { call ->
        val user = call.requireUser()
        fun model(m: SeedMission) = MissionDailyModel(
            id = m.id, title = m.title, reward = m.reward, goal = m.goal, progress = progress(user, m),
            status = status(user, m), type = m.type, link = m.link, action = m.action
        )
        BenefitsModel(rules.missions.filter { it.daily }.map(::model), rules.missions.filter { !it.daily }.map(::model))
    }

    // Adds the seconds read; answers the day's total, the words that time covers (250 a minute), when to report next,
    // and a notice offering the reading missions finished and not claimed yet.
    post("v1/report.reading") { call ->
        val user = call.requireUser()
        val state = store.reading.getOrPut(user.id) { ReadingState() }
        state.readingSeconds += call.int("during").coerceAtLeast(0)
        val ready = rules.missions.filter { it.progress == "reading" && status(user, it) == "receive" }
        ReadingReportModel(
            userId = user.id,
            totalReadingTime = state.readingSeconds,
            readingWordCount = state.readingSeconds * 250 / 60,
            readingTimeSentence = "You read ${state.readingSeconds / 60} minutes today",
            ids = ready.map { it.id },
            interval = 60L,
            content = ready.joinToString { it.title },
            showNotice = ready.isNotEmpty(),
            message = "Reading reward ready: ${ready.sumOf { it.reward }} vouchers"
        )
    }

    // A mission is claimed once (a daily one once a day), and only when finished: its vouchers.
    // Other ids are the reader's rewards, each claimed once.
    post("v1/welfare.receive") { call ->
        val ids = call.body(WelfareReceiveModel::class.java).ids
        val user = call.requireUser()
        if (ids.isEmpty()) throw badRequest("No reward asked")
        val missions = ids.mapNotNull(::mission)
        val reading = store.reading.getOrPut(user.id) { ReadingState() }
        for (m in missions) {
            when (status(user, m)) {
                "already_received" -> throw badRequest("${m.title}: already claimed")
                "hang_in_the_air" -> throw badRequest("${m.title}: not finished yet")
            }
        }
        val others = ids.filter { mission(it) == null }
        if (others.any { it in reading.claimedRewards }) throw badRequest("Reward $others already claimed")
        reading.claimedRewards += others
        for (m in missions) {
            user.rewards.claimed += key(m)
            user.earnVouchers(m.reward, m.title)
        }
        MessageModel(code = 0, message = "Claimed ${ids.size} reward(s)")
    }

    // A "task" mission is done (today, for a daily one); other ids are the reader's tasks.
    post("v1/task.finish") { call ->
        val user = call.requireUser()
        val id = call.int("id")
        val m = mission(id)
        if (m != null) user.rewards.finished += key(m) else store.reading.getOrPut(user.id) { ReadingState() }.finishedTasks += id
        MessageModel(code = 0, message = "ok")
    }

    // The activity center, limit a page; next_id is the offset of the next page, "" after the last.
    get("v1/charge.task_list") { call ->
        val offset = call.string("next_id").toIntOrNull() ?: 0
        val limit = call.int("limit", 10)
        val page = rules.activities.drop(offset).take(limit)
        ActAllListModel(
            page.map { ActAllItemModel(it.title, it.imageUrl, it.link, it.status, it.time) },
            if (offset + limit < rules.activities.size) (offset + limit).toString() else ""
        )
    }

    get("v1/wz/points_tj/list") { call ->
        call.requireUser()
        PointWallListModel(rules.pointWalls.groupBy { it.position }.map { (position, walls) ->
            PointWallPositionModel(walls.map { PointWallModel(it.desc, it.imgUrl, it.pointsAdsId, it.pointsType, it.title) }, position)
        })
    }
}

/*
 * Builds the rewards screen's Epoxy models from state that the host pushes in through setters:
 * check-in, ads, point walls, one-time and daily missions, and paged activities with a load-more
 * footer. Each setter stores its data and usually calls requestModelBuild, and buildModels then
 * emits models in a fixed order: check-in, ads group, point walls, mission group, activity group,
 * then at most one footer. Clicks inside the models are forwarded to the nullable listener
 * properties, so a listener left null silently drops the event. markChecked relies on the today
 * index computed in the latest buildModels, so it only works after a build that had a check-in
 * set.
 */
package app.framework.common.ui.rewards

import app.reader.model.AdConfig
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import app.framework.common.ui.rewards.epoxy.MissionActiveCenterGroupModel
import app.framework.common.ui.rewards.epoxy.MissionActiveCenterItemModel
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItemModel
import app.framework.common.ui.rewards.epoxy.MissionCheckInItemModel
import app.framework.common.ui.rewards.epoxy.MissionDailyGroupModel
import app.framework.common.ui.rewards.epoxy.MissionItemModel
import app.framework.common.ui.rewards.epoxy.PointWallModel2
import com.airbnb.epoxy.EpoxyController
import app.reader.model.ActivityBean
import app.reader.model.ActivityPage
import app.reader.model.CheckIn
import app.reader.model.CheckInDay
import app.reader.model.MissionDaily
import app.reader.model.PointWall

class MissionController : EpoxyController() {

    /**
     * Host-supplied callbacks; each model click reaches its listener through a safe call, so an
     * unset listener means the click does nothing.
     */
    var toActiveCenterListener: ((Int, String) -> Unit)? = null
    var adClickedListener: ((List<AdConfig>) -> Unit)? = null
    var pointWallListener: ((PointWall) -> Unit)? = null
    var dailyListener: ((MissionDaily) -> Unit)? = null
    var signListener: ((CheckInDay) -> Unit)? = null
    /**
     * Stays null until setAds is called; a null or empty list adds no ads group.
     */
    private var adList: List<AdConfig>? = null
    private var pointWallList: MutableList<PointWall> = mutableListOf()

    /**
     * Index of today's entry in sign.days, recomputed on every build; it becomes -1 when no day's
     * date equals todayDate.
     */
    private var mCurrentPosition = 0
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * Null until the first page arrives, then accumulates pages; refreshData empties it rather
     * than nulling it.
     */
    private var activityList: MutableList<ActivityBean>? = null

    fun addActivities(books: ActivityPage) {
        val activities = books.activities
        // A null or empty list is replaced by a copy of the page, and otherwise the page is
        // appended, so after refreshData the next page starts a fresh list instead of adding to
        // old items.
        if (activityList.isNullOrEmpty()) {
            activityList = activities.toMutableList()
        } else {
            activityList?.addAll(activities)
        }
        // A new page clears every footer flag, so no footer is shown until the host sets one
        // again.
        resetLoadMoreState()
        requestModelBuild()
    }

    fun setDailyList(dailyList: List<MissionDaily>) {
        // Copied into a mutable list so markFinished and markReady can replace entries in place
        // without touching the caller's list.
        this.dailyList = dailyList.toMutableList()
        requestModelBuild()
    }

    fun setOnceList(onceList: List<MissionDaily>) {
        this.onceList = onceList.toMutableList()
        requestModelBuild()
    }

    private var onceList: MutableList<MissionDaily>? = null
    private var dailyList: MutableList<MissionDaily>? = null

    override fun buildModels() {
        sign?.let {
            // For example, day dates [d1, d2, d3] with todayDate d2 give index 1, which is passed
            // to the model and later used by markChecked.
            mCurrentPosition = it.days.indexOfFirst { day -> day.date == it.todayDate }
            MissionCheckInItemModel()
                .withMissionCheckInId()
                .sign(it)
                .todayPosition(mCurrentPosition)
                .checkInListener { day ->
                    if (day.status != "signed") {
                        // Taps on days whose status is already "signed" are ignored, and only
                        // other days reach signListener.
                        signListener?.invoke(day)
                    }
                }
                .also { model -> add(model) }
        }
        adList?.let {
            if (it.isNotEmpty()) {
                MissionAdsGroupItemModel()
                    .withMissionPointWallId()
                    .list(it)
                    .listener { list ->
                        adClickedListener?.invoke(list)
                    }
                    .also { model -> add(model) }
            }
        }
        // Ids come from the list index, so a point wall keeps its model id only while its position
        // stays the same.
        pointWallList.forEachIndexed { index, pointWall ->
            PointWallModel2()
                .withDefaultId("missionPointWallItem $index")
                .position(index)
                .pointWall(pointWall)
                .pointWallListener { wall ->
                    pointWallListener?.invoke(wall)
                }
                .also { model -> add(model) }
        }
        // The group appears when either list has items; a list that is non-null but empty still
        // passes an empty model list to its slot.
        if (!onceList.isNullOrEmpty() || !dailyList.isNullOrEmpty()) {
            MissionDailyGroupModel()
                .withMissionGroupId()
                .apply {
                    onceList?.let {
                        // Ids combine the mission id with its index, so two entries sharing a
                        // mission id still get distinct model ids.
                        onceModels(it.mapIndexed { index, mission ->
                            MissionItemModel()
                                .withDefaultId("missionOnce${mission.id} $index")
                                .missionDaily(mission)
                                .dailyListener { mis ->
                                    dailyListener?.invoke(mis)
                                }
                        })
                    }
                    dailyList?.let {
                        dailyModels(it.mapIndexed { index, mission ->
                            MissionItemModel()
                                .withDefaultId("missionDaily${mission.id} $index")
                                .missionDaily(mission)
                                .dailyListener { mis ->
                                    dailyListener?.invoke(mis)
                                }
                        })
                    }
                }.also { model -> add(model) }
        }

        // The footer is decided inside this block, so no load-more footer is shown until
        // activityList exists, even if a show method was called; an empty list still shows a
        // footer, just without the group.
        activityList?.let {
            if (it.isNotEmpty()) {
                MissionActiveCenterGroupModel()
                    .withDefaultId()
                    .models(it.mapIndexed { index, bean ->
                        MissionActiveCenterItemModel()
                            .withDefaultId("missionActiveCenter${bean.id} $index")
                            .activityBean(bean)
                            .toActiveCenterListener { id, url ->
                                toActiveCenterListener?.invoke(id, url)
                            }
                    })
                    .also { model -> add(model) }
            }
            when {
                // Only one footer is added, with ended taking priority over failed and failed over
                // plain loading; for example, showLoadMore and showLoadMoreFailed both true shows
                // the failed footer.
                showLoadMoreEnded -> LoadMoreEndedModel().id("missionLoadMoreEnded").also { model -> add(model) }
                showLoadMoreFailed -> LoadMoreFailedModel().id("missionLoadMoreFailed").also { model -> add(model) }
                showLoadMore -> LoadMoreItemModel().id("missionLoadMoreItem").also { model -> add(model) }
            }
        }
    }

    /**
     * The list is cleared and refilled in place, and the rebuild waits until a check-in exists;
     * until then the new walls show only when setCheckIn triggers a build.
     */
    fun setPointWall(pointWalls: List<PointWall>) {
        this.pointWallList.clear()
        this.pointWallList.addAll(pointWalls)
        if (sign != null) {
            requestModelBuild()
        }
    }

    /**
     * Like setPointWall, the stored ads appear only once a check-in has been set.
     */
    fun setAds(ads: List<AdConfig>) {
        adList = ads
        if (sign != null) {
            requestModelBuild()
        }
    }

    private var sign: CheckIn? = null

    /**
     * Clears the flags without rebuilding, so a caller other than addActivities must request a
     * build itself.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun updateCheckStatus(checked: Boolean) {

    }

    /**
     * Always rebuilds, which also shows any ads and point walls stored before the check-in
     * arrived.
     */
    fun setCheckIn(sign: CheckIn) {
        this.sign = sign
        requestModelBuild()
    }

    /**
     * Negative ids are ignored. Every entry with a matching id in either list is replaced by a
     * copy with status "already_received", and a rebuild is requested once for each non-null list,
     * so up to twice.
     */
    fun markFinished(missionId: Int) {
        if (missionId < 0) return
        onceList?.let { list ->
            list.forEachIndexed { index, missionDaily ->
                if (missionDaily.id == missionId) {
                    list[index] = missionDaily.withStatus("already_received")
                }
            }
            requestModelBuild()
        }
        dailyList?.let { list ->
            list.forEachIndexed { index, missionDaily ->
                if (missionDaily.id == missionId) {
                    list[index] = missionDaily.withStatus("already_received")
                }
            }
            requestModelBuild()
        }
    }

    /**
     * Same matching and rebuild behaviour as markFinished, but sets status "receive".
     */
    fun markReady(missionId: Int) {
        if (missionId < 0) return
        onceList?.let { list ->
            list.forEachIndexed { index, missionDaily ->
                if (missionDaily.id == missionId) {
                    list[index] = missionDaily.withStatus("receive")
                }
            }
            requestModelBuild()
        }
        dailyList?.let { list ->
            list.forEachIndexed { index, missionDaily ->
                if (missionDaily.id == missionId) {
                    list[index] = missionDaily.withStatus("receive")
                }
            }
            requestModelBuild()
        }
    }

    /**
     * Stays 0 until markChecked succeeds; it is not derived from setCheckIn.
     */
    private var mCheckedDays: Int = 0
    val checkedDays: Int
        get() = mCheckedDays

    fun markChecked() {
        // Does nothing without a check-in or when the today index is -1 or out of range.
        sign?.takeIf { mCurrentPosition in it.days.indices }?.let { old ->
            val newSignList = ArrayList(old.days)
            val signedDay = newSignList[mCurrentPosition]
            val signed = signedDay.copy(status = "signed")
            newSignList[mCurrentPosition] = signed
            val newSign = CheckIn(
                days = newSignList,
                bgCover = old.bgCover,
                todayPremium = old.todayPremium,
                tomorrowPremium = old.tomorrowPremium,
                todayDate = old.todayDate
            )
            sign = newSign
            // Counts every signed day in the new list, not just today's; for example, 3 of 7 days
            // signed gives 3.
            mCheckedDays = newSignList.count { it.status == "signed" }
            requestModelBuild()
        }
    }

    /**
     * Only activities are cleared; missions, ads, point walls and footer flags keep their values.
     */
    fun refreshData() {
        activityList?.clear()
        requestModelBuild()
    }

    /**
     * Clears the failed flag but not the ended flag, so a footer already marked ended keeps
     * showing ended.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        requestModelBuild()
    }

    /**
     * Other flags are left set, but ended outranks them in buildModels.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * Outranks plain loading, but is still hidden while the ended flag is set.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }
}

package mapper

import app.reader.model.ActListResponse
import app.reader.model.ActivityBean
import app.reader.model.MissionDaily
import app.reader.model.MissionInfo
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.DialogRecommend
import com.elritix.data.network.model.ActAllItemModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.MissionDailyModel

fun BenefitsModel.toMissionInfo(): MissionInfo = MissionInfo(
    dailyList = dailyList.map { it.toMissionDaily() },
    onceList = onceList.map { it.toMissionDaily() },
)

private fun MissionDailyModel.toMissionDaily(): MissionDaily = MissionDaily(
    id = id,
    title = title,
    reward = reward,
    goal = goal,
    progress = progress,
    status = status,
    type = type,
    tag = tag,
    link = link,
    url = url,
    action = action,
)

/**
 * An activity of the activity center. The server's item has no id, so id is 0.
 */
fun ActAllItemModel.toActAll(): ActivityBean = ActivityBean(
    id = 0,
    title = title,
    imageUrl = imageUrl,
    status = status,
    time = time,
    link = link,
)

/**
 * The operations of one position, counted, with their acts.
 */
fun ActOperationListModel.toActListResponse(): ActListResponse = ActListResponse(list.size, list.map { it.toActOperation() })

/** The check-in response carries only a banner and recommended books; the rest stays null. */
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend = DialogRecommend(
    banner = banner?.let { DialogRecommend.Banner(image = it.cover, href = it.url) },
    recommends = recommends?.toRecommend(),
)

fun ActOperationModel.toActOperation(): ActOperation = ActOperation(
    id = id,
    title = title,
    desc = desc,
    url = url,
    image = image,
    groupId = groupId,
    popPosition = popPosition,
    popType = popType,
    popRelationId = popRelationId,
    startTime = startTime,
    endTime = endTime,
    updateTime = updateTime,
    type = type,
)

// Stand-in for the app's backend: the Me tab's endpoints (messages with their unread state and badge, feedback kept and listed, web-page error reports, the system warning, the dynamic menu, the user's language; banners and update tips are LinkRoutes').
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageTypeModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewMessageModel
import com.elritix.data.network.model.UserBadgeItemModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.request.BatchMessageModel
import com.squareup.moshi.Json
import java.util.WeakHashMap

/** A message of the seed that each user finds in the message centre; [type] 1 system ... 5 writer. */
class SeedMessage(
    @Json(name = "type") val type: Int = 2,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "minutes_ago") val minutesAgo: Int = 0
)

/** A banner (an operation) of the seed, shown at [popPosition] from a day before now for [days] days. */
class SeedBanner(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "days") val days: Int = 30
)

/** An entry of the Me tab's dynamic menu: [position] "up" or "down", [showType] its badge (1 dot, 2 or 3 text). */
class SeedMenu(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "position") val position: String = "",
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "show_value") val showValue: String = "",
    @Json(name = "show_color") val showColor: String = ""
)

class MineSeed(
    @Json(name = "messages") val messages: List<SeedMessage> = emptyList(),
    @Json(name = "motion_menu") val motionMenu: List<SeedMenu> = emptyList(),
    @Json(name = "system_warn") val systemWarn: SeedBanner? = null
)

private class MineCatalog(@Json(name = "mine") val mine: MineSeed = MineSeed())

class UserMessage(val id: Int, val type: Int, val title: String, val content: String, val url: String, val time: Long) {
    var read = false
}

/** A feedback as received: [parentId] is the feedback it answers (0 for a new one). */
class Feedback(
    val id: Int,
    val userId: Int,
    val content: String,
    val parentId: Int,
    val feedClass: Int,
    val system: String,
    val images: List<Int>,
    val time: Long = now()
)

class ErrorReport(val userId: Int, val content: String, val pageUrl: String, val photoBytes: Int)

/** The Me tab's state: each user's messages, the feedback and error reports received, the users' languages. */
class MineState(val seed: MineSeed) {
    private val messages = HashMap<Int, MutableList<UserMessage>>()
    private var nextMessageId = 1
    val feedback = ArrayList<Feedback>()
    val errorReports = ArrayList<ErrorReport>()
    val languages = HashMap<Int, String>()

    /** The messages of [user], newest first; a user starts with the seed's messages, unread. */
    fun messagesOf(user: User): MutableList<UserMessage> = messages.getOrPut(user.id) {
        seed.messages.map { UserMessage(nextMessageId++, it.type, it.title, it.content, it.url, now() - it.minutesAgo * 60L) }
            .sortedByDescending { it.time }.toMutableList()
    }

    /** How many of [user]'s messages are unread. */
    fun unread(user: User): Int = messagesOf(user).count { !it.read }

    /** Sends [user] a new message, unread. */
    fun send(user: User, type: Int, title: String, content: String, url: String = ""): UserMessage =
        UserMessage(nextMessageId++, type, title, content, url, now()).also { messagesOf(user).add(0, it) }
}

private val mineStates = WeakHashMap<Store, MineState>()

/** The Me tab's state of this backend, seeded from catalog.json's "mine" part on first use. */
val Store.mine: MineState
    get() = mineStates.of(this) { MineState(Catalog.part(StandInBackend.moshi, MineCatalog::class.java).mine) }

/** One part of a multipart body: its name, file name (for a file) and content. */
class Part(val name: String, val fileName: String?, val value: String)

/** The parts of a multipart/form-data request; a part that Moshi wrote as a JSON string loses its quotes. */
fun Call.parts(): List<Part> {
    val boundary = header("Content-Type").substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) throw badRequest("Not a multipart body")
    return body.split("--$boundary").mapNotNull { chunk ->
        val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = chunk.substring(0, split)
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        var value = chunk.substring(split + 4).removeSuffix("\r\n")
        if (fileName == null && value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length - 1)
        }
        Part(name, fileName, value)
    }
}

fun Routes.mineRoutes(store: Store) {
    val state = store.mine

    // The app reads code 200 as success (SubmitFeedBackFragment, the week card dialog).
    fun ok(message: String = "ok") = MessageModel(code = 200, message = message)

    fun operation(banner: SeedBanner) = ActOperationModel(
        id = banner.id,
        title = banner.title,
        desc = banner.desc,
        url = banner.url,
        startTime = now() - 86_400L,
        endTime = now() + banner.days * 86_400L,
        updateTime = now(),
        popPosition = banner.popPosition,
        image = banner.image
    )

    // A page of one type's messages, newest first; the messages listed are read from then on.
    get("v1/messagecenter.listByType") { call ->
        val user = call.requireUser()
        val type = call.int("type")
        val page = state.messagesOf(user).filter { it.type == type }.drop(call.int("offset", 0)).take(call.int("limit", 15))
        val answer = MessageDataModel(
            trans = page.map { MessageTypeModel(it.id, if (it.read) 1 else 0, it.time, it.title, it.content) },
            list = page.filter { !it.read }.map {
                NewMessageModel(cmsId = it.id, isRead = 0, time = it.time, title = it.title, url = it.url, messageUrl = it.url)
            }
        )
        page.forEach { it.read = true }
        answer
    }

    post("v1/messagecenter.batchDelete") { call ->
        val user = call.requireUser()
        val ids = call.body(BatchMessageModel::class.java).ids.toSet()
        state.messagesOf(user).removeAll { it.id in ids }
        ok()
    }

    // Feedback: feed_content, parent_id (the feedback answered), feed_class, system, feedback_image[] files.
    post("v1/feedback.add") { call ->
        val user = call.requireUser()
        val parts = call.parts()
        fun part(name: String) = parts.firstOrNull { it.name == name }?.value.orEmpty()
        val content = part("feed_content")
        val parentId = part("parent_id").toIntOrNull() ?: 0
        state.feedback += Feedback(
            id = state.feedback.size + 1,
            userId = user.id,
            content = content,
            parentId = parentId,
            feedClass = part("feed_class").toIntOrNull() ?: 0,
            system = part("system"),
            images = parts.filter { it.fileName != null }.map { it.value.length }
        )
        ok("Thank you for your feedback")
    }

    fun feedModel(feed: Feedback, user: User) = UserFeedModel(
        id = feed.id.toLong(),
        nick = user.nick,
        content = feed.content,
        images = feed.images.indices.map { "feedback/${feed.id}/$it.jpg" },
        feedType = feed.feedClass,
        time = feed.time.toInt(),
        replyCount = state.feedback.count { it.parentId == feed.id }
    )

    // The user's own feedback (not the follow-ups), newest first.
    get("v1/feedback.my_feedback_list") { call ->
        val user = call.requireUser()
        state.feedback.filter { it.userId == user.id && it.parentId == 0 }.sortedByDescending { it.id }
            .drop(call.int("offset", 0)).take(call.int("limit", 15))
            .map { feedModel(it, user) }
    }

    // The thread of one of the user's feedback: the feedback, then its follow-ups in order.
    get("v1/feedback.detail") { call ->
        val user = call.requireUser()
        val id = call.int("feed_id")
        val feed = state.feedback.firstOrNull { it.id == id && it.userId == user.id } ?: throw notFound("No feedback $id")
        (listOf(feed) + state.feedback.filter { it.parentId == id })
            .map { FeedDetailModel(user = userModel(user), extra = feedModel(it, user)) }
    }

    post("v1/report.error_submit") { call ->
        val user = call.requireUser()
        val parts = call.parts()
        fun part(name: String) = parts.firstOrNull { it.name == name }?.value.orEmpty()
        state.errorReports += ErrorReport(user.id, part("content"), part("page_url"), parts.firstOrNull { it.fileName != null }?.value?.length ?: 0)
        ok()
    }

    get("/v1/system.warn") { call ->
        call.requireUser()
        state.seed.systemWarn?.let { operation(it) } ?: ActOperationModel()
    }

    get("v1/user.userCenterMotionMenu") { call ->
        call.requireUser()
        state.seed.motionMenu.map { MotionMenuModel(it.deepLink, it.icon, it.id, it.title, it.position, it.showType, it.showValue, it.showColor) }
    }

    post("v1/user.setUserLang") { call ->
        val user = call.requireUser()
        state.languages[user.id] = call.string("lang")
        ok()
    }
}

/** The message badge of [user]: shown while any message is unread. */
fun messageBadge(store: Store, user: User): UserBadgeItemModel {
    val unread = store.mine.unread(user)
    return UserBadgeItemModel(show = unread > 0, unreadNum = unread)
}

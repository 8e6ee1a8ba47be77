// Stand-in for the app's backend: the links, reports and server-driven dialogs (attribution reports, the push id, the device number, popups and positional acts, the user-action dialogs, the update tips), keeping what the app reports.
package backend

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PopupActModel
import com.elritix.data.useraction.network.model.ActionDetailModel
import com.elritix.data.useraction.network.model.PageActionDetailModel
import com.elritix.data.useraction.network.model.UserActionDialogModel
import com.squareup.moshi.Json
import java.util.WeakHashMap

/** The app's newest release: older versions are offered it, those older than [minVersion] must take it. */
class SeedRelease(
    @Json(name = "version") val version: String = "",
    @Json(name = "min_version") val minVersion: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "package_url") val packageUrl: String = ""
)

/** The user-action dialogs: the pages (in UserActionApi's model) and how long a fetched set holds. */
class SeedUserAction(
    @Json(name = "valid_seconds") val validSeconds: Int = 0,
    @Json(name = "pages") val pages: Map<String, PageActionDetailModel> = emptyMap()
)

/** A positional act (popup.adsense) shown at [popPosition] between two times (seconds). */
class SeedAct(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L
)

/**
 * A user-action dialog of a page (in ActionDetailModel's terms), shown between two times (seconds):
 * an image's tap areas (left, top, right, bottom as fractions: [confirmArea] follows the link,
 * [closeArea] closes) and the catalog's [books] that a list dialog offers.
 */
class SeedDialog(
    val id: Int, val title: String, val subtitle: String, val buttonText: String, val url: String,
    val startTime: Long, val endTime: Long, val displayStrategy: Int, val displayType: Int,
    val imageUrl: String = "", val confirmArea: List<Float> = emptyList(), val closeArea: List<Float> = emptyList(),
    val books: List<SeedBook> = emptyList()
)

/** catalog.json's "links" part. */
class LinkSeed(
    @Json(name = "release") val release: SeedRelease = SeedRelease(),
    @Json(name = "popups") val popups: List<PopupActModel> = emptyList(),
    @Json(name = "adsense") val adsense: List<SeedAct> = emptyList(),
    @Json(name = "user_action") val userAction: SeedUserAction = SeedUserAction()
)

private class LinkCatalog(@Json(name = "links") val links: LinkSeed = LinkSeed())

/** One report.app_id call: the ids and the install channel, with the caller (0 without a token). */
class AppIdReport(val userId: Int, val gaid: String, val oaid: String, val distinctId: String, val fromChannel: String)

/** What the app reported, in order, and the acts and release the backend offers now. */
class LinkState(seed: LinkSeed, private val catalog: Catalog) {
    var release: SeedRelease = seed.release
    val popups = ArrayList(seed.popups)
    val adsense = ArrayList(seed.adsense)
    val userAction: SeedUserAction = seed.userAction
    /** page -> its dialogs, as offered now (the catalog's, and what a caller adds). */
    val userActionPages = HashMap(seed.userAction.pages)

    /** Offers [dialogs] (action -> dialog) on [page], built here so that they are this backend's models. */
    fun offerDialogs(page: String, dialogs: Map<String, SeedDialog>) {
        userActionPages[page] = PageActionDetailModel(actionDetail = dialogs.mapValues { (_, it) ->
            ActionDetailModel(id = it.id, actionId = it.id, title = it.title, subtitle = it.subtitle, buttonText = it.buttonText,
                url = it.url, startTime = it.startTime, endTime = it.endTime, displayStrategy = it.displayStrategy, displayType = it.displayType,
                imageUrl = it.imageUrl, clickAreaX = it.confirmArea, clickAreaY = it.closeArea, books = it.books.map { book -> bookModel(catalog, book) })
        })
    }

    fun withdrawDialogs(page: String) {
        userActionPages.remove(page)
    }
    /** report.ad_convert bodies, each with the caller's user id (0 without a token). */
    val adConverts = ArrayList<Pair<Int, Map<String, String>>>()
    val appIds = ArrayList<AppIdReport>()
    /** user id -> the push ids it registered. */
    val pushIds = HashMap<Int, MutableList<String>>()
    /** user id -> the device numbers it bound. */
    val deviceNumbers = HashMap<Int, MutableList<String>>()
}

private val linkStates = WeakHashMap<Store, LinkState>()

/** The links part of this backend, read from catalog.json's "links" on first use. */
val Store.links: LinkState
    get() = linkStates.of(this) { LinkState(Catalog.part(StandInBackend.moshi, LinkCatalog::class.java).links, catalog) }

/** Compares dotted versions number by number: "1.10.0" is newer than "1.9.2". */
fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

fun Routes.linkRoutes(store: Store) {
    val state = store.links

    fun ok(message: String = "ok") = MessageModel(code = 0, message = message)

    @Suppress("UNCHECKED_CAST")
    post("v1/report.ad_convert") { call ->
        val body = call.body(Map::class.java) as Map<String, Any?>
        synchronized(state) { state.adConverts += (call.user?.id ?: 0) to body.mapValues { it.value?.toString().orEmpty() } }
        ok()
    }

    get("v1/report.app_id") { call ->
        synchronized(state) {
            state.appIds += AppIdReport(call.user?.id ?: 0, call.string("gaid"), call.string("oaid"), call.string("distinct_id"), call.string("from_channel"))
        }
        ok()
    }

    get("v1/firebase.upload_id") { call ->
        val pushId = call.param("push_id")?.takeIf { it.isNotBlank() } ?: throw badRequest("Missing push_id")
        synchronized(state) { state.pushIds.getOrPut(call.requireUser().id) { ArrayList() } += pushId }
        ok()
    }

    post("v1/user.bind_device_number") { call ->
        val number = call.param("new-device-uuid")?.takeIf { it.isNotBlank() } ?: throw badRequest("Missing new-device-uuid")
        synchronized(state) { state.deviceNumbers.getOrPut(call.requireUser().id) { ArrayList() } += number }
        BindDeviceModel(code = true, message = "ok")
    }

    // The popups running now.
    get("v1/popup.list") { _ ->
        val now = now()
        PopupActListModel(acts = synchronized(state) { state.popups.filter { it.startTime <= now && now < it.endTime } })
    }

    // The acts of one position (17 = the splash screen) running now.
    get("v1/popup.adsense") { call ->
        val position = call.int("pop_position")
        val now = now()
        ActOperationListModel(
            list = synchronized(state) {
                state.adsense.filter { it.popPosition == position && it.startTime <= now && now < it.endTime }.map {
                    ActOperationModel(id = it.id, title = it.title, desc = it.desc, url = it.url, image = it.image,
                        popPosition = it.popPosition, startTime = it.startTime, endTime = it.endTime, updateTime = now)
                }
            },
            position = position
        )
    }

    // Every page with dialogs; a page that loads its dialogs on demand (popPosition) comes without them.
    get("v1/popup.user_action") { _ ->
        UserActionDialogModel(
            showTime = (now() + state.userAction.validSeconds).toInt(),
            pageActionDetail = synchronized(state) { HashMap(state.userActionPages) }.mapValues { (_, page) ->
                if (page.popPosition) PageActionDetailModel(popPosition = true) else page
            }
        )
    }

    get("v1/popup.action_detail") { call ->
        val page = call.param("pop_position") ?: throw badRequest("Missing pop_position")
        synchronized(state) { state.userActionPages[page] }?.actionDetail ?: emptyMap<String, Any>()
    }

    // The release offered to the version the app names in X-App-Version.
    get("v1/version.update_tips") { call ->
        val version = call.header("X-App-Version")
        val release = state.release
        val newer = version.isNotEmpty() && release.version.isNotEmpty() && compareVersions(version, release.version) < 0
        AppVersionNewModel(
            version = release.version,
            description = release.description,
            packageUrl = release.packageUrl,
            isUpgrade = if (newer) 1 else 0,
            isAllUpgrade = if (newer && compareVersions(version, release.minVersion) < 0) 1 else 0
        )
    }
}

// Stand-in for the app's backend: the ads service - each placement's ad units (ads.config) and the reward of a watched ad (ads.reward), counted per user and day.
package backend

import com.squareup.moshi.Json
import entity.AdConfigData
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.WeakHashMap

/** A placement of catalog.json's "ads": the page it is shown on, its units, and for a rewarded one (type 2) its vouchers. */
class SeedAdPlacement(
    @Json(name = "page") val page: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "reward") val reward: Int = 0,
    /** Its form: the rewards page lets 1 and 2 be tapped. */
    @Json(name = "advertis_type") val advertisType: Int = 0,
    /** How many of its ads a user may be rewarded for a day; 0: no limit. */
    @Json(name = "daily_limit") val dailyLimit: Int = 0,
    @Json(name = "app_id") val appId: String = "",
    @Json(name = "banner_id") val bannerId: String = "",
    /** The config's own unit id: the app keeps a stored config's row for the config with the same one. */
    @Json(name = "draw_video_id") val drawVideoId: String = "",
    @Json(name = "native_id") val nativeId: String = "",
    @Json(name = "interstitial_id") val interstitialId: String = "",
    @Json(name = "reward_video_id") val rewardVideoId: String = ""
)

class AdsSeed(@Json(name = "placements") val placements: List<SeedAdPlacement> = emptyList())

class AdsHolder(@Json(name = "ads") val ads: AdsSeed = AdsSeed())

/** The ads' seed and what each user was rewarded: user id -> "day:page" -> rewarded ads. */
class AdsState(val seed: AdsSeed) {
    val rewarded = HashMap<Int, HashMap<String, Int>>()

    fun left(userId: Int?, placement: SeedAdPlacement): Int {
        if (placement.dailyLimit <= 0) return Int.MAX_VALUE
        val used = userId?.let { rewarded[it]?.get(key(placement)) } ?: 0
        return placement.dailyLimit - used
    }

    fun key(placement: SeedAdPlacement) = "${LocalDate.now(ZoneOffset.UTC)}:${placement.page}"
}

private val adsStates = WeakHashMap<Store, AdsState>()

val Store.ads: AdsState
    get() = adsStates.of(this) { AdsState(Catalog.part(StandInBackend.moshi, AdsHolder::class.java).ads) }

fun Routes.adsRoutes(store: Store) {
    val state = store.ads

    // Each placement's units, for the caller or a guest without a token; a placement whose
    // rewards the user used up today is off (use_ad false).
    get("v1/ads.config") { call ->
        val userId = call.user?.id
        AdsConfigsModel(state.seed.placements.associate { p ->
            p.page to AdConfigData(
                appId = p.appId, bannerId = p.bannerId, drawVideoId = p.drawVideoId, endPageId = "", feedId = "",
                interstitialId = p.interstitialId, interstitialAutoShow = false, nativeId = p.nativeId,
                rewardVideoId = p.rewardVideoId, splashAppId = 0, splashId = "", useGdt = false,
                statusLocked = false, songId = "", useAd = state.left(userId, p) > 0, type = p.type, reward = p.reward,
                advertisType = p.advertisType
            )
        })
    }

    // The reward of a watched ad of [type]: at most the placement's vouchers, from the first
    // placement of that type with rewards left today.
    get("v1/ads.reward") { call ->
        val user = call.requireUser()
        val type = call.int("type")
        val placement = state.seed.placements.firstOrNull { it.type == type && it.reward > 0 && state.left(user.id, it) > 0 }
            ?: throw badRequest("No ad reward of type $type is left today")
        val vouchers = call.int("size").coerceIn(0, placement.reward)
        state.rewarded.getOrPut(user.id) { HashMap() }.merge(state.key(placement), 1, Int::plus)
        user.earnVouchers(vouchers, "Watched an ad")
        AdRewardModel(ticket = vouchers)
    }
}

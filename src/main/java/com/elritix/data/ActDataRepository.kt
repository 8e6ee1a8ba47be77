/*
 * Serves activity popups and a per-user splash act from CoreStore's network, Room database and
 * key-value cache. Popups fetched from the backend replace the stored table and are saved one by
 * one through setActivityListener. rxPopupActs reads them back per position. The splash act is
 * kept as Moshi JSON plus a save time, under keys built from the cache prefix and the current
 * userId. performOperation writes it, getNowActivity reads it and clearActivity removes the JSON
 * entry.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import app.reader.model.PopupAct
import app.remote.ActivityApi
import mapper.toActOperation
import mapper.toPopupAct

internal class ActDataRepository(
    val store: CoreStore
) : ActivityApi {

    /**
     * Every fetched act is stored through setActivityListener. The trailing lambda gives them as
     * the app's acts.
     */
    fun fetchPopupActs() = io.reactivex.internal.operators.single.SingleMap(
        io.reactivex.internal.operators.single.SingleDoOnSuccess(store.network.api.fetchPopupActivities()) { acts ->
            // The fetched acts replace the stored ones.
            store.database.holder.database.popupActDao().deleteAll()
            // Each save is its own fire-and-forget Completable on the io scheduler, so rows may
            // still be written after the mapped list below is emitted; only the delete above runs
            // on the calling thread.
            acts.acts.forEach { setActivityListener(it.toPopupAct()) }
        }
    ) { it.acts.map { act -> act.toPopupAct() } }

    /**
     * Maps each list the DAO emits for this position to PopupAct models: null strings become "",
     * the Long id narrows to Int, and the rect strings are parsed back by toRects.
     */
    override fun rxPopupActs(topicType: Int) = io.reactivex.internal.operators.flowable.FlowableMap(
        store.database.holder.database.popupActDao().getPopupsByPosition(topicType)
    ) { entities ->
        entities.map {
            PopupAct(
                it.id.toInt(),
                it.title.orEmpty(),
                it.desc.orEmpty(),
                it.url.orEmpty(),
                it.image.orEmpty(),
                it.startTime,
                it.endTime,
                it.popPosition,
                it.icon.orEmpty(),
                it.confirmRectF.toRects(),
                it.cancelRectF.toRects(),
                it.displayTime
            )
        }
    }

    /**
     * Returns at once; the insert runs later on an io thread and nothing here waits for it.
     */
    override fun setActivityListener(popupAct: PopupAct) {
        io.reactivex.internal.operators.completable.CompletableFromAction(PopupActSaveTask(this, popupAct))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    override fun clearActivity() {
        store.cacheStore.run {
            val key = this.keyPrefix()
            // Same key form as performOperation and getNowActivity, but the removal goes through
            // the default MMKV instance, not through cacheStore.
            if (getString(key + ":act_splash:${store.userId}", "").isNotBlank()) {
                MMKV.defaultMMKV().remove(key + ":act_splash:${store.userId}")
            }
        }
    }

    override fun performOperation(act: ActOperation) {
        store.cacheStore.run {
            val model = ActOperationModel(
                id = act.id,
                title = act.title,
                desc = act.desc,
                url = act.url,
                groupId = act.groupId,
                startTime = act.startTime,
                endTime = act.endTime,
                updateTime = act.updateTime,
                popPosition = act.popPosition,
                popType = act.popType,
                popRelationId = act.popRelationId,
                image = act.image,
                cancelRect = act.cancelRect,
                confirmRect = act.confirmRect,
                type = act.type
            )
            val userId = store.userId
            val prefix = keyPrefix()
            // One splash act per user, so a new call overwrites the last; with no user the id is
            // 0. The time key repeats the prefix: prefix "p" and user 7 give "p:act_splash:7" and
            // "p:p:act_splash:7:time", the form getNowActivity reads.
            val key = "$prefix:act_splash:$userId"
            putString(key, moshiProvider.moshi().adapter(ActOperationModel::class.java).toJson(model))
            putLong("$prefix:$key:time", System.currentTimeMillis())
        }
    }

    /**
     * The splash act that performOperation stored for the current user, with the time it was
     * stored; (0, null) when none is stored.
     */
    fun getNowActivity(): Pair<Long, ActOperation?> {
        val prefix = store.cacheStore.keyPrefix()
        val key = "$prefix:act_splash:${store.userId}"
        val json = store.cacheStore.getString(key, "")
        if (json.isBlank()) return Pair(0L, null)
        // If fromJson yields null, the result is (stored time, null), not (0, null).
        val model = store.cacheStore.moshiProvider.moshi().adapter(ActOperationModel::class.java).fromJson(json)
        return Pair(store.cacheStore.getLong("$prefix:$key:time"), model?.toActOperation())
    }
}

/** A stored click area, its numbers joined by "|" (see PopupActSaveTask); none when absent. */
private fun String?.toRects(): FloatArray =
    this?.split('|')?.mapNotNull { it.toFloatOrNull() }?.toFloatArray() ?: FloatArray(0)

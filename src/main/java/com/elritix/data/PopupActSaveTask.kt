package com.elritix.data

import entity.PopupAct as PopupActEntity
import app.reader.model.PopupAct

/**
 * Maps one PopupAct into its Room entity. The entity takes position second, while PopupAct's
 * constructor takes it after endTime, so keep both argument lists aligned.
 */
class PopupActSaveTask(
    val repository: ActDataRepository,
    val popupAct: PopupAct
) : nd.a_2 {
    override fun run() {
        repository.store.database.holder.database.popupActDao()
            .insert(
                PopupActEntity(
                    popupAct.id,
                    popupAct.position,
                    popupAct.title,
                    popupAct.desc,
                    popupAct.url,
                    popupAct.image,
                    popupAct.startTime,
                    popupAct.endTime,
                    popupAct.type,
                    kotlin.collections.j_2.V0(popupAct.confirmRects),
                    kotlin.collections.j_2.V0(popupAct.cancelRects),
                    popupAct.updateTime
                )
            )
    }
}

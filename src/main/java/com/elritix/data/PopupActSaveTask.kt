/*
 * Inserts one PopupAct into the Room popup table when run; setActivityListener runs it on an io
 * thread.
 */
package com.elritix.data

import entity.PopupAct as PopupActEntity
import app.reader.model.PopupAct

internal class PopupActSaveTask(
    val repository: ActDataRepository,
    val popupAct: PopupAct
) : io.reactivex.functions.Action {
    override fun run() {
        repository.store.database.holder.database.popupActDao()
            .insert(
                PopupActEntity(
                    popupAct.id.toLong(),
                    popupAct.position,
                    popupAct.title,
                    popupAct.desc,
                    popupAct.image,
                    popupAct.url,
                    popupAct.startTime,
                    popupAct.endTime,
                    popupAct.type,
                    popupAct.cancelRects.joinToString("|"),
                    popupAct.confirmRects.joinToString("|"),
                    popupAct.updateTime
                )
            )
    }
}

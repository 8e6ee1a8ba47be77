/*
 * Maps a fetched popup act list straight to model.PopupAct values, field by field, without
 * touching storage. Widths and heights are passed on as they come rather than joined into strings.
 */
package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import kotlin.jvm.internal.Lambda

internal object ActDataRepositoryFetchPopupActs2 : Lambda<List<model.PopupAct>>(1),
    Function1<PopupActListModel, List<model.PopupAct>> {
    /**
     * An empty acts list yields an empty result list.
     */
    override fun invoke(it: PopupActListModel) = it.acts.map { act ->
        model.PopupAct(
            id = act.id,
            title = act.title,
            content = act.content,
            image = act.image,
            link = act.link,
            startTime = act.startTime,
            endTime = act.endTime,
            position = act.position,
            tag = act.tag,
            widths = act.widths,
            heights = act.heights,
            duration = act.duration
        )
    }
}

package com.elritix.data

import kotlin.jvm.internal.Lambda
import app.reader.model.PopupAct

internal object ActDataRepositoryRxPopupActs1 : Lambda<List<PopupAct>>(1),
  Function1<List<entity.PopupAct>, List<PopupAct>> {
  override fun invoke(it: List<entity.PopupAct>) = it.run {
    // Splitting on "|" reverses the stored join. An empty stored string yields
    // an empty array. The Long id is narrowed to Int.
    map { act ->
      PopupAct(
        id = act.id.toInt(),
        title = act.title,
        content = act.content,
        image = act.image,
        link = act.link,
        startTime = act.startTime,
        endTime = act.endTime,
        position = act.position,
        tag = act.tag,
        widths = act.widths.split("|").filter { s -> s.isNotEmpty() }.map { s -> s.toFloat() }.toFloatArray(),
        heights = act.heights.split("|").filter { s -> s.isNotEmpty() }.map { s -> s.toFloat() }.toFloatArray(),
        duration = act.duration
      )
    }
  }
}

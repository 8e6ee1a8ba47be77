/*
 * Converts a fetched popup act list into stored PopupAct entities, then clears the table and
 * inserts them. It holds the repository only to reach the local database through its store's
 * holder.
 */
package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import entity.PopupAct
import kotlin.jvm.internal.Lambda

internal class ActDataRepositoryFetchPopupActs1(private val repository: ActDataRepository) :
  Lambda<Unit>(1), Function1<PopupActListModel, Unit> {
  override fun invoke(model: PopupActListModel) {
    val acts = model.acts.map {
      with(it) {
        // Each act's width and height lists are joined into one string, so [1.5, 2.0] becomes
        // "1.5|2.0" and an empty list becomes ""; the id is converted to Long.
        PopupAct(
          id = id.toLong(),
          position = position,
          title = title,
          content = content,
          image = image,
          link = link,
          startTime = startTime,
          endTime = endTime,
          tag = tag,
          widths = widths.joinToString("|"),
          heights = heights.joinToString("|"),
          duration = duration
        )
      }
    }
    val holder = repository.store.localSource.holder
    // Replace all stored popup acts with the fetched ones
    holder.database.balanceDao().deleteAll()
    holder.database.balanceDao().insertAll(acts)
  }
}

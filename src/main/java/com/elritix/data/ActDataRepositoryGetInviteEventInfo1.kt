/*
 * Turns an InviteEventModel into an InviteEventInfo, copying its code and message and building the
 * nested event data only when the model carries some.
 */
package com.elritix.data

import com.elritix.data.network.model.InviteEventModel
import kotlin.jvm.internal.Lambda
import app.reader.model.InviteEventData
import app.reader.model.InviteEventInfo

internal object ActDataRepositoryGetInviteEventInfo1 : Lambda<InviteEventInfo>(1),
  Function1<InviteEventModel, InviteEventInfo> {
  override fun invoke(it: InviteEventModel) = it.run {
    InviteEventInfo(
      this.code,
      this.message,
      this.data?.let {
        // Runs only for non-null data; a null data field leaves the third argument null.
        InviteEventData(
          it.eventId, it.eventName, it.eventDesc, it.eventImg
        )
      }
    )
  }
}

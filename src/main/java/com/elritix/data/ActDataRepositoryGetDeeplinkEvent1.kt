/*
 * Turns a DeeplinkEventModel into a DeeplinkEvent, copying id, type, url, title and desc.
 */
package com.elritix.data

import com.elritix.data.network.model.DeeplinkEventModel
import kotlin.jvm.internal.Lambda
import model.DeeplinkEvent

internal object ActDataRepositoryGetDeeplinkEvent1 : Lambda<DeeplinkEvent>(1),
  Function1<DeeplinkEventModel, DeeplinkEvent> {
  override fun invoke(it: DeeplinkEventModel): DeeplinkEvent {
    // The arguments are positional, so their order must match the DeeplinkEvent constructor.
    return DeeplinkEvent(it.id, it.type, it.url, it.title, it.desc)
  }
}

package app.reader.model

import model.DiscoverChannel

/**
 * The channels the discover tab shows after its fixed home and ranking tabs, in the backend's
 * order.
 */
data class ChannelListEntity(
    val channels: List<DiscoverChannel>
)

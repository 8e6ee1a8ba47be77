package mapper

import app.reader.model.ChannelListEntity
import com.elritix.data.network.model.DiscoverChannelListModel
import model.DiscoverChannel

fun DiscoverChannelListModel.toChannelListEntity(): ChannelListEntity = ChannelListEntity(
    channels = channels.map { DiscoverChannel(id = it.id, title = it.title) },
)

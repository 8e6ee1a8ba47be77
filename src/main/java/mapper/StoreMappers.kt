package mapper

import app.reader.model.ChannelListEntity
import com.elritix.data.network.model.DiscoverChannelListModel
import model.DiscoverChannel
import app.reader.model.SubRecommendEntity
import com.elritix.data.network.model.SubRecommendModel

fun DiscoverChannelListModel.toChannelListEntity(): ChannelListEntity = ChannelListEntity(
    channels = channels.map { DiscoverChannel(id = it.id, title = it.title) },
)

/** The server sends no page title with a channel's recommendations, so the title is left empty. */
fun SubRecommendModel.toSubRecommend(): SubRecommendEntity = SubRecommendEntity(
    title = "",
    recommends = recommend.map { it.toStoreRecommend() },
)

package app.framework.common.ui.home.epoxy_models

import com.airbnb.epoxy.ModelCollector

/**
 * Builders for the home screen's models: each makes the model, runs the block on it and adds it
 * to the collector (a controller, or a carousel builder).
 */
inline fun ModelCollector.bookGridItem(modelInitializer: BookGridItemModel.() -> Unit) {
    add(BookGridItemModel().apply(modelInitializer))
}

inline fun ModelCollector.bookGridSmallItem(modelInitializer: BookGridSmallItemModel.() -> Unit) {
    add(BookGridSmallItemModel().apply(modelInitializer))
}

inline fun ModelCollector.topicStreamerItem(modelInitializer: TopicStreamerItemModel.() -> Unit) {
    add(TopicStreamerItemModel().apply(modelInitializer))
}

inline fun ModelCollector.homeSpaceItem(modelInitializer: HomeSpaceItem_.() -> Unit) {
    add(HomeSpaceItem_().apply(modelInitializer))
}

inline fun ModelCollector.titleLikeItem(modelInitializer: TitleLikeItem_.() -> Unit) {
    add(TitleLikeItem_().apply(modelInitializer))
}

inline fun ModelCollector.loadMoreItemModel(modelInitializer: LoadMoreItemModel.() -> Unit) {
    add(LoadMoreItemModel().apply(modelInitializer))
}

inline fun ModelCollector.loadMoreEndedModel(modelInitializer: LoadMoreEndedModel.() -> Unit) {
    add(LoadMoreEndedModel().apply(modelInitializer))
}

/** The same footer as [loadMoreEndedModel], under the name the list screens use. */
inline fun ModelCollector.loadMoreEnded(modelInitializer: LoadMoreEndedModel.() -> Unit) {
    loadMoreEndedModel(modelInitializer)
}

inline fun ModelCollector.loadMoreFailedModel(modelInitializer: LoadMoreFailedModel.() -> Unit) {
    add(LoadMoreFailedModel().apply(modelInitializer))
}

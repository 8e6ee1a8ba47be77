package app.framework.common.ui.genre.epoxy_models

import com.airbnb.epoxy.ModelCollector

/**
 * Builders for the genre screen's models: each makes the model, runs the block on it and adds it
 * to the collector.
 */
inline fun ModelCollector.genreItem(modelInitializer: GenreItemModel.() -> Unit) {
    add(GenreItemModel().apply(modelInitializer))
}

inline fun ModelCollector.genreTitleItem(modelInitializer: GenreTitleItem_.() -> Unit) {
    add(GenreTitleItem_().apply(modelInitializer))
}

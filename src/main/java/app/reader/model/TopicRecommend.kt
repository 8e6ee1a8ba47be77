/*
 * Pairs a topic title with its list of store recommendations.
 */
package app.reader.model

data class TopicRecommend(
    val title: String,
    val data: List<StoreRecommend>
)

/*
 * Pairs a list of BatchSubscribeItem with an integer total that the caller supplies, since nothing
 * derives it from data.size.
 */
package app.reader.model

data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int,
)

/*
 * Groups a list of RankBook under one ranking type and name.
 */
package app.reader.model

data class TopRanking(
    val type: String,
    val name: String,
    val data: List<RankBook>)

/*
 * Bundles a score flag, an Int target, a Long time and a required ScoreInfo.
 */
package app.reader.model

data class Score(
    val isScore: Boolean,
    val target: Int,
    val time: Long,
    val scoreInfo: ScoreInfo
)

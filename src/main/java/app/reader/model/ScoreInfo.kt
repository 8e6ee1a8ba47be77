/*
 * Three integer scores: translation quality, story development and story theme.
 */
package app.reader.model

data class ScoreInfo(
    val translationQuality: Int,
    val storyDevelopment: Int,
    val storyTheme: Int
)

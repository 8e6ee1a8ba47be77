/*
 * Maps a score model to a Score, copying the scored flag, target and time. It also rebuilds the
 * nested score info from its three ratings: story development, story theme and translation
 * quality.
 */
package com.elritix.data

import app.reader.model.Score
import app.reader.model.ScoreInfo
import com.elritix.data.network.model.ScoreModel

internal object ScoreMapper : (ScoreModel) -> Score {
    override fun invoke(it: ScoreModel): Score = Score(
        isScore = it.isScore,
        target = it.target,
        time = it.time,
        scoreInfo = it.scoreInfo.let { s ->
            ScoreInfo(
                storyDevelopment = s.storyDevelopment,
                storyTheme = s.storyTheme,
                translationQuality = s.translationQuality,
            )
        },
    )

}

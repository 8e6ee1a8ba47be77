/*
 * Reads three Int scores, for translation quality, story development and story theme; ScoreModel
 * nests it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ScoreInfoModel(
    @Json(name = "translation_quality")
    val translationQuality: Int = 0,
    @Json(name = "story_development")
    val storyDevelopment: Int = 0,
    @Json(name = "story_theme")
    val storyTheme: Int = 0
)

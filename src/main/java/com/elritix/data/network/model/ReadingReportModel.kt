package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReadingReportModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "total_reading_time")
    val totalReadingTime: Int = 0,
    @Json(name = "reading_word_count")
    val readingWordCount: Int = 0,
    @Json(name = "reading_time_sentence")
    val readingTimeSentence: String = ""
)

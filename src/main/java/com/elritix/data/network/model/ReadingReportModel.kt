/*
 * Reads a reading report: total reading time and word count, a prepared sentence, a list of ids,
 * an interval, content, a showNotice flag and a message.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * totalReadingTime is an Int while interval is a Long; both hold raw numbers with no unit set in
 * this class.
 */
data class ReadingReportModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "total_reading_time")
    val totalReadingTime: Int = 0,
    @Json(name = "reading_word_count")
    val readingWordCount: Int = 0,
    @Json(name = "reading_time_sentence")
    val readingTimeSentence: String = "",
    @Json(name = "ids")
    val ids: List<Int> = emptyList(),
    @Json(name = "interval")
    val interval: Long = 0L,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "show_notice")
    val showNotice: Boolean = false,
    @Json(name = "message")
    val message: String = ""
)

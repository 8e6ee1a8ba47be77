/*
 * Copies a reading report model into a ReadingReport: user id, total reading time, word count and
 * the summary sentence, field for field.
 */
package com.elritix.data

import app.reader.model.ReadingReport
import com.elritix.data.network.model.ReadingReportModel

internal object ReadingReportMapper : (ReadingReportModel) -> ReadingReport {
    override fun invoke(it: ReadingReportModel): ReadingReport = ReadingReport(
        userId = it.userId,
        totalReadingTime = it.totalReadingTime,
        readingWordCount = it.readingWordCount,
        readingTimeSentence = it.readingTimeSentence,
    )

}

package app.remote

import data.ChapterReportSingle
import app.reader.model.MessageResult

interface ReadRecordApi {
    /**
     * start and end are Strings, while the ids and position are Ints.
     */
    fun getReadRecord(bookId: Int, chapterId: Int, position: Int, start: String, end: String): ChapterReportSingle<MessageResult>
    fun setReadToken(token: String)
}

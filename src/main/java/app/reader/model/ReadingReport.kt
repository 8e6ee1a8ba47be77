package app.reader.model

data class ReadingReport(
    val userId: Int,
    val totalReadingTime: Int,
    val readingWordCount: Int,
    val readingTimeSentence: String,
    /** The reward ids the report's notice offers to claim (the reader's claim button). */
    val ids: List<Int> = emptyList()
)

package app.reader.model

data class ReadingReport(
    val userId: Int,
    val totalReadingTime: Int,
    val readingWordCount: Int,
    val readingTimeSentence: String
)

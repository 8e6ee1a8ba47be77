package app.reader.model

data class ReadingReport(
    val userId: Int,
    val totalReadingTime: Int,
    val readingWordCount: Int,
    val readingTimeSentence: String,
    /** The reward ids the report's notice offers to claim (the reader's claim button). */
    val ids: List<Int> = emptyList(),
    /** Seconds until the reader reports again; 0 keeps its minute. */
    val interval: Long = 0L,
    /** What the notice is about (the rewards ready); no notice without it. */
    val content: String = "",
    val showNotice: Boolean = false,
    /** The notice's text. */
    val message: String = ""
)

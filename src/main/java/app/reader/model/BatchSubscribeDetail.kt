package app.reader.model

data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val status: Int
)

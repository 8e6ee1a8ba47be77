package app.reader.model

/**
 * One cost record; equality and hashCode cover all nine fields, including batch.
 */
data class CostDetail(
    val id: Int,
    val bookId: Int, //文章Id
    val chapterId: Int, //章节Id
    val coin: Int, //原价
    val premium: Int, //是否VIP
    val costTime: Long, //消费时间
    val discountCoin: Int, //折扣
    val chapterTitle: String, //章节标题
    val batch: Boolean
)

package app.reader.model

/**
 * 扩展书架属性
 */
data class ExtendBookShelf(
    val bookShelf: BookShelf,
    //章节ID
    val chapterId: Int,

    //在书笼子的位置
    val chapterPosition: Int,

    val indexPosition: Int,

    //章节标题
    val chapterTitle: String?,

    //阅读时间
    val readTime: Long,

    val favorite: Boolean,

    val autoSubscribe: Boolean,

    val favTime: Long,

    val list: MutableList<ExtendBookShelf> = mutableListOf()
) {
    /**
     * pageIndex and pageCount sit outside the constructor, so equals, hashCode and copy ignore
     * them.
     */
    var pageIndex: Int = 0

    var pageCount: Int = 0

    /** The grade a recommended book is listed under; empty for shelf books. */
    var grade: String = ""

}

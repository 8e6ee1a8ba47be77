/*
 * Carries one book's listing data: identity, author, blurbs, counts, timestamps, flags and an
 * optional cover.
 */
package app.reader.model

/**
 * Only cover, rankGroupId, rankType and dataId may be null; every other field must be given.
 */
data class Book(
        val id: Int,
        val sectionId: Int,
        val userId: Int,
        val name: String,
        val authorName: String,
        val label: String,
        val intro: String,
        val shortIntro: String,
        val tags: String,
        val updateTime: Long,
        val chapterCount: Int,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val wordCount: Int,
        val status: Int,
        val className: String,
        val subclassName: String,
        val wholeSubscribe: Boolean,
        val voteNumber: Int,
        val readNumber: Int,
        val badgeText: String,
        val evaluation: String,
        val cover: CoverInfo?,
        val latestChapterUpdate: Long,
        val bookUpdateState: Boolean,
        val score: Float,
        val bookTag: String,
        val createTime: Long,
        val copyright: String,
        val isOriginal: Int,
        val ageClass: String,
        val authorHomeLink: String,
        val totalPv: String,
        val vipBookLabel: Int,
        val bookVip: Int,
        val isVipPreempt: Int,
        val rankGroupId: Int?,
        val rankType: String?,
        val dataId: String?
) {
    /**
     * Set once at construction to twice score, e.g. 4.5 gives 9.0; as a body property it is left
     * out of equals, hashCode and toString.
     */
    val doubleScore: Float = score + score
}

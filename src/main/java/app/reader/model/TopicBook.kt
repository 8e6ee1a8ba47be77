/*
 * Describes a book placed in a topic: its ids, names, intros, order, class labels, status, cover
 * and word, vote, read and user counts.
 */
package app.reader.model

data class TopicBook(
    val id: Int,
    val topicId: Int,
    val bookId: Int,
    val topicBookName: String,
    val classId: Int,
    val intro: String,
    val shortIntro: String,
    val sequence: Int,
    val label: String,
    val name: String,
    val className: String,
    val bookSubclass: String,
    val status: Int,
    val wordCount: Int,
    val cover: CoverInfo?,
    val voteNumber: Int,
    val readNumber: Int,
    val userNum: Int
)

package model

import app.reader.model.BookTopic
import app.reader.model.TopicBook

/** A topic with its books. */
data class BookTopicList(
    val topic: BookTopic?,
    val books: List<TopicBook>
)

package mapper

import app.reader.model.BookTopic
import app.reader.model.RecommendSecond
import com.elritix.data.network.model.ActModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.Recommend2Model
import model.Act

/** The topic as the app keeps it; it has no member to copy yet. */
fun BookTopicModel.toBookTopic(): BookTopic = BookTopic()

/** The second recommendation page as the app keeps it; it has no member to copy yet. */
fun Recommend2Model.toRecommendSecond(): RecommendSecond = RecommendSecond()

/** The event as the app keeps it; it has no member to copy yet. */
fun ActModel.toAct(): Act = Act()

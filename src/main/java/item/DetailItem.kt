package item

import app.reader.model.AdminReply
import app.reader.model.BookExtra

/** A row of a feedback's detail list: the feedback itself (first as the header) or a reply. */
sealed class DetailItem {
    /** The feedback that opens the list. */
    class HeadExtra(val content: BookExtra) : DetailItem()

    /** A later feedback of the thread. */
    class Extra(val content: BookExtra) : DetailItem()

    /** The staff's reply to a feedback. */
    class Info(val content: AdminReply) : DetailItem()
}

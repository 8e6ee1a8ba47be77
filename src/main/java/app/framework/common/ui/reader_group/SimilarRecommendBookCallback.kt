package app.framework.common.ui.reader_group

import app.reader.model.RecentCollect

/**
 * Neither the fragment nor the received book is ever used.
 */
class SimilarRecommendBookCallback(private val fragment: WelvaNoFragment) :
    (RecentCollect) -> Unit {
    override fun invoke(book: RecentCollect) {
        // Similar recommendations trigger no action in the reader.
    }
}

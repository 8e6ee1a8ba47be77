package app.framework.common.ui.reader.end

import android.content.Context
import app.framework.common.ui.reader.ReaderActivity

/**
 * Opens the reader from the end page: entrance is the source page, sourceType travels as the
 * "source_type" extra.
 */
fun ReaderActivity.IntentLauncher.startWithEntrance(
    context: Context,
    bookId: Int,
    chapterId: Int = ReaderActivity.NO_ID,
    entrance: String,
    sourceType: String
) {
    context.startActivity(
        createIntent(context, bookId, chapterId, entrance, null, false).putExtra("source_type", sourceType)
    )
}

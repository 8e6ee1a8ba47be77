package androidx.activity

import android.content.Context
import android.widget.Toast
import app.reader.model.CoverInfo
import app.reader.model.PaginatedResult
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ImageModel

/*
 * App helpers that the minified build merged into this class. The callers use them under these
 * names: a toast and two mappers from network models to the app's models.
 */
object ToastAndModelHelpers {

    /** Shows [message] as a short toast; without a context or a message nothing is shown. */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The app's cover of a book for the cover that the server sends; the URL is its vert. */
    @JvmStatic
    fun toCoverInfo(cover: ImageModel): CoverInfo = CoverInfo(cover.vert)

    /**
     * One page of the app's items for a page from the server: [items] gives the converted items,
     * and the total, the next-page cursor (the page's last id) and the token pass through.
     */
    @JvmStatic
    fun <T, R> toPaginatedResult(page: PaginationModel<T>, items: () -> List<R>): PaginatedResult<R> =
        PaginatedResult(items(), page.total, page.lastId, page.nextToken)
}

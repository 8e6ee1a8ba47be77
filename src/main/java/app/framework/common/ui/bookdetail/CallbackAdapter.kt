/*
 * One class serves several callback interfaces, and the constructor's i selects the behavior each
 * callback uses. For span sizes, 1 uses the genre controller's default span and any other value
 * the home controller's half span. As an Rx Function, 3 and 4 turn a Throwable into an error
 * Resource. 0 returns an empty page whatever the input is, and any other value reads a Long from a
 * Cursor.
 */
package app.framework.common.ui.bookdetail

import android.database.Cursor
import android.util.JsonReader
import app.framework.common.asClientError
import androidx.core.splashscreen.StaticHelpers
import app.framework.common.ui.genre.GenreController
import app.framework.common.ui.home.HomeController
import com.airbnb.epoxy.EpoxyModel
import group.deny.app.reader.BookPageView2
import json.JsonDecoder
import app.reader.model.PaginatedResult
import io.reactivex.functions.Function
import result.Resource
import result.ResourceState
import storage.EventStore

class CallbackAdapter(val i: Int) : Function<Any, Any>, EpoxyModel.SpanSizeOverrideCallback, BookPageView2.OnChapterEndClickListener, EventStore.QueryFunction<Any, Any>, JsonDecoder.ValueReader {
    override fun parse(reader: JsonReader) = JsonDecoder.decode(reader)

    /** No kind of this adapter has a chapter-end action; the reader sets its own listener. */
    override fun onClick() = Unit

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (i) {
            1 -> GenreController.defaultSpanSize(totalSpanCount, position, itemCount)
            else -> HomeController.halfSpanSize(totalSpanCount, position, itemCount)
        }
    }

    override fun apply(it: Any): Any {
        return when (i) {
            3 -> {
                // The input must be a Throwable here. Its error code and client-error description
                // fill the Resource, whose data is null.
                val error = it as Throwable
                val code = StaticHelpers.errorCode(error, "it", error)
                val desc = error.asClientError().desc
                Resource<Any?>(ResourceState.Error(code, desc), null)
            }
            4 -> {
                val error = it as Throwable
                val code = StaticHelpers.errorCode(error, "it", error)
                val desc = error.asClientError().desc
                Resource<Any?>(ResourceState.Error(code, desc), null)
            }
            0 -> PaginatedResult<Any>(emptyList(), 0, -1, "")
            else -> {
                // Reads the first column of the next row, and gives 0 when the cursor has no
                // further row.
                val cursor = it as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
        }
    }
}

/*
 * Binds each Bookmark row to its title, its trimmed content and its creation time. The time is
 * formatted with a pattern from string resources in the device's default locale.
 */
package app.framework.common.ui.reader.mark

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import app.reader.model.Bookmark
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BookmarkAdapter : BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.item_book_mark) {

    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        helper.setText(R.id.title, item.title)
            .setText(R.id.desc, item.content.trim())

        // A new formatter is built on every bind. createTime is treated as epoch milliseconds.
        val format = mContext.resources.getString(R.string.datetime_format_minute)
        val dateFormat: DateFormat = SimpleDateFormat(format, Locale.getDefault())

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = item.createTime
        val timeText = dateFormat.format(calendar.time)
        helper.setText(R.id.time, timeText)
    }
}

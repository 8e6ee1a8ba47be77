/*
 * Shows a book's chapter list as catalog rows: getView colors each title by whether it is the
 * current chapter, already read, or unread, and shows a lock or unlock icon when the chapter's
 * lockType is nonzero. The caller fills chapters, readChapterIds, unlockedChapterIds,
 * currentChapterId and isAllUnlocked; none of these setters trigger a redraw, so changes appear
 * only when rows are drawn again. Night mode comes from the option config only while themeChanged
 * is true, and is cached after that.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.moonovel.app.R
import group.deny.reader.config.OptionConfig
import app.reader.model.ChapterItem

class CatalogAdapter(val context: Context, private val mSetting: OptionConfig) : BaseAdapter() {
    var isNightMode = false

    /** Set when the reader's theme changed; the next row drawn reads the night mode again. */
    var themeChanged = true
    var currentChapterId = 0
    var isAllUnlocked = false
    val chapters = ArrayList<ChapterItem>()
    /**
     * Read chapters are kept as id strings, so lookups convert the Int chapterId with toString().
     */
    val readChapterIds: MutableSet<String> = LinkedHashSet()
    val unlockedChapterIds = HashSet<Int>()
    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    /**
     * Row ids are chapter ids, not list positions.
     */
    override fun getItemId(position: Int): Long {
        return chapters[position].chapterId.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The option config is queried once per theme change, not for every row; until
        // themeChanged is set again, all rows use the cached value.
        if (themeChanged) {
            isNightMode = mSetting.isNightMode()
            themeChanged = false
        }
        // A recycled row keeps its Holder in the view tag. A new row is inflated without attaching
        // it to the parent and gets a fresh Holder.
        val convertView: View = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_reader_index, parent, false).apply {
                    tag = Holder(this)
                }
        val item = chapters[position]
        val chapterId = item.chapterId
        val holder = convertView.tag as Holder
        holder.titleView.text = item.name
        // The current chapter wins over the read state, so a chapter that is both current and read
        // gets the accent color.
        when {
            chapterId == currentChapterId -> {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorAccentSub))
            }
            readChapterIds.contains(chapterId.toString()) -> {
                if (isNightMode) {
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_99fff))
                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                }
            }
            else -> {
                if (isNightMode) {
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_4dfff))
                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_4d000))
                }
            }
        }
        val lockType = item.lockType
        holder.vipIconView.run {
            // With lockType 0 the icon image is left as it was and hidden below. Any other value
            // shows an unlock icon when isAllUnlocked is set or the id is in unlockedChapterIds,
            // and a lock icon otherwise, each in a night or day variant.
            if (lockType == 0) {
                Unit
            } else {
                if (isAllUnlocked || unlockedChapterIds.contains(chapterId)) {
                    if (isNightMode) {
                        setImageResource(R.drawable.ic_unlock_vip_darktheme)
                    } else {
                        setImageResource(R.drawable.ic_unlock_vip)
                    }
                } else {
                    if (isNightMode) {
                        setImageResource(R.drawable.ic_lock_vip_darktheme)
                    } else {
                        setImageResource(R.drawable.ic_lock_vip)
                    }
                }
            }
        }
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across rows.
        holder.vipIconView.visibility = if (lockType == 0) View.INVISIBLE else View.VISIBLE
        return convertView
    }

    /**
     * Looks up the row's child views once per inflated layout, so recycled rows skip findViewById.
     */
    class Holder(root: View) {
        val titleView: CheckedTextView = root.findViewById(R.id.reader_index_name)
        val vipIconView: ImageView = root.findViewById(R.id.reader_index_vip)
        val lineView: View = root.findViewById(R.id.reader_index_line)
    }
}

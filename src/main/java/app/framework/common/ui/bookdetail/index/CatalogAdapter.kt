package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.reader.model.ChapterItem
import com.moonovel.app.R

/**
 * List adapter of the book catalog. Read chapters are drawn dark and unread ones light; a locked
 * chapter shows an unlocked icon once it is bought, or once the whole book is (editMode).
 */
class CatalogAdapter(val context: Context, val chapters: ArrayList<ChapterItem>) : BaseAdapter() {

    /**
     * Ids of the bought chapters. Only added to, so ids from earlier emissions stay unlocked.
     */
    val unlockedIds = HashSet<Int>()

    /**
     * Ids of the read chapters, as strings.
     */
    val readIds: MutableSet<String> = LinkedHashSet()

    /**
     * True when the whole book is bought, which unlocks every chapter.
     */
    var editMode = false

    override fun getCount(): Int = chapters.size

    override fun getItem(position: Int): Any = chapters[position]

    override fun getItemId(position: Int): Long = chapters[position].chapterId.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.book_index_chapter_item, parent, false).apply {
                tag = Holder(this)
            }
        val holder = view.tag as Holder
        val item = chapters[position]
        holder.nameView.text = item.name
        val read = readIds.contains(item.chapterId.toString())
        holder.nameView.setTextColor(
            ContextCompat.getColor(context, if (read) R.color.color_333333 else R.color.color_999999)
        )
        if (item.lockType == 0) {
            // INVISIBLE keeps the icon's space, so the names stay aligned.
            holder.lockView.visibility = View.INVISIBLE
        } else {
            holder.lockView.visibility = View.VISIBLE
            val unlocked = editMode || unlockedIds.contains(item.chapterId)
            holder.lockView.setImageResource(if (unlocked) R.drawable.ic_unlock_vip else R.drawable.ic_lock_vip)
        }
        return view
    }

    class Holder(root: View) {
        val nameView: TextView = root.findViewById(R.id.book_index_chapter_name)
        val lockView: ImageView = root.findViewById(R.id.book_index_chapter_lock)
    }
}

package group.deny.app.reader

import com.elritix.data.network.model.ChapterDetailNewModel

/**
 * One chapter's text as the reader lays it out. locked marks a paid chapter that is not unlocked;
 * info is the chapter reply it came from (purchase state and balance), null for built pages such
 * as the end page.
 */
data class ChapterPage(
    val chapterId: Int,
    val title: String,
    val content: String,
    val locked: Boolean,
    val info: ChapterDetailNewModel? = null,
    val isReadAd: Boolean = false,
    val isFinished: Boolean = false
)

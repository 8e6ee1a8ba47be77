/*
 * Predicate selecting the catalog item whose chapterId equals the constructor's chapter id.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterItem

class ChapterLockChecker(
    private val chapterId: Int,
) : (ChapterItem) -> Boolean {

    override fun invoke(it: ChapterItem): Boolean {
        return it.chapterId == chapterId
    }
}

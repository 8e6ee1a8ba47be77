/*
 * Turns a chapter request result into at most one page update on readerPageSubject; the result is
 * a chapter state paired with its download options list. A ChapterReady result becomes a content
 * page with the chapter's bookmarks, and it also triggers paragraph comment loading. A
 * ChapterNeedAction result becomes a ReaderPage, WelvaNoPage, LockedPageModel or ErrorPageModel,
 * chosen by its code and the user's funds. Any other state emits nothing. Position and direction
 * from the constructor pass into every PageUpdate untouched, and initChapterIdFirst decides
 * whether the loaded chapter becomes initialChapterId.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import com.welvano.app.model.ContentPageModel
import com.welvano.app.model.ErrorPageModel
import com.welvano.app.model.LockedPageModel
import app.reader.model.ChapterContent
import app.reader.model.ChapterDownloadItem
import app.reader.model.ChapterDownloadList
import page.PageUpdate
import reader.ChapterNeedAction
import reader.ChapterReady
import reader.ChapterState
import result.ResourceState
import util.CollectionUtils

internal class RequestChapterResultHandler(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val initChapterIdFirst: Boolean,
    private val position: Int,
    private val direction: Int,
    private val unlockSelected: Int
) : (Pair<ChapterState, ChapterDownloadList>) -> Unit {
    override fun invoke(pair: Pair<ChapterState, ChapterDownloadList>) {
        val state = pair.first
        if (state is ChapterReady) {
            // Bookmark entries are reduced to their chapter ids, and toSet drops duplicates before
            // the mutable list for the page model is built.
            val bookmarkChapterIds = viewModel.chapterRepository.fetchBookmarks(
                chapterId,
                viewModel.bookId,
                RepositoryProvider.getUserId()
            ).map { it.chapterId }.toSet().toMutableList()

            val chapter: ChapterContent = state.content2
            // This local chapterId shadows the constructor's one. From here on, the id in the
            // returned content feeds downloadingIds, initialChapterId and the page update.
            val chapterId: Int = chapter.id

            viewModel.mCurrentChapter = state
            viewModel.chapterInfo = chapter
            viewModel.downloadingIds.add(chapterId)

            if (initChapterIdFirst) {
                viewModel.initialChapterId = chapterId
            }

            val pageModel = ContentPageModel(
                id = chapterId,
                title = chapter.title,
                content = chapter.content,
                prevChapterId = state.preChapterId,
                nextChapterId = state.nextChapterId,
                bookmarks = bookmarkChapterIds,
                paragraphIndex = viewModel.paragraphIndex,
                0f
            )

            viewModel.readerPageSubject.onNext(
                PageUpdate(chapterId, position, direction, true, pageModel)
            )

            // The load state is published only after the page update, and then paragraph comments
            // are requested for the same chapter id.
            viewModel.loadStateSubject.onNext(ResourceState.Loading)
            viewModel.loadParagraphComments(chapter.id)
            return
        }

        if (state is ChapterNeedAction) {
            // autoSubscribeSubject receives false before any page is built for a chapter that
            // needs action.
            viewModel.autoSubscribeSubject.onNext(false)

            val chapterContent = state.chapter

            viewModel.mCurrentChapter = state

            val chapterId = chapterContent.id
            if (initChapterIdFirst) {
                viewModel.initialChapterId = chapterId
            }

            val chapterData = chapterContent.content
            // When the chapter's own content is blank, the state's desc is shown instead.
            // Non-breaking spaces are turned into plain spaces.
            val descOrData = if (chapterData.isBlank()) state.desc else chapterData
            var description = descOrData.replace("\u00a0", " ")

            // Text longer than 200 characters keeps its first 200 and gets "..." appended, so 250
            // characters become 203.
            if (description.length > 200) {
                description = description.substring(0, 200) + "..."
            }

            val accessHint = state.hint

            // pageModel may be null: codes 9006, 9008 or 5002 without an accessHint give null, and
            // that null is still sent in the PageUpdate below.
            val pageModel = when (state.code) {
                9006, 9008 -> {
                    if (accessHint != null) {
                        val userBalance = state.balance
                        // A missing balance counts as 0. Balance 30, gift 10 and coupon 5 give 45,
                        // so a real price of 50 falls through to WelvaNoPage.
                        val availableAmount = (userBalance?.balance ?: 0) + (userBalance?.giftBalance ?: 0) +
                            accessHint.couponAmount
                        // Unlock options are offered only when the balances cover the price
                        if (availableAmount >= accessHint.realPrice) {
                            // A positive unlockSelected overrides the list's defaultSelected,
                            // while zero or a negative value keeps the list's own. This changes
                            // pair.second in place before it is copied.
                            if (unlockSelected > 0) {
                                pair.second.defaultSelected = unlockSelected
                            }

                            // Collects every option except those with chapterNum -1, which are
                            // rebuilt with a real count.
                            val updatedChapters = mutableListOf<ChapterDownloadItem>()
                            var defaultBookmark: ChapterDownloadItem? = null
                            // The hint's downloadStatus becomes the rebuilt option's bookmarkId.
                            // It also decides below whether a single-chapter option is added.
                            val bookmarkId = accessHint.downloadStatus

                            // If several -1 options exist, the last one that yields a new count
                            // wins, because defaultBookmark is overwritten.
                            for (chapter in pair.second.data) {
                                if (chapter.chapterNum == -1) {
                                    // Replace the -1 option with the count of chapters from the current one to the end
                                    val totalChapters = viewModel.chapterListSubject.value?.data?.size
                                        ?: viewModel.bookInfoSubject.value?.book?.chapterCount ?: 0
                                    val lastChapterIndex = viewModel.chapterListSubject
                                        .value?.data
                                        ?.let { CollectionUtils.findIndex(it, RequestChapterItemPredicate(chapterContent)) }
                                        ?.takeIf { it >= 0 }
                                        ?: (chapterContent.index - 1)
                                    // Example: 100 chapters with the current one at list index 39
                                    // gives 61, which includes the current chapter. If the list is
                                    // missing or lacks the chapter, the index falls back to
                                    // content index minus 1.
                                    val chapterNum = totalChapters - lastChapterIndex
                                    // The rebuilt option is dropped when an option with the same
                                    // count already exists, so no duplicate choice appears.
                                    val optionExists = pair.second.data.any { it.chapterNum == chapterNum }
                                    if (!optionExists) {
                                        defaultBookmark = chapter.withChapterNum(chapterNum).apply {
                                            this.bookmarkId = bookmarkId
                                        }
                                    }
                                } else {
                                    updatedChapters.add(chapter)
                                }
                            }
                            // The rebuilt option goes last, after the others in their original
                            // order.
                            if (defaultBookmark != null) {
                                updatedChapters.add(defaultBookmark!!)
                            }

                            // A single-chapter option is put first when none exists and bookmarkId
                            // is not 4. Its price and toast show the chapter title. Its type is 0
                            // when originPrice equals realPrice and 1 otherwise. realPrice takes
                            // the origin price, and discountPrice takes the discounted real price.
                            if (updatedChapters.firstOrNull { it.chapterNum == 1 } == null &&
                                bookmarkId != 4
                            ) {
                                val chapterTitle = chapterContent.title
                                updatedChapters.add(
                                    0,
                                    ChapterDownloadItem(
                                        chapterNum = 1,
                                        price = chapterTitle,
                                        toast = chapterTitle,
                                        num = 1,
                                        show = accessHint.discount,
                                        discount = accessHint.discountRelief,
                                        type = if (accessHint.originPrice == accessHint.realPrice) {
                                            0
                                        } else {
                                            1
                                        },
                                        realPrice = accessHint.originPrice,
                                        discountPrice = accessHint.realPrice,
                                        downloadStatus = accessHint.discountRelief,
                                        bookmarkId = chapterContent.id
                                    )
                                )
                            }

                            // copyWithData builds the list given to the page from the original
                            // list and the rebuilt options.
                            val updatedChapterList = ChapterDownloadList.copyWithData(pair.second, updatedChapters)
                            ReaderPage(
                                id = chapterId,
                                prevChapterId = state.preChapterId,
                                nextChapterId = state.nextChapterId,
                                userBalance = state.balance,
                                accessHint = accessHint,
                                data = updatedChapterList,
                                title = chapterContent.title,
                                content = description,
                                paragraphIndex = viewModel.paragraphIndex
                            )
                        } else {
                            // Reached when balance, gift balance and coupon together fall short of
                            // realPrice, so no unlock options are attached.
                            WelvaNoPage(
                                id = chapterId,
                                prevChapterId = state.preChapterId,
                                nextChapterId = state.nextChapterId,
                                userBalance = state.balance,
                                accessHint = accessHint,
                                title = chapterContent.title,
                                content = description,
                                paragraphIndex = viewModel.paragraphIndex
                            )
                        }
                    } else {
                        null
                    }
                }

                5002 -> {
                    if (accessHint != null) {
                        LockedPageModel(
                            id = chapterId,
                            prevChapterId = state.preChapterId,
                            nextChapterId = state.nextChapterId,
                            title = chapterContent.title,
                            content = description,
                            paragraphIndex = viewModel.paragraphIndex
                        )
                    } else {
                        null
                    }
                }

                else -> {
                    // Every other code gets an error page built from the chapter title and the
                    // trimmed description.
                    ErrorPageModel(
                        id = chapterId,
                        prevChapterId = state.preChapterId,
                        nextChapterId = state.nextChapterId,
                        title = chapterContent.title,
                        content = description,
                        paragraphIndex = viewModel.paragraphIndex
                    )
                }
            }

            // Only the ChapterNeedAction branch reaches here, because the ChapterReady branch
            // returned earlier.
            viewModel.readerPageSubject.onNext(
                PageUpdate(chapterId, position, direction, true, pageModel)
            )
        }
    }
}

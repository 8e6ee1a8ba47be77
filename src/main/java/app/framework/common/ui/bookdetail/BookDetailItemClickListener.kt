/*
 * Routes clicks from the book detail page's Epoxy list to navigation, login-gated actions and
 * analytics. The fragment's models call onClick with an action code and a payload whose type
 * depends on that code. Each branch checks or casts the payload and reads the fragment's loaded
 * state: bookInfo, bookId and recommendData. It then starts an activity, shows a dialog, or hands
 * an action object to the login check. Most branches also log the click to both AnalyticsHolder
 * loggers.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import androidx.activity.ToastAndModelHelpers
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.CommonUtils
import com.moonovel.app.R
import app.framework.common.checkLoginOrRun
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import app.framework.common.widgets.BlurTransformation
import entity.Comment
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary
import navigation.DeepLinkRouter

class BookDetailItemClickListener(val fragment: BookDetailFragment) : EpoxyOnItemClickListener {

    /**
     * @param position Click Position
     */
    override fun onClick(position: Int, data: Any?, extra: String?, sensor: ItemSensorData?) {
        // position is an action code chosen by the caller, not an adapter position. Codes without
        // a branch are ignored. A payload of the wrong type makes its branch do nothing, or throw
        // where it is cast directly.
        when (position) {
            // Gift sending goes through the fragment's own login check, with SendGiftAction passed
            // as the starter.
            24 -> fragment.run {
                checkLoginAndRun(665, starter = SendGiftAction(this))
            }
            25 -> {
                // The payload must be the book id as an Int; anything else is ignored.
                if (data is Int) {
                    ReaderActivity.start(fragment.requireContext(), data)
                }
            }

            1 -> {
                // The payload is (book id, section id), both cast to String.
                if (data is Pair<*, *>) {
                    val bookId = data.first as String
                    val bookSectionId = data.second as String
                    // Cache the recommended books under this section
                    fragment.recommendData?.data?.let { list ->
                        val books = list.map { book ->
                            BookSummary(
                                cover = book.cover?.url ?: "",
                                id = book.id,
                                name = book.name,
                            )
                        }
                        // The clicked id is stored with the whole recommendation list under the
                        // section id, before the reader opens. With no recommendation data nothing
                        // is stored, but the reader still opens.
                        BookDetailCache.put(bookSectionId, BookDetailViewPagerInfo(bookId, books))
                    }

                    // The String id is parsed for the reader, so it must be numeric.
                    ReaderActivity.start(fragment.requireContext(), bookId.toInt())
                    AnalyticsHolder.mFbLogger.logEvent("recommend_book_click", bundleOf("position" to "detail"))
                    AnalyticsHolder.mAnalytics.onRecommendBookClickInDetail()
                    // Missing sensor data reports index 0 for both group and page.
                    Analytics.trackBookClick(sensor?.indexInGroup ?: 0, sensor?.indexInPage ?: 0, bookSectionId, "details", bookId)
                }
            }
            2 -> {
                if (data is Pair<*, *>) {
                    val commentSectionId = data.first as Int
                    val comment = data.second as Comment
                    // Add Comment Like
                    if (!CommonUtils.isNetworkAvailable(fragment.context)) {
                        ToastAndModelHelpers.showToast(fragment.context, fragment.getString(R.string.no_network))
                    } else {
                        // Offline, only a toast is shown and the like is not attempted. The two
                        // analytics calls below run in both cases.
                        fragment.checkLoginOrRun(665, action = AddLikeAction(fragment, commentSectionId, comment))
                    }
                    AnalyticsHolder.mFbLogger.logEvent("comment_like", bundleOf("position" to "detail"))
                    AnalyticsHolder.mAnalytics.onCommentLike()
                }
            }
            3 -> {
                // The rating dialog opens only after the login check passes.
                fragment.checkLoginOrRun(665, action = RateDialogOpener(fragment))
            }
            4 -> {
                if (data is Pair<*, *>) {
                    // Each half of the pair is optional. A String first opens that link. A Boolean
                    // second picks the logged event: true logs the writer-book click, false the
                    // writer click.
                    if (data.first != null && data.first is String) {
                        DeepLinkRouter().openUrl(fragment.requireContext(), data.first as String)
                    }
                    if (data.second != null && data.second is Boolean) {
                        if (data.second as Boolean) {
                            AnalyticsHolder.mFbLogger.logEvent(
                                "detail_writer_book_click",
                                null
                            )
                            AnalyticsHolder.mAnalytics.onDetailWriterBookClick()
                        } else {
                            AnalyticsHolder.mFbLogger.logEvent("detail_writer_click", null)
                            AnalyticsHolder.mAnalytics.onDetailWriterClick()
                        }
                    }
                }
            }
            // Jump to the comment area
            5 -> {
                // Does nothing until bookInfo has loaded. The id is sent as text, and the result
                // returns to the fragment under request code 776.
                fragment.bookInfo?.let {
                    val intent = Intent(fragment.requireContext(), CommentActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    fragment.startActivityForResult(intent, 776)
                    AnalyticsHolder.mFbLogger.logEvent("detail_comment_more", null)
                    AnalyticsHolder.mAnalytics.onDetailCommentMore()
                }
            }
            6 -> {
                // Shown through the child fragment manager so the dialog belongs to this fragment.
                // The chosen content is handled by ReportChapterAction.
                val report = BookReportDialog.newInstance(from = "from_detail")
                report.onContentSelected = ReportChapterAction(fragment)
                report.show(fragment.childFragmentManager, null)
                AnalyticsHolder.mFbLogger.logEvent("detail_report_click", bundleOf("position" to "bottom"))
                AnalyticsHolder.mAnalytics.onDetailReportClick("bottom")
            }
            8 -> {
                // Unlike the comment and catalog branches, this one does not wait for bookInfo; it
                // sends fragment.bookId directly with request code 777.
                val intent = Intent(fragment.requireContext(), TopFansActivity::class.java)
                intent.putExtra("book_id", fragment.bookId)
                fragment.startActivityForResult(intent, 777)
                AnalyticsHolder.mFbLogger.logEvent(
                    "detail_topfuns_click",
                    null
                )
                AnalyticsHolder.mAnalytics.onDetailTopfunsClick()
            }
            9 -> {
                if (data is String) {
                    // If bookInfo is not loaded, the section id passed is the text "null", because
                    // toString is called on a null value.
                    TagBookListActivity.start(fragment.requireContext(), data, fragment.bookInfo?.sectionId.toString())
                    AnalyticsHolder.mFbLogger.logEvent("tags_click", bundleOf("position" to "detail"))
                    AnalyticsHolder.mAnalytics.onTagsClickInDetail()
                }
            }
            10 -> {
                fragment.bookInfo?.let {
                    BookIndexActivity.start(fragment.requireContext(), it.id.toString())
                    AnalyticsHolder.mFbLogger.logEvent("detail_catalog_click", null)
                    AnalyticsHolder.mAnalytics.onDetailCatalogClick()
                }
            }
            11 -> {
                fragment.bookInfo?.let {
                    // The book's author link is preferred and the fragment's pageTag is the
                    // fallback. When both are empty, nothing opens and nothing is logged.
                    if (it.authorHomeLink.isNotEmpty()) {
                        DeepLinkRouter().openUrl(fragment.requireContext(), it.authorHomeLink, "details", fragment.bookId)
                        AnalyticsHolder.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsHolder.mAnalytics.onDetailAuthorClick()
                    } else if (fragment.pageTag.isNotEmpty()) {
                        DeepLinkRouter().openUrl(fragment.requireContext(), fragment.pageTag, "details", fragment.bookId)
                        AnalyticsHolder.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsHolder.mAnalytics.onDetailAuthorClick()
                    }
                }
            }
            // The same-author row: the author's other books
            12 -> SameAuthorActivity.start(fragment.requireContext(), fragment.bookId)
            28 -> {
                if (data != null) {
                    // Switches the page to another book in place. The payload's first value is the
                    // new id as any Number. An id of 0, or the book already shown, is ignored.
                    val bookId = ((data as Pair<*, *>).first as Number).toInt()
                    if (bookId != 0 && bookId != fragment.bookId.toInt()) {
                        fragment.mViewModel.refreshBook(bookId.toString())
                        fragment.mScoreViewModel.searchScore(bookId)
                        fragment.loadDownloadList(bookId, false)
                        // The comparison above must read the old id, so bookId is replaced only
                        // after the loads that already receive the new id directly.
                        fragment.bookId = bookId.toString()
                        fragment.binding!!.let {
                            // The background is reset to the blurred default cover, loaded at 90
                            // by 120 pixels, so the previous book's image does not linger while
                            // the new one loads.
                            Glide.with(it.bgImage)
                                .asDrawable()
                                .load(R.drawable.default_cover)
                                .override(90, 120)
                                .transform(BlurTransformation(fragment.requireActivity().applicationContext))
                                .into(it.bgImage)
                        }
                    }
                }
            }
        }
    }
}

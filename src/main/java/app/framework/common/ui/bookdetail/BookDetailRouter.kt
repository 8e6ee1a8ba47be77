/*
 * Has the same adapter shape as the handler class in this package, but with its own numbering of
 * kind: one lambda serves as RxJava predicate, mapper and consumer, and each call invokes action
 * once on the argument. apply's cast table reaches model types such as ReadPrompt, Score and
 * CompleteOrderResult, and any kind without its own entry ends in the LastPageBookInfoModel cast.
 * accept ignores action's result, and test requires it to be a Boolean.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.main.MainFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.reader.model.BookAndExtension
import app.reader.model.CompleteOrderResult
import app.reader.model.EndPageBook
import app.reader.model.MessageResult
import app.reader.model.PaginatedResult
import app.reader.model.ReadPrompt
import app.reader.model.Score
import app.reader.model.UpdateBookList
import com.elritix.data.network.model.LastPageBookInfoModel
import io.reactivex.ObservableSource
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.Resource

/**
 * Wraps a single-argument function so it can serve as a predicate, mapper or consumer;
 * [kind] selects the result type the mapper casts to.
 */
class BookDetailRouter(val action: (Any?) -> Any, val kind: Int) :
    Predicate<Any?>, Function<Any?, Any?>, Consumer<Any?> {
    /**
     * Only kinds 0 and 4 are named, but the else branch performs the same Boolean cast, so every
     * kind returns action(p0) unboxed or throws on another type. The non-null p0 parameter rejects
     * null input before action is called.
     */
    override fun test(p0: Any): Boolean = when (kind) {
        0 -> BookDetailFragment.DEFAULT_VALUE.let { action(p0) as Boolean }
        4 -> SubmitFeedBackFragment.defaultCode.let { action(p0) as Boolean }
        else -> action(p0) as Boolean
    }

    /**
     * Kinds 0, 4 and 23 have no entry here and so reach the else branch. For example, kind 0,
     * which test also handles, passes through apply only if action returns a
     * LastPageBookInfoModel.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        1 -> action(p0) as Resource<*>
        2 -> action(p0) as Resource<*>
        3 -> action(p0) as Resource<*>
        5 -> action(p0) as Resource<*>
        6 -> action(p0) as ObservableSource<*>
        7 -> action(p0) as Completable
        // The pattern value is read but not used; the branch returns action(p0) only if it is a
        // String.
        8 -> CommentFloatFragment.commentRulePattern.let { action(p0) as String }
        9 -> action(p0) as List<*>
        10 -> action(p0) as String
        11 -> action(p0) as Resource<*>
        12 -> action(p0) as MessageResult
        13 -> action(p0) as MessageResult
        14 -> action(p0) as Set<*>
        // A cast to a concrete class accepts that class or a subclass. PaginatedResult<*> below
        // checks only the raw class, because generic arguments are erased at runtime.
        15 -> action(p0) as ReadPrompt
        16 -> action(p0) as Score
        17 -> action(p0) as PaginatedResult<*>
        18 -> action(p0) as BookAndExtension
        19 -> action(p0) as Completable
        20 -> action(p0) as List<*>
        21 -> action(p0) as List<*>
        22 -> action(p0) as CompleteOrderResult
        24 -> action(p0) as EndPageBook
        25 -> action(p0) as UpdateBookList
        26 -> action(p0) as List<*>
        27 -> action(p0) as List<*>
        28 -> action(p0) as PaginatedResult<*>
        else -> action(p0) as LastPageBookInfoModel
    }

    /**
     * Every branch, including the else used for kind 28, higher and negative kinds, calls
     * action(p0) once and discards its return value, so kind at most selects a constant to read
     * first. p0 is nullable, so a null item is passed through.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> BookDetailFragment.DEFAULT_VALUE.let { action(p0) }
            1 -> BookDetailFragment.DEFAULT_VALUE.let { action(p0) }
            2 -> action(p0)
            3 -> action(p0)
            4 -> CommentDialogFragment.INVALID_COMMENT_REGEX.let { action(p0) }
            5 -> action(p0)
            6 -> BookIndexFragment.DEFAULT_VALUE.let { action(p0) }
            7 -> action(p0)
            8 -> CommentFragment.defaultFlag.let { action(p0) }
            9 -> ChapterDownloadFragment.DEFAULT_ARG.let { action(p0) }
            10 -> action(p0)
            11 -> action(p0)
            12 -> SubmitFeedBackFragment.defaultCode.let { action(p0) }
            13 -> action(p0)
            14 -> GiftWallFragment.DEFAULT_VALUE.let { action(p0) }
            15 -> HistoryFragment.REQUEST_CODE.let { action(p0) }
            16 -> HomeFragment.DEFAULT_VALUE.let { action(p0) }
            17 -> action(p0)
            18 -> action(p0)
            19 -> action(p0)
            20 -> SubRecommendFragment.DEFAULT_VALUE.let { action(p0) }
            21 -> TagBookListFragment.DEFAULT_VALUE.let { action(p0) }
            22 -> action(p0)
            23 -> LibraryFragment.ZERO_INDEX.let { action(p0) }
            24 -> LibraryFragment.ZERO_INDEX.let { action(p0) }
            25 -> LoginEmailVerifyCodeFragment.DEFAULT_VALUE.let { action(p0) }
            26 -> MainFragment.DEFAULT_VALUE.let { action(p0) }
            // Kind 27 and the fallback act alike: action(p0) runs and its result is not kept.
            27 -> action(p0)
            else -> MineFragment.UNSET.let { action(p0) }
        }
    }
}

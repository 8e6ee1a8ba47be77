/*
 * Adapts one Kotlin function to three RxJava interfaces at once, Consumer, Function and Predicate,
 * so a single lambda can be handed to subscribe, map or filter operators. The integer tag is fixed
 * at construction and shared by all three methods. accept ignores the callback's result, apply
 * casts the result to a type chosen by the tag, and test casts it to Boolean. An instance used as
 * a Function must therefore carry a tag whose cast matches what its callback returns, or apply
 * throws when it casts the result.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.profile.nickname.NickNameFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog

import app.reader.model.BookAndExtension
import app.reader.model.MessageResult
import app.reader.model.MissionInfo
import app.reader.model.PaginatedResult
import app.reader.model.PointWallList
import model.RankItem
import model.RecommendPage
import app.reader.model.SubRecommendEntity

import com.elritix.data.network.model.ChapterDetailModel

import entity.BookEntity
import reader.ChapterState
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.Resource

/**
 * Forwards consumer, mapper and predicate calls to [callback]; [tag] selects the call site.
 */
class TaggedInvokeAdapter(val callback: (Any?) -> Any?, val tag: Int) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    /**
     * As in the Consumer adapter, every branch here, including the fallback for tags outside 0 to
     * 28, calls callback exactly once with the possibly null item and discards the result, so the
     * tag does not change what the callback receives.
     */
    override fun accept(value: Any?) {
        when (tag) {
            0 -> {
                val DEFAULT_VALUE: Int = BookDetailFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            1 -> {
                val DEFAULT_VALUE: Int = BookDetailFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            2 -> {
                callback.invoke(value)
            }
            3 -> {
                val DEFAULT_SCORE: Int = ScoreView.DEFAULT_SCORE
                callback.invoke(value)
            }
            4 -> {
                callback.invoke(value)
            }
            5 -> {
                val defaultFlag: Int = CommentFragment.defaultFlag
                callback.invoke(value)
            }
            6 -> {
                callback.invoke(value)
            }
            7 -> {
                val DEFAULT_ARG: Int = ChapterDownloadFragment.DEFAULT_ARG
                callback.invoke(value)
            }
            8 -> {
                callback.invoke(value)
            }
            9 -> {
                val DEFAULT_FEED_ID: Int = FeedBackDetailFragment.DEFAULT_FEED_ID
                callback.invoke(value)
            }
            10 -> {
                val defaultCode: Int = SubmitFeedBackFragment.defaultCode
                callback.invoke(value)
            }
            11 -> {
                val placeholder: Int = GenreFragment.placeholder
                callback.invoke(value)
            }
            12 -> {
                val DEFAULT_VALUE: Int = GenreMoreFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            13 -> {
                callback.invoke(value)
            }
            14 -> {
                val REQUEST_CODE: Int = HistoryFragment.REQUEST_CODE
                callback.invoke(value)
            }
            15 -> {
                val ZERO_INDEX: Int = LibraryFragment.ZERO_INDEX
                callback.invoke(value)
            }
            16 -> {
                callback.invoke(value)
            }
            17 -> {
                val DEFAULT_INDEX: Int = LoginEmailFragment.DEFAULT_INDEX
                callback.invoke(value)
            }
            18 -> {
                val DEFAULT_VALUE: Int = RankingFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            19 -> {
                callback.invoke(value)
            }
            20 -> {
                callback.invoke(value)
            }
            21 -> {
                callback.invoke(value)
            }
            22 -> {
                callback.invoke(value)
            }
            23 -> {
                callback.invoke(value)
            }
            24 -> {
                callback.invoke(value)
            }
            25 -> {
                val commentRulePattern: Regex = CommentFloatFragment.commentRulePattern
                callback.invoke(value)
            }
            26 -> {
                val commentRulePattern: Regex = CommentFloatFragment.commentRulePattern
                callback.invoke(value)
            }
            27 -> {
                val SPAM_REGEX: Regex = CommentsListDialog.SPAM_REGEX
                callback.invoke(value)
            }
            28 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }

    /**
     * The callback result is cast with as, so a result of another type throws ClassCastException,
     * and a null result also fails because every target type is non-null. Casts to generic types
     * such as Resource<*> or List<*> check only the outer class, not the element types. The
     * parameter is non-null Any, which matches RxJava's rule that stream items are never null.
     */
    override fun apply(value: Any): Any? {
        // Tags 4, 10 and 21 have no case here. Like 28 and any negative or larger tag, they fall
        // to the else branch, which expects a PaginatedResult; for example, a tag 4 instance used
        // as a mapper whose callback returns a Boolean throws at the cast.
        return when (tag) {
            0 -> callback.invoke(value) as Resource<*>
            1 -> callback.invoke(value) as List<*>
            2 -> callback.invoke(value) as Resource<*>
            3 -> callback.invoke(value) as Resource<*>
            5 -> callback.invoke(value) as CompleteOrder
            6 -> callback.invoke(value) as Resource<*>
            7 -> callback.invoke(value) as Resource<*>
            8 -> callback.invoke(value) as WeekCardProduct
            // Tag 9 is the only mapper tag whose result must be a String.
            9 -> {
                val zeroValue: Int = NickNameFragment.zeroValue
                callback.invoke(value) as String
            }
            11 -> callback.invoke(value) as Resource<*>
            12 -> callback.invoke(value) as ChapterState
            13 -> callback.invoke(value) as List<*>
            14 -> callback.invoke(value) as Boolean
            15 -> callback.invoke(value) as PointWallList
            16 -> callback.invoke(value) as MissionInfo
            17 -> callback.invoke(value) as MessageResult
            18 -> callback.invoke(value) as BookAndExtension
            19 -> callback.invoke(value) as BookEntity
            20 -> callback.invoke(value) as ChapterDetailModel
            22 -> callback.invoke(value) as List<*>
            // Tag 23 casts to Int, so a callback that returns a Long or another Number fails the
            // cast instead of being converted.
            23 -> callback.invoke(value) as Int
            24 -> callback.invoke(value) as List<*>
            25 -> callback.invoke(value) as SubRecommendEntity
            26 -> callback.invoke(value) as RankItem
            27 -> callback.invoke(value) as RecommendPage
            else -> callback.invoke(value) as PaginatedResult<*>
        }
    }

    /**
     * Every branch casts to Boolean, so tags 4 and 10 filter exactly like any other tag. The item
     * is kept when callback returns true and dropped on false, and a non-Boolean or null result
     * fails the cast and throws. Example: with a callback returning value is String, the item "a"
     * is kept and the item 5 is dropped under any tag.
     */
    override fun test(value: Any): Boolean {
        return when (tag) {
            4 -> callback.invoke(value) as Boolean
            10 -> {
                val commentRulePattern: Regex = CommentFloatFragment.commentRulePattern
                callback.invoke(value) as Boolean
            }
            else -> callback.invoke(value) as Boolean
        }
    }
}

/*
 * Wraps a Kotlin function as an RxJava Consumer so one lambda can be passed wherever RxJava
 * expects a Consumer, for example as an onNext handler. The callback and an integer tag are fixed
 * at construction, and accept hands each incoming item to the callback and drops whatever it
 * returns. The tag only chooses a branch of the when in accept. Every branch, including the
 * fallback for tags outside 0 to 28, ends in the same single callback call, so each tag delivers
 * the item to the callback unchanged.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.main.MainFragment
import app.framework.common.ui.mine.MineFragment
import io.reactivex.functions.Consumer

/**
 * Forwards consumer calls to [callback]; [tag] selects the call site.
 */
class TaggedConsumerAdapter(val callback: (Any?) -> Any?, val tag: Int) : Consumer<Any?> {

    /**
     * The item is typed Any?, so a null is passed through as is. The callback's return value is
     * discarded because accept returns Unit, and any exception the callback throws leaves accept
     * and propagates to the RxJava code that called it.
     */
    override fun accept(value: Any?) {
        // Example: tag 4 runs its own branch, and tag 40 matches no case and takes the else
        // branch; in both the callback runs exactly once with the same item.
        when (tag) {
            0 -> {
                val DEFAULT_VALUE: Int = BookDetailFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            1 -> callback.invoke(value)
            2 -> {
                val INVALID_COMMENT_REGEX: Regex = CommentDialogFragment.INVALID_COMMENT_REGEX
                callback.invoke(value)
            }
            3 -> {
                val DEFAULT_SCORE: Int = ScoreView.DEFAULT_SCORE
                callback.invoke(value)
            }
            4 -> {
                val DEFAULT_VALUE: Int = BookIndexFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            5 -> callback.invoke(value)
            6 -> {
                val defaultFlag: Int = CommentFragment.defaultFlag
                callback.invoke(value)
            }
            7 -> {
                val DEFAULT_ARG: Int = ChapterDownloadFragment.DEFAULT_ARG
                callback.invoke(value)
            }
            8 -> callback.invoke(value)
            9 -> {
                val placeholder: Int = GenreFragment.placeholder
                callback.invoke(value)
            }
            10 -> callback.invoke(value)
            11 -> {
                val DEFAULT_VALUE: Int = GiftWallFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            12 -> {
                val REQUEST_CODE: Int = HistoryFragment.REQUEST_CODE
                callback.invoke(value)
            }
            13 -> {
                val DEFAULT_VALUE: Int = HomeFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            14 -> {
                val DEFAULT_VALUE: Int = TagBookListFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            15 -> {
                val ZERO_INDEX: Int = LibraryFragment.ZERO_INDEX
                callback.invoke(value)
            }
            // Tags 15 and 16 take identical paths, as do 24 and 25 further down, so either tag of
            // a pair gives the same behavior.
            16 -> {
                val ZERO_INDEX: Int = LibraryFragment.ZERO_INDEX
                callback.invoke(value)
            }
            17 -> callback.invoke(value)
            18 -> callback.invoke(value)
            19 -> {
                val DEFAULT_INDEX: Int = LoginEmailFragment.DEFAULT_INDEX
                callback.invoke(value)
            }
            20 -> {
                val DEFAULT_VALUE: Int = LoginEmailVerifyCodeFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            21 -> {
                val DEFAULT_VALUE: Int = MainFragment.DEFAULT_VALUE
                callback.invoke(value)
            }
            22 -> callback.invoke(value)
            23 -> callback.invoke(value)
            24 -> {
                val UNSET: Int = MineFragment.UNSET
                callback.invoke(value)
            }
            25 -> {
                val UNSET: Int = MineFragment.UNSET
                callback.invoke(value)
            }
            26 -> callback.invoke(value)
            27 -> callback.invoke(value)
            28 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}

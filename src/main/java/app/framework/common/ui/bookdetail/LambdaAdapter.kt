/*
 * Lets one Kotlin lambda be passed to RxJava as a mapping Function, a filtering Predicate or a
 * side-effect Consumer, and the integer kind fixed at construction picks a branch in whichever
 * method RxJava calls. Each method reads kind on its own, so one number can mean different things:
 * kind 1 is a plain call in accept and a Boolean check in test, and it falls through to the
 * DedicatedDataModel cast in apply. Every branch invokes the same function once. Branches differ
 * only in the cast on its result and in a static value that some of them read and discard first.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.DedicatedDataModel

import io.reactivex.Completable
import io.reactivex.Single
import app.reader.model.MessageResult
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import reader.ChapterCover
import result.Resource

/**
 * Wraps [function] as a consumer, mapper and predicate; [kind] picks the branch of the call site.
 */
class LambdaAdapter(
    @JvmField val function: (Any?) -> Any?,
    @JvmField val kind: Int
) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    /**
     * Maps one stream item; the cast checks the lambda's result against the type its kind expects.
     * A result of another type, or null, makes the cast throw, and RxJava turns that into an error
     * signal for the stream instead of passing the item on.
     */
    override fun apply(`object`: Any): Any? {
        // Kinds 1 and 10, negative values and values above 15 all land in else, so each of them
        // must return a DedicatedDataModel.
        return when (this.kind) {
            0 -> function.invoke(`object`) as Resource<*>
            2 -> function.invoke(`object`) as Resource<*>
            3 -> function.invoke(`object`) as Resource<*>
            4 -> function.invoke(`object`) as Resource<*>
            5 -> function.invoke(`object`) as Resource<*>
            6 -> function.invoke(`object`) as Resource<*>
            7 -> function.invoke(`object`) as List<*>
            8 -> function.invoke(`object`) as Completable
            9 -> function.invoke(`object`) as Completable
            11 -> function.invoke(`object`) as Completable
            12 -> function.invoke(`object`) as ChapterCover
            13 -> function.invoke(`object`) as Single<*>
            // Kind 14 is the only branch without a cast, so its result passes on exactly as the
            // lambda returns it.
            14 -> {
                RxStore.invalidateToken
                function.invoke(`object`)
            }
            15 -> function.invoke(`object`) as MessageResult
            else -> function.invoke(`object`) as DedicatedDataModel
        }
    }

    /**
     * Filters one item; kinds 1 and 10 differ from the rest only by a static value read first, and
     * every kind needs the lambda to return a non-null Boolean.
     */
    override fun test(`object`: Any): Boolean {
        return when (this.kind) {
            1 -> {
                CommentDialogFragment.INVALID_COMMENT_REGEX
                function.invoke(`object`) as Boolean
            }
            10 -> {
                CommentsListDialog.spamRegex
                function.invoke(`object`) as Boolean
            }
            else -> function.invoke(`object`) as Boolean
        }
    }

    /**
     * Runs the lambda for its effect and drops the result; of the three methods, only this one
     * takes a nullable item.
     */
    override fun accept(`object`: Any?) {
        when (this.kind) {
            0 -> {
                BookDetailFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            1 -> {
                BookDetailFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            2 -> {
                BookDetailFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            3 -> function.invoke(`object`)
            4 -> function.invoke(`object`)
            5 -> {
                CommentDialogFragment.INVALID_COMMENT_REGEX
                function.invoke(`object`)
            }
            6 -> function.invoke(`object`)
            7 -> function.invoke(`object`)
            8 -> {
                BookIndexFragment.DEFAULT_FLAG
                function.invoke(`object`)
            }
            9 -> {
                CommentFragment.defaultFlag
                function.invoke(`object`)
            }
            10 -> function.invoke(`object`)
            11 -> {
                DiscoverFragment.DEFAULT_TAB_INDEX
                function.invoke(`object`)
            }
            12 -> {
                ChapterDownloadFragment.DEFAULT_ARG
                function.invoke(`object`)
            }
            13 -> {
                ChapterDownloadManageFragment.DEFAULT_FLAG
                function.invoke(`object`)
            }
            14 -> function.invoke(`object`)
            15 -> function.invoke(`object`)
            16 -> function.invoke(`object`)
            17 -> function.invoke(`object`)
            18 -> {
                HomeFragment.DEFAULT_INDEX
                function.invoke(`object`)
            }
            19 -> function.invoke(`object`)
            20 -> {
                LibraryFragment.ZERO_INDEX
                function.invoke(`object`)
            }
            21 -> {
                LibraryFragment.ZERO_INDEX
                function.invoke(`object`)
            }
            22 -> {
                LibraryFragment.ZERO_INDEX
                function.invoke(`object`)
            }
            23 -> function.invoke(`object`)
            24 -> {
                MoveFolderDialog.ZERO_VALUE
                function.invoke(`object`)
            }
            25 -> {
                LoginFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            26 -> function.invoke(`object`)
            27 -> {
                LoginEmailVerifyCodeFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            // Kinds above 28 and negative kinds share this same call, so no kind value fails here.
            28 -> function.invoke(`object`)
            else -> function.invoke(`object`)
        }
    }
}

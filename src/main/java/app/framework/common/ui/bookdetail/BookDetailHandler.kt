/*
 * Adapts one untyped lambda to three RxJava callback interfaces, so the same class can be passed
 * to subscribe, map or filter calls. Each method hands its argument to action exactly once. accept
 * drops the result, while apply and test cast it to the type chosen by kind. The class holds only
 * these two fixed values, and kinds missing from apply's table fall into its Map branch.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.profile.nickname.NickNameFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.reader.model.MessageResult
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.ObservableSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.Resource

/**
 * Wraps a single-argument function so it can serve as a consumer, mapper or predicate;
 * [kind] selects the result type the mapper casts to.
 */
class BookDetailHandler(
    val action: (Any?) -> Any,
    val kind: Int
) : Consumer<Any?>, Function<Any?, Any?>,
    Predicate<Any?> {
    /**
     * Every kind, including values above 28 that reach else, ends in one action(t) call whose
     * return value is dropped. The constant a branch reads first does not change what is passed.
     * Because t is nullable here, a null item reaches action unchanged.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> BookDetailFragment.DEFAULT_VALUE.let { action(t) }
            1 -> BookDetailFragment.DEFAULT_VALUE.let { action(t) }
            2 -> action(t)
            3 -> CommentDialogFragment.INVALID_COMMENT_REGEX.let { action(t) }
            4 -> action(t)
            5 -> BookIndexFragment.DEFAULT_VALUE.let { action(t) }
            6 -> TopFansFragment.DEFAULT_VALUE.let { action(t) }
            7 -> CommentFragment.defaultFlag.let { action(t) }
            8 -> action(t)
            9 -> ChapterDownloadFragment.DEFAULT_ARG.let { action(t) }
            10 -> action(t)
            11 -> ChapterDownloadManageFragment.DEFAULT_FLAG.let { action(t) }
            12 -> FeedBackDetailFragment.DEFAULT_FEED_ID.let { action(t) }
            13 -> UserFeedBackFragment.DEFAULT_ARG.let { action(t) }
            14 -> GiftsPackVoteFragmentDialog.DEFAULT_POSITION.let { action(t) }
            15 -> GiftWallFragment.DEFAULT_VALUE.let { action(t) }
            16 -> RewardFragment.DEFAULT_VALUE.let { action(t) }
            17 -> LibraryFragment.ZERO_INDEX.let { action(t) }
            18 -> LibraryFragment.ZERO_INDEX.let { action(t) }
            19 -> action(t)
            20 -> action(t)
            21 -> PaymentFragment.DEFAULT_VALUE.let { action(t) }
            22 -> action(t)
            23 -> action(t)
            24 -> action(t)
            25 -> action(t)
            26 -> ProfileFragment.DEFAULT_CODE.let { action(t) }
            27 -> NickNameFragment.zeroValue.let { action(t) }
            28 -> action(t)
            else -> action(t)
        }
    }

    /**
     * The casts check only the erased raw type, so Single<*> accepts any element type. A
     * result of another class throws ClassCastException. Since action returns non-null Any, no
     * branch yields null.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        // Kinds 5, 14 and 17 have no entry in this table, so apply with any of them lands in the
        // else branch and expects a Map. For example, a kind 5 action returning a Boolean works in
        // test but throws ClassCastException here.
        0 -> action(p0) as Single<*>
        1 -> action(p0) as Resource<*>
        2 -> action(p0) as Resource<*>
        3 -> action(p0) as Iterable<*>
        4 -> action(p0) as Resource<*>
        6 -> action(p0) as Completable
        7 -> action(p0) as ObservableSource<*>
        8 -> action(p0) as Resource<*>
        9 -> action(p0) as Resource<*>
        10 -> action(p0) as Resource<*>
        11 -> action(p0) as Resource<*>
        12 -> action(p0) as Resource<*>
        13 -> action(p0) as Single<*>
        // The Boolean result is boxed and returned as Any?, whereas test unboxes it.
        15 -> action(p0) as Boolean
        16 -> action(p0) as List<*>
        18 -> action(p0) as Single<*>
        19 -> action(p0) as Resource<*>
        20 -> action(p0) as Resource<*>
        21 -> action(p0) as Single<*>
        22 -> action(p0) as Resource<*>
        23 -> action(p0) as Completable
        24 -> action(p0) as Single<*>
        // Reading the serializer value does not affect the outcome; the branch still returns
        // action(p0) cast to Single.
        25 -> ExceptionTransform.serializer.let { action(p0) as Single<*> }
        26 -> action(p0) as MessageResult
        27 -> action(p0) as List<*>
        else -> action(p0) as Map<*, *>
    }

    /**
     * Every kind, named or not, casts the action result to Boolean, so the branches differ only in
     * the value each reads first. A non-Boolean result throws ClassCastException, and because p0
     * is declared non-null, a null argument is rejected before action runs.
     */
    override fun test(p0: Any): Boolean = when (kind) {
        5 -> action(p0) as Boolean
        14 -> action(p0) as Boolean
        else -> CommentsListDialog.spamRegex.let { action(p0) as Boolean }
    }
}

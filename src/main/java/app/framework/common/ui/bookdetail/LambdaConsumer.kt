/*
 * Lets a Kotlin lambda be passed to RxJava wherever a Consumer is needed, and the kind fixed at
 * construction picks a branch of accept. Every branch calls the function once with the received
 * item and throws its return value away. Branches differ only in a static value from some screen
 * class that is read and discarded first. Unlike LambdaAdapter, it has no mapping or filtering
 * side, so the lambda's return type is never checked here.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.payment.PaymentFragment

import io.reactivex.functions.Consumer

/**
 * Wraps [function] as a consumer; [kind] picks the branch of the call site.
 */
class LambdaConsumer(
    @JvmField val function: (Any?) -> Any?,
    @JvmField val kind: Int
) : Consumer<Any?> {
    /**
     * The item may be null and is passed through unchanged; an exception from the lambda is not
     * caught here, so it goes to the caller of accept.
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
            // Kinds 2 to 10 need no extra read and go straight to the call.
            2 -> function.invoke(`object`)
            3 -> function.invoke(`object`)
            4 -> function.invoke(`object`)
            5 -> function.invoke(`object`)
            6 -> function.invoke(`object`)
            7 -> function.invoke(`object`)
            8 -> function.invoke(`object`)
            9 -> function.invoke(`object`)
            10 -> function.invoke(`object`)
            11 -> {
                ExclusiveFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            12 -> {
                UserFeedBackFragment.DEFAULT_ARG
                function.invoke(`object`)
            }
            13 -> {
                GenreFragment.placeholder
                function.invoke(`object`)
            }
            14 -> {
                GenreMoreFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            15 -> {
                GiftsPackVoteFragmentDialog.DEFAULT_POSITION
                function.invoke(`object`)
            }
            16 -> {
                HistoryFragment.REQUEST_CODE
                function.invoke(`object`)
            }
            17 -> function.invoke(`object`)
            18 -> {
                ChannelRecommendFragment.DEFAULT_POSITION
                function.invoke(`object`)
            }
            19 -> {
                DiscountFragment.DEFAULT_ID
                function.invoke(`object`)
            }
            // Kind 20 here and kind 20 in LambdaAdapter.accept are separate branches of separate
            // classes, so a kind number must be chosen for the class it is given to.
            20 -> {
                LibraryFragment.ZERO_INDEX
                function.invoke(`object`)
            }
            21 -> function.invoke(`object`)
            22 -> function.invoke(`object`)
            23 -> {
                LoginEmailFragment.DEFAULT_INDEX
                function.invoke(`object`)
            }
            24 -> function.invoke(`object`)
            25 -> {
                PaymentFragment.DEFAULT_VALUE
                function.invoke(`object`)
            }
            26 -> function.invoke(`object`)
            27 -> function.invoke(`object`)
            // Numbers outside 0 to 28 fall to else and act like the plain branches, so no kind is
            // rejected.
            28 -> function.invoke(`object`)
            else -> function.invoke(`object`)
        }
    }
}

/*
 * Maps fragment class simple names to the route names used for them, with a template for the genre
 * page, and lists the tab route names.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.rewards.RewardsFragment

/**
 * Keys come from simpleName, so a lookup by a class's simple name finds its route, and two
 * fragments with the same simple name in different packages would collide.
 */
object FragmentRouteNames {
    /**
     * The GenreMoreFragment value "genre-%s" is a format template whose placeholder needs filling,
     * for example with String.format, before it can be used as a route.
     */
    val pageTypes = mapOf(
        ReaderFragment::class.java.simpleName to "reader",
        PaymentFragment::class.java.simpleName to "pay",
        GenreMoreFragment::class.java.simpleName to "genre-%s",
        RankingFragment::class.java.simpleName to "ranking",
        RewardsFragment::class.java.simpleName to "lottery",
        LibraryFragment::class.java.simpleName to "bookshelf",
        HomeFragment::class.java.simpleName to "store",
        MineFragment::class.java.simpleName to "mine"
    )
    /**
     * Holds five names, four of which are also values in pageTypes.
     */
    val tabNames = arrayOf("APP", "mine", "store", "ranking", "bookshelf")
}

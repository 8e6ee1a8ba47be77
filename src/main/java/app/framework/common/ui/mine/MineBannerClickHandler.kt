/*
 * Adapts one target object to RxJava Function and Predicate by invoking it as a one-argument
 * lambda, and to BannerView.OnBannerClickListener by treating it as a MineFragment. A click passes
 * the ActOperation url to DeepLinkRouter with source "mine". When the router reports success, the
 * click is logged through four analytics calls; otherwise LoginActivity is started with
 * source_page "mine".
 */
package app.framework.common.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.login.LoginActivity
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import navigation.DeepLinkRouter
import elritix.io.component.widget.BannerView

class MineBannerClickHandler(val target: Any) : Function<Any?, Any?>, Predicate<Any?>,
    BannerView.OnBannerClickListener {
    override fun apply(p0: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as (Any?) -> Any?)(p0)
    }

    override fun test(p0: Any): Boolean {

        @Suppress("UNCHECKED_CAST")
        return (target as (Any?) -> Boolean)(p0)
    }

    override fun onBannerClick(position: Int, data: Any?) {
        // Both casts throw ClassCastException if the target is not a MineFragment or the data is
        // not an ActOperation.
        val fragment = target as MineFragment
        val actOperation = data as ActOperation
        val opened =
            DeepLinkRouter().openUrl(
                fragment.requireContext(),
                actOperation.url,
                "mine"
            )
        if (opened) {
            val eventId = actOperation.id.toString()
            AnalyticsHolder.mFbLogger.logEvent("event_banner_click", bundleOf("position" to "19", "event_id" to eventId))
            AnalyticsHolder.mFbLogger.logEvent("banner_click", bundleOf("position" to "mine"))

            AnalyticsHolder.mAnalytics.onBannerClick("mine")

            Analytics.trackBannerClick(
                actOperation.id.toString(),
                actOperation.popPosition.toString(),
                actOperation.eventId,
                actOperation.groupId.toString()
            )

        }
        // This runs exactly when the router returns false, so each click takes only one of the two
        // paths.
        if (!opened) {
            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java).apply {
                putExtra("source_page", "mine")
            })
        }
    }
}

/*
 * Handles clicks in one of two roles chosen by kind, and what first and second must hold depends
 * on that role. They are either a payment page binding with a refresh callback, or a delegate
 * click listener with a notifier. Both paths report the click to analytics at the end.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.widgets.swipedismiss.Notifier
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.PaymentPageBinding

class ReaderClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // kind 0 refreshes the payment page, any other kind forwards a click on a notifier
        when (kind) {
            0 -> {
                val binding = first as PaymentPageBinding
                val refresh = second as () -> Unit

                // The loading state is shown before the refresh is called, so the page shows
                // progress while it reloads.
                binding.pageState.showLoading()
                refresh()
            }
            else -> {
                val clickListener = first as View.OnClickListener
                val notifier = second as Notifier

                clickListener.onClick(view)
                // The delegate has already handled the click. Any running animation on the
                // notifier view is cancelled, then dismissal is posted so it runs later on that
                // view's message queue.
                notifier.getView().animate().cancel()
                notifier.getView().post { notifier.dismiss() }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

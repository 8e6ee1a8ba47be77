/*
 * Tells the reader view how much extra spacing each page style gets and fills extra views for
 * pages that are not content. Each bind passes the fragment's context, its readerLayout and
 * fragment-bound callbacks to ReaderAdvertisingManagement. It reads the fragment's state at each
 * call, so that state must exist before the reader binds pages.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView
import extraview.ExtraViewFactory

class ExtraViewCallback(private val fragment: WelvaNoFragment) : ExtraViewFactory() {
    /**
     * For example, a COVER page called with defaults 12F returns 12F, while a style other than
     * CONTENT or COVER returns whatever readerLayout.extraSpacing holds at that moment.
     */
    override fun getExtraSpacing(
        type: PageItem.PageStyle,
        defaults: Float
    ): Float = when (type) {
        PageItem.PageStyle.CONTENT -> 0F
        PageItem.PageStyle.COVER -> defaults
        else -> fragment.readerLayout.extraSpacing
    }

    /**
     * Attaching a reader needs no setup here.
     */
    override fun onReaderAttached(readerView: ReaderView): Unit = Unit

    /**
     * The branches depend on the enum's declaration order and not on its names, so reordering or
     * inserting PageItem.PageStyle constants silently changes which view each style gets.
     */
    override fun bindExtraView(type: PageItem.PageStyle, pageItem: Any?, extraView: ExtraView?) {
        // Dispatches on the ordinal of the page style.
        when (type.ordinal) {
            // Ordinal 0 gets the home view, with four fragment-bound callbacks and the reader
            // layout.
            0 -> ReaderAdvertisingManagement.addReaderHomeView(
                fragment.requireContext(),
                pageItem,
                extraView,
                fragment.readerLayout,
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$1`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$2`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$3`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$4`(fragment)
            )

            // Ordinal 2 needs only the context and the target view, with no page item or
            // callbacks.
            2 -> ReaderAdvertisingManagement.addReaderLoadingView(
                fragment.requireContext(),
                extraView
            )

            // Ordinal 3 passes the page item and layout plus a single fragment-bound callback.
            3 -> ReaderAdvertisingManagement.addReaderUnlockView(
                fragment.requireContext(),
                pageItem,
                extraView,
                fragment.readerLayout,
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$5`(fragment)
            )

            // Ordinal 4 takes the largest set of callbacks; the inline lambda forwards its six
            // banner arguments unchanged and reads sensorsAnalyticsViewModel.value at each call
            // rather than at bind time.
            4 -> ReaderAdvertisingManagement.addReaderPaymentView(
                fragment.requireContext(),
                pageItem,
                extraView,
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$7`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$8`(fragment),
                { bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String ->
                    fragment.sensorsAnalyticsViewModel.value.startOrCancelBannerShowTimer(
                        bannerType,
                        bannerId,
                        bannerPosition,
                        start,
                        eventId,
                        groupId
                    )
                },
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$10`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$11`(fragment),
                fragment.readerLayout
            )

            // Ordinal 6 passes the page item and one callback but no reader layout.
            6 -> ReaderAdvertisingManagement.addReaderErrorView(
                fragment.requireContext(),
                pageItem,
                extraView,
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$6`(fragment)
            )

            // Ordinal 5 passes no page item; ordinal 1 and any ordinal above 6 fall to the empty
            // else branch and leave extraView as it is.
            5 -> ReaderAdvertisingManagement.addReaderLoginView(
                fragment.requireContext(),
                extraView,
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$12`(fragment),
                `WelvaNoFragment$extraViewFactory$2$1$generateExtraView$13`(fragment),
                fragment.readerLayout
            )

            else -> {}
        }
    }

    /**
     * A page reset needs no cleanup here.
     */
    override fun onPageReset() {

    }
}

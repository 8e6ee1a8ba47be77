/*
 * When the VIP status differs from the view model's loadedFlag, it records the new status,
 * refreshes the chapter and updates ad visibility; an unchanged status does nothing.
 */
package app.framework.common.ui.reader_group

import app.reader.model.VipInfo

class VipInfoCallback(private val fragment: WelvaNoFragment) : (VipInfo) -> Unit {
    override fun invoke(vipInfo: VipInfo) {
        if (vipInfo.isVip != fragment.bookReaderViewModel.loadedFlag) {
            fragment.bookReaderViewModel.loadedFlag = vipInfo.isVip
            fragment.bookReaderViewModel.refreshChapter(0, false)
            fragment.paymentViewModel
            fragment.updateAdVisibility()
        }
    }
}

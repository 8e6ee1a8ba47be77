package group.deny.attribution

import ndl.NdlData

/**
 * Receives the deep link AttributionManager found for this install.
 */
interface AttributionCallback {

    fun onNdlDataReceived(ndlData: NdlData)

    /** Called once a link read from the clipboard was handed over, so it is not read again. */
    fun clearClipboard()
}

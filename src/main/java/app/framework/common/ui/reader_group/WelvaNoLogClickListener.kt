/*
 * Jumps to the chapter stored in a read log when a dialog button is pressed, showing the panel,
 * storing the target chapter and requesting that chapter with the log's id.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.reader.model.ReadLog

class WelvaNoLogClickListener(
    private val fragment: WelvaNoFragment,
    private val log: ReadLog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.setPanelVisible(true)
        val chapterId = log.chapterId
        fragment.targetChapterId = chapterId
        fragment.getBookReaderViewModel().requestChapterSubscription(log.id, chapterId, false)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}

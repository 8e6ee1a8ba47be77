/*
 * Requests an unlock for the selected chapter download item when its view is clicked. The request
 * passes the item's count, whether the combined balance covers its price, the auto-unlock checkbox
 * state and the balance type.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.UnlockListBinding
import kotlin.jvm.internal.Ref
import app.reader.model.ChapterDownloadItem
import reader.ReaderBalance

class UnlockClickListener(
    val unlockClick: (Int, Boolean, Boolean, Int) -> Unit,
    val selectedItem: Ref.ObjectRef<ChapterDownloadItem?>,
    val balance: ReaderBalance,
    val binding: UnlockListBinding

) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The item is read from its Ref box at click time and must already be set, because a null
        // element makes the cast throw. The balance is fixed at construction.
        val item = selectedItem.element as ChapterDownloadItem

        // Affordability compares the price with coin + premium + dedicatedPremium. For example,
        // with 30, 15 and 5 a price of 50 is affordable but 51 is not.
        unlockClick.invoke(item.count, item.realPrice <= balance.coin + balance.premium + balance.dedicatedPremium, binding.autoUnlockBox.isChecked, balance.type)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

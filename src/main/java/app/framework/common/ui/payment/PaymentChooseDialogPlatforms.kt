package app.framework.common.ui.payment

import androidx.sqlite.db.framework.DataHelpers

internal object PaymentChooseDialogPlatforms : () -> List<String> {
    /**
     * Each call returns a new list copied from DataHelpers.paymentPlatforms.
     */
    override fun invoke(): List<String> {
        return DataHelpers.paymentPlatforms.toList()
    }
}

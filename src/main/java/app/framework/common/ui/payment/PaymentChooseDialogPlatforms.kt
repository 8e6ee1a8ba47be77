package app.framework.common.ui.payment

import androidx.sqlite.db.framework.d_2

internal object PaymentChooseDialogPlatforms : () -> List<String> {
    /**
     * Each call returns a new list copied from d_2.a.
     */
    override fun invoke(): List<String> {
        return d_2.a.toList()
    }
}

/*
 * Shows the fragment's shared loading dialog, also used for order creation, with the signing-in
 * message.
 */
package app.framework.common.ui.reader_group

import com.moonovel.app.R

internal class ShowSignInLoadingAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        fragment.mLoadingDialog.apply {
            message = fragment.getString(R.string.sign_in_signing)
            show()
        }
    }
}

package clients

import android.content.Context
import billing.PaymentListener
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_google.payment.GooglePaymentClient

/**
 * Builds a payment client for each platform a screen offers, keyed by platform name. Platforms
 * without a client here are left out of the map.
 */
object PaymentClientFactory {

    fun create(context: Context, listener: PaymentListener, platforms: List<String>): Map<String, IPaymentClient> {
        val clients = linkedMapOf<String, IPaymentClient>()
        for (platform in platforms) {
            when (platform) {
                GooglePaymentClient.PLATFORM -> clients[platform] = GooglePaymentClient(context, listener)
            }
        }
        return clients
    }
}

package push

import app.messaging.FirebasePushProvider
import group.deny.platform_api.PushProvider
import group.deny.platform_huawei.HwPushProvider

object PushProviderRegistry {
    /**
     * Registers at most one provider, picked by the fixed provider name.
     */
    @JvmStatic
    fun registerProviders() {
        // The provider name is fixed to "Google" in this build.
        when {
            "Google" == "Google" -> PushProvider.register("Google", FirebasePushProvider())
            "Google" == "Huawei" -> PushProvider.register("Huawei", HwPushProvider())
            else -> {}
        }
    }
}

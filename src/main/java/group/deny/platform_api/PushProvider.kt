package group.deny.platform_api

import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The push providers registered at start (push.PushProviderRegistry), keyed by platform name
 * ("Google", "Huawei"). Topic changes and token requests go to every registered provider.
 */
object PushProvider {

    /** One push platform: its topics and its device token. */
    interface ProviderRegistry {

        /** Unsubscribes the [topics] the user's language turned off. */
        fun subscribeTopicList(context: Context, topics: List<String>)

        fun subscribeDefaultTopics(context: Context)

        /** The device token, or "" when the platform has none. */
        suspend fun fetchToken(): String

        fun subscribeTopics(context: Context, vararg topics: String)
    }

    val providers = linkedMapOf<String, ProviderRegistry>()

    fun register(platform: String, provider: ProviderRegistry) {
        providers[platform] = provider
    }

    /** Hands each provider's token to [listener] with its platform name; "" is not handed on. */
    fun registerTokenListener(context: Context, listener: (platform: String, token: String) -> Unit) {
        for ((platform, provider) in providers) {
            MainScope().launch {
                val token = provider.fetchToken()
                if (token.isNotEmpty()) {
                    listener(platform, token)
                }
            }
        }
    }

    fun subscribe(context: Context, vararg topics: String) {
        for (provider in providers.values) {
            provider.subscribeTopics(context, *topics)
        }
    }

    fun updateTopics(context: Context, disabledTopics: List<String>) {
        for (provider in providers.values) {
            provider.subscribeTopicList(context, disabledTopics)
        }
    }
}

// Stand-in for the Huawei push provider (HMS Push), which the registry does not serve.
package group.deny.platform_huawei

import android.content.Context
import group.deny.platform_api.PushProvider

/** Delivers nothing: topics are accepted and there is never a token. */
class HwPushProvider : PushProvider.ProviderRegistry {

    override fun subscribeTopicList(context: Context, topics: List<String>) {
    }

    override fun subscribeDefaultTopics(context: Context) {
    }

    override suspend fun fetchToken(): String = ""

    override fun subscribeTopics(context: Context, vararg topics: String) {
    }
}

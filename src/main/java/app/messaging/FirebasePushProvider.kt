package app.messaging

import android.content.Context
import androidx.profileinstaller.i_2
import com.google.firebase.messaging.FirebaseMessaging
import app.framework.common.ui.feedback.detail.TopicListener
import listener.MultiListener
import group.deny.platform_api.PushProvider.ProviderRegistry
import kotlin.coroutines.suspendCoroutine
import tasks.Task
import tasks.TaskCompletionSource

class FirebasePushProvider : ProviderRegistry {

    override fun subscribeTopicList(context: Context, topics: List<String>) {
        for (topic in topics) {
            // Each topic gets its own listener; an empty list subscribes nothing.
            FirebaseMessaging.getInstance().k.r(MultiListener(topic, 14))
        }
    }

    /**
     * Runs on every call and always adds both "all" and "debug", whatever the build.
     */
    override fun subscribeDefaultTopics(context: Context) {
        FirebaseMessaging.getInstance().k.r(TopicListener("all"))
        FirebaseMessaging.getInstance().k.r(MultiListener("debug", 14))
    }

    /**
     * Suspends until PushTokenListener resumes it, so callers must treat "" as "no token".
     */
    override suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val messaging = FirebaseMessaging.getInstance()
        val instanceId = messaging.b
        val task: Task<String>
        // Without b, the task comes from a TaskCompletionSource filled by the runnable handed to
        // h; both paths end in the same listener.
        if (instanceId != null) {
            task = instanceId.a()
        } else {
            val source = TaskCompletionSource<String>()
            messaging.h.execute(i_2(2, messaging, source))
            task = source.a
        }
        task.addOnCompleteListener(PushTokenListener(continuation))
    }

    /**
     * Unlike subscribeTopicList, this uses TopicListener for every topic; zero arguments subscribe
     * nothing.
     */
    override fun subscribeTopics(context: Context, vararg topics: String) {
        // the built list is not used
        mutableListOf(listOf(1, 2, 3))
        for (topic in topics) {
            FirebaseMessaging.getInstance().k.r(TopicListener(topic))
        }
    }
}

/*
 * Resumes the coroutine suspended on a token request once a String Task completes, handing it the
 * resulting string.
 */
package app.messaging

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PushTokenListener(val continuation: Continuation<String>) : OnCompleteListener<String>{
    override fun onComplete(task: Task<String>) {
        // a failed request yields an empty token
        if (task.isSuccessful) {
            // result is read only after success.
            continuation.resume(task.result)
        } else {
            continuation.resume("")
        }
    }
}

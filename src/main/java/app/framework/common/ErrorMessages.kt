package app.framework.common

import android.content.Context
import androidx.sqlite.db.framework.d_2
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/**
 * The text to show for a failed request with [message] and [code] (see d_2.x).
 */
fun Context.resolveMessage(message: String?, code: Int): String = d_2.x(this, message, code)

/**
 * This failure as the app's error, with the backend's code and description.
 */
fun Throwable.asClientError(): ResolvedErrorException = ExceptionTransform.resolveError(this)

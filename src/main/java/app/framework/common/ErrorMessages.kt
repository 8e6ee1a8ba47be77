package app.framework.common

import android.content.Context
import androidx.sqlite.db.framework.DataHelpers
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/**
 * The text to show for a failed request with [message] and [code] (see DataHelpers.errorMessage).
 */
fun Context.resolveMessage(message: String?, code: Int): String = DataHelpers.errorMessage(this, message, code)

/**
 * This failure as the app's error, with the backend's code and description.
 */
fun Throwable.asClientError(): ResolvedErrorException = ExceptionTransform.resolveError(this)

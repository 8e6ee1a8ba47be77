package result

import com.elritix.common.transform.ExceptionTransform

/** The backend's error code for this failure, after [ExceptionTransform.resolveError]. */
fun Throwable.code(): Int = ExceptionTransform.resolveError(this).code

/** The backend's description of this failure, after [ExceptionTransform.resolveError]. */
fun Throwable.desc(): String = ExceptionTransform.resolveError(this).desc

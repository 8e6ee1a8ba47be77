package androidx.fragment.app

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

/*
 * App helper that the minified build merged into this package: a request's Single with the app's
 * error resolving applied, so that its subscribers see resolved errors only.
 */
object ErrorResolving {

    @JvmStatic
    fun <T : Any> resolveErrors(single: Single<T>): Single<T> = single.compose(SingleErrorResolver())
}

package androidx.lifecycle

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

/*
 * App outline that the minified build merged into this package: a request's Single with the
 * app's error resolving applied, so that its subscribers see resolved errors only.
 */
@Suppress("ClassName")
object u0_2 {

    @JvmStatic
    fun <T : Any> h(single: Single<T>): Single<T> = single.compose(SingleErrorResolver())
}

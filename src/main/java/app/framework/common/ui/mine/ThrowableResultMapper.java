/*
 * RxJava mapping function for failures, in which the type chosen at construction decides how a
 * Throwable becomes the result.
 */
package app.framework.common.ui.mine;

import io.reactivex.functions.Function;
import result.Resource;
import result.ResourceState;

public final class ThrowableResultMapper implements Function {
    /**
     * Only 0 has its own branch; every other value takes the default.
     */
    public final int type;

    public ThrowableResultMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.type) {
            case 0:
                return MineWeekDialogViewModel$completeOrderAction$disposable$1.mapError((Throwable) o);
            default: {
                // any other type wraps the failure into an error resource
                final Throwable it = (Throwable) o;
                // The resulting Resource carries no data, only an Error state holding this code
                // and the client-error description.
                int code = androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it);
                String desc = app.framework.common.ErrorMessagesKt.asClientError(it).getDesc();
                return new Resource<>(new ResourceState.Error(code, desc), null);
            }
        }
    }

}

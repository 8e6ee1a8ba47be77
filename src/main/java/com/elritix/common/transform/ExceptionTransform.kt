/*
 * Maps any Throwable to a ResolvedErrorException with a numeric code, and turns HTTP error bodies
 * into server codes and messages. Server codes from 5003 through 5999 are also pushed onto a
 * shared hot subject. registerExpiredCallback throttles that subject and hands each message to a
 * caller action. Only callbacks registered before the error occurs receive its message.
 */
package com.elritix.common.transform

import androidx.activity.toMessageResult
import app.framework.common.ui.reader.ReaderActionConsumer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.reader.model.MessageResult
import retrofit2.HttpException

object ExceptionTransform {

    /**
     * Built on first use, which is when the first HTTP error body is parsed.
     */
    val serializer by lazy {
        Moshi.Builder().build()
    }

    val messages = PublishSubject.create<MessageModel>()

    /**
     * Codes are -4 for bad JSON shape, -1 for connection failure and -2 for anything else. An
     * exception that is already resolved is returned as is, so resolving twice does not wrap it
     * again.
     */
    fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        return when (e) {
            is JsonDataException -> {
                ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
            }
            is HttpException -> {
                try {
                    val serverMessage = e.response()?.errorBody()?.string() ?: ""
                    val data = ErrorModelJsonAdapter(serializer).fromJson(serverMessage)

                    // For example, errno 5004 is emitted on messages and then returned with the
                    // HTTP status, such as 401, while errno 4001 is only returned.
                    data?.let { errorModel ->
                        if (errorModel.errno in 5003..5999) {
                            messages.onNext(
                                MessageModel(
                                    errorModel.errno,
                                    errorModel.errmsg
                                )
                            )
                        }

                        ResolvedErrorException(errorModel.errno, errorModel.errmsg, e.code())
                    }
                } catch (e: Exception) {
                    // A read or parse failure returns null here, and so does a null parse result,
                    // so both fall to the elvis and give code -2.
                    null
                } ?: ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }
            is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    /** Runs the request on the io scheduler. */
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

    fun registerExpiredCallback(action: (MessageResult) -> Unit): LambdaObserver<*> {
        // let at most one message through every 5 seconds
        val throttled = messages.hide().throttleFirst(5L, TimeUnit.SECONDS)
        // The returned observer is the only handle this method gives back, so the caller disposes
        // it to stop the action.
        return ObservableDoOnEach(
            throttled,
            ReaderActionConsumer({ model -> action((model as MessageModel).toMessageResult()) }, 24),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe() as LambdaObserver<*>
    }
}

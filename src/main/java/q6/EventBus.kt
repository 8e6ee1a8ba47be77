package q6

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: [getInstance] gives the one instance, [post] posts an event to every current subscriber. */
class EventBus private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun events(): Observable<Any> = subject.hide()

    companion object {
        private val INSTANCE = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = INSTANCE
    }
}

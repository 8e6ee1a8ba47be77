package q6

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: [f] gives the one instance, [c] posts an event to every current subscriber. */
class a_2 private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun c(event: Any) = subject.onNext(event)

    fun events(): Observable<Any> = subject.hide()

    companion object {
        private val INSTANCE = a_2()

        @JvmStatic
        fun f(): a_2 = INSTANCE
    }
}

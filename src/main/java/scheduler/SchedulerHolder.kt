package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that the search's history writes run on. */
object SchedulerHolder {
    val thread: Scheduler = Schedulers.io()

    /** The io scheduler, as the library's folder rename names it. */
    val io: Scheduler = Schedulers.io()
}

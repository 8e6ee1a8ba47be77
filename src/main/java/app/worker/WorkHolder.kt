/*
 * Wraps a WorkContextHelper and exposes it only through its i_2 supertype.
 */
package app.worker

import androidx.work.i_2

class WorkHolder constructor(worker: WorkContextHelper) {
    val worker: i_2 = worker
}

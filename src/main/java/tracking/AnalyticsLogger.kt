/*
 * Wraps one target object whose type depends on the constructor used, and either fills it as a
 * list or forwards events to it. The no-argument constructor supplies an ArrayList of initial
 * capacity two, which spreadInto appends to. onEvent expects the target to be an
 * AnalyticsConnector. Both methods cast the target, so a target of another type throws
 * ClassCastException once the cast is reached.
 */
package tracking

import analytics.AnalyticsConnector
import android.os.Bundle
import app.comment.CommentDatabaseHolder
import concurrent.Scheduler
import events.EventReceiver
import okhttp3.internal.connection.h_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

internal class AnalyticsLogger(val target: Any?) : EventReceiver {
    constructor(holder: CommentDatabaseHolder) : this(holder as Any)
    constructor() : this(ArrayList<Any?>(2))
    constructor(timeUnit: TimeUnit) : this(h_2(Scheduler.DEFAULT, timeUnit))
    /**
     * Any mode other than 5 wraps an empty HashMap, while mode 5 matches the TimeUnit constructor
     * called with MINUTES.
     */
    constructor(mode: Int) : this(
        if (mode != 5) HashMap<Any?, Any?>() else h_2(Scheduler.DEFAULT, TimeUnit.MINUTES)
    )

    /** Appends the elements of an array, collection, iterable or iterator to the backing list. */
    fun spreadInto(array: Any?) {
        // Collection is tested before Iterable, so collections use a single addAll. Other
        // iterables and iterators add element by element, and any other type throws
        // UnsupportedOperationException.
        when (val value = array) {
            // A null source adds nothing and never casts the target.
            null -> return
            is Array<*> -> when {
                // Empty arrays are skipped. Otherwise capacity grows once before all elements are
                // added.
                value.isNotEmpty() -> (target as ArrayList<Any?>).apply {
                    ensureCapacity(size + value.size)
                    Collections.addAll(this, *value)
                }
            }
            is Collection<*> -> (target as ArrayList<Any?>).addAll(value)
            is Iterable<*> -> value.forEach { element -> (target as ArrayList<Any?>).add(element) }
            is Iterator<*> -> value.forEach { element -> (target as ArrayList<Any?>).add(element) }
            else -> throw UnsupportedOperationException(
                "Don't know how to spread " + value.javaClass.toString()
            )
        }
    }

    override fun onEvent(bundle: Bundle) {
        (target as AnalyticsConnector).logEvent(bundle, "clx", "_ae")
    }

}

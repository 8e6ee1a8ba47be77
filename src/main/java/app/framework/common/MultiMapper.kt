/*
 * Implements several callback interfaces in one class; apply switches on kind to pass the main
 * Looper to ld.b_2.a, turn a Throwable into an error Resource, query a SQLite database, or read a
 * Cursor.
 */
package app.framework.common

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.JsonReader

import app.framework.common.ui.bookdetail.ErrorLoggingConsumer
import app.framework.common.ui.payment.PaymentController

import com.google.android.material.textfield.TextInputLayout

import result.Resource
import result.ResourceState

class MultiMapper(@JvmField val kind: Int) : nd.i_2<Any?, Any?>, com.airbnb.epoxy.r_2.c_2,
    z4.r_2.a_2<Any?, Any?>, TextInputLayout.f_2, q9.a_2.a_3, a9.a_2.a_3<Any?> {

    /**
     * Kind 7 and any kind above 10 or below 0 fall through to the Cursor branch.
     */
    override fun apply(it: Any?): Any? = when (kind) {
        0 -> ld.b_2.a(Looper.getMainLooper())
        1, 2, 3, 4, 5, 6, 8, 9 -> (it as Throwable).run {
            Resource(ResourceState.Error(kotlin.reflect.p_2.z(this).code, kotlin.reflect.p_2.z(this).desc), null)
        }
        // Kind 10 fetches each distinct transport context that has at least one event, via a join
        // on context_id.
        10 -> (it as SQLiteDatabase).run {
            z4.r_2.z(
                rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, " +
                            "events AS e WHERE e.context_id = t._id", arrayOf()
                ), ErrorLoggingConsumer(9)
            )
        }
        else -> (it as Cursor).run {
            // Reads the first column of the next row, or null when no row remains.
            if (moveToNext()) getLong(0) else null
        }
    }

    override fun a(cameraPosition: q9.b_2?) {}

    override fun b(jsonReader: JsonReader): Any? = a9.a_2.b(jsonReader)

    override fun c(position: Int, spanCount: Int, parallelColumnCount: Int): Int = PaymentController.defaultSpanLookup(
        position, spanCount,
        parallelColumnCount
    )
}

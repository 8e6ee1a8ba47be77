// Library code that R8 merged into app classes (not the app's; kept for the record, left out of the build):
// ActivityCenterMultiListener's datatransport members (Uploader's SynchronizationGuard.CriticalSection, SQLiteEventStore's Function); no app call site uses them.
package app.framework.common

// ---- ActivityCenterMultiListener (app.framework.common.ui.activitycenter)
import app.eventlog.k_2

import z4.r_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
    override fun execute(): Any? {
        (mTarget as k_2).i.c()
        return null
    }

    override fun apply(db: SQLiteDatabase): Any? {
        val target = mTarget as r_2
        // Clears every dropped-event row, then stores target.b.a() as last_metrics_upload_ms.
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                target.b.a()).execute()
        return null
    }


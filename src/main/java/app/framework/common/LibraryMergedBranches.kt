// Library code that R8 merged into app classes (not the app's; kept for the record, left out of the build):
// ActivityCenterMultiListener's datatransport members (Uploader's SynchronizationGuard.CriticalSection, SQLiteEventStore's Function); no app call site uses them. listeners.MultiListener's InputConnectionCompat.OnCommitContentListener member (a View handler; no app call site passes one).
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


// ---- listeners.MultiListener (app/listeners/MultiListener.kt)
import listeners.g_2
import listeners.l_2
    /**
     * The handler must be a View. Returns false when the permission request throws.
     */
    override fun a(content: l_2, flags: Int, options: Bundle?): Boolean {
        val view = handler as View
        var extras = options
        // Flag 1 asks for a read permission on the content URI.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                content.a.b()
            } catch (e: Exception) {
                return false
            }
            val info = content.a.e() as InputContentInfo
            // Copies the caller's bundle instead of writing into it.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(content.a.d(), ClipData.Item(content.a.a()))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(content.a.c())
            .setExtras(extras)
            .build()
        // performReceiveContent returns the part the view did not consume, so null means it took
        // everything.
        return ViewCompat.performReceiveContent(view, payload) == null
    }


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

// MultiCallbackHandler (its CriticalSection, BreadcrumbSource, Continuation and cursor-Function members), MultiListener kind 11 and its library interfaces, ListenerDelegate onSuccess, CrashReportMapper kind 4 and b(), comment ClickDispatcher execute, comment EventDispatcher handle, comment MultiCallback extract/read/then, DetailClickRouter then (kind 7 and the rest), SettingsClickListener kinds 7 and up, epoxy_models ClickDispatcher kind 27. No app call site constructs these kinds.
// ---- MultiCallbackHandler (app.framework.common.view.actiondialog.viewmodel): SynchronizationGuard.CriticalSection, BreadcrumbSource, gms Continuation and SQLiteEventStore Function members; no app call site uses them
import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.firebase.crashlytics.internal.common.k0_2
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
// (header/imports/body split)
    override fun execute(): Any? = (target as z4.c_2).t()
    override fun registerBreadcrumbHandler(t: BreadcrumbHandler?) {
        val task = target as u8.a_2
        // Locks on the target so the type check of b, the add to c and the call to b.a happen as
        // one step for all threads.
        synchronized(task) {
            if (task.b is x8.c_2) task.c.add(t)
            task.b.a(t)
     * Releases the waiting thread whatever the task's result.
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val latch = target as CountDownLatch
        k0_2.a
        latch.countDown()
    override fun apply(c: Any?): Any? {
        val coach = target as r_2
        val cursor = c as Cursor
        // Reads column 0 as priority and column 1 as message per row; an empty cursor reports
        // nothing.
        while (cursor.moveToNext()) {
            val priority = cursor.getInt(0)
            val message = cursor.getString(1)
            coach.u(priority, LogEventDropped.Reason.MESSAGE_TOO_OLD, message)
// ---- MultiListener (listener): DrawerLayout accessibility dismiss, SQLiteEventStore metadata kind 11 (built only by the left-out app/eventlog copy of SQLiteEventStore), TopicsSubscriber SuccessContinuation, Crashlytics analytics receiver, gms Continuation
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.f0_2
// (header/imports/body split)
    AccessibilityViewCommand,
    NavigationBarView.c_2,
    r_2.a_2<Any, Any?>,
    w8.a_2,
    com.google.android.gms.tasks.Continuation<Any, Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Any, Void>,
// (header/imports/body split)
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = target as DrawerLayout
        // When either check fails, the drawer is left as it is and false is returned.
        val canClose = drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2
        if (canClose) {
            drawerLayout.closeDrawer(view)
        return canClose
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val metadataIndex = target as MutableMap<Long, MutableSet<r_2.b_2>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Rows are grouped by the id in column 0, and the set drops repeated pairs
                    // from columns 1 and 2, so a cursor with the same pair twice for one id stores
                    // it once.
                    metadataIndex.getOrPut(eventId) { HashSet() }.add(
                        r_2.b_2(
                            cursor.getString(1),
                            cursor.getString(2),
                        )
                    )
                }
                // The map passed as target is filled in place, so this kind always returns null.
                null
    override fun then(receiver: Any): com.google.android.gms.tasks.Task<Void> {
        val topic = target as String
        val subscriber = receiver as f0_2
        val operation = c0_2("U", topic)
        val store = subscriber.h
        // The store is updated while holding its own lock.
        synchronized(store) {
            store.b.a(operation.c)
        val source = com.google.android.gms.tasks.TaskCompletionSource<Void>()
        subscriber.a(operation, source)
        // The task is taken from the source before g() runs and is returned whether or not it has
        // completed.
        val task = source.task
        subscriber.g()
        return task
    override fun c(bundle: Bundle) {
        (target as u8.a_2).a.c(bundle)
    override fun then(task: com.google.android.gms.tasks.Task<Any>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        // The task's outcome is copied into the source: its value on success, otherwise its
        // exception. If a failed task carries no exception, requireNonNull throws
        // NullPointerException.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            source.setException(Objects.requireNonNull<Exception>(task.exception))
// ---- ListenerDelegate (app.framework.common): FirebaseMessaging OnSuccessListener (TopicsSubscriber sync)
import com.google.firebase.messaging.TopicsSubscriber
// (header/imports/body split)
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as TopicsSubscriber
        // Topic sync starts only while auto-init is enabled.
        if (messaging.isAutoInitEnabled) {
            subscriber.startTopicsSyncIfNecessary()
// ---- CrashReportMapper (app.framework.common): datatransport Transformer, SQLiteEventStore blob-join kind 4, Crashlytics thread JSON parser b()
// (header/imports/body split)
    com.google.android.datatransport.Transformer<Any?, Any?> {
// (header/imports/body split)
        // Joins column 0 of all remaining rows in order; two passes let the result be allocated
        // once. E.g. blobs of 3 and 5 bytes give 8 bytes; no rows give an empty array.
        4 -> (it as Cursor).run {
            val blobList = mutableListOf<ByteArray>()
            var totalLength = 0
            while (moveToNext()) {
                val blob = getBlob(0)
                blobList.add(blob)
                totalLength += blob.size
            val blob = ByteArray(totalLength)
            var offset = 0
            for (i in 0 until blobList.size) {
                val arr = blobList[i]
                System.arraycopy(arr, 0, blob, offset, arr.size)
                offset += arr.size
            blob
    // Reads an object with the required name, importance and frames properties.
    fun b(jsonReader: JsonReader): Any? {
        jsonReader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: ImmutableList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame>? = null
        // Unknown properties are skipped; a repeated property keeps its last value.
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "frames" -> {
                    val list = ArrayList<Any?>()
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        list.add(a9.a_2.a(jsonReader))
                    }
                    jsonReader.endArray()
                    frames = ImmutableList.from(list as List<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame>)
                }
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = jsonReader.nextInt()
                else -> jsonReader.skipValue()
        jsonReader.endObject()
        // All absent properties are gathered before throwing, e.g. only name present gives
        // "Missing required properties: importance frames".
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing += " importance"
        if (frames == null) {
            missing += " frames"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        // importance is non-null here, since a missing value threw above.
        return CrashlyticsReport.Session.Event.Application.Execution.Thread.builder().setName(name!!).setImportance(importance!!).setFrames(frames!!).build()
// ---- ClickDispatcher (app.framework.common.ui.comment): datatransport WorkInitializer CriticalSection
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
// (header/imports/body split)
    // Schedules work once for every active context.
        val initializer = target as WorkInitializer
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
// ---- EventDispatcher (app.framework.common.ui.comment): Crashlytics native component DeferredHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
// (header/imports/body split)
    override fun handle(provider: Provider<Any?>) {
        val holder = target as CrashlyticsNativeComponentDeferredProxy
        val component = provider.get() as CrashlyticsNativeComponent
        holder.current.set(component)
// ---- MultiCallback (app.framework.common.ui.comment): Firebase platform-info form factor, Crashlytics file JSON reader, FirebaseMessaging task continuation
import android.util.Base64
import android.util.JsonReader
import com.google.firebase.crashlytics.internal.model.f_2
import com.google.firebase.messaging.m_2
import json.JsonAdapters
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation
// (header/imports/body split)
class MultiCallback(val kind: Int) : LibraryVersionComponent.VersionExtractor<Context>, JsonAdapters.Reader, Continuation<Any?, Any> {
// (header/imports/body split)
    override fun extract(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        val pm = context.packageManager
        // The first matching feature wins, so a device that reports both TV and watch is "tv".
        // Automotive is checked only on API 23+ and embedded only on API 26+. A device with none
        // of these features gets an empty string.
        return when {
            pm.hasSystemFeature("android.hardware.type.television") -> "tv"
            pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
            sdkVersion >= 23 && pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdkVersion >= 26 && pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
     * Expects one JSON object. Keys other than filename and contents are skipped, and contents
     * must be Base64 without line breaks.
    override fun read(reader: JsonReader): Any {
        var filename: String? = null
        val instance = JsonAdapters.instance
        var contents: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString() ?: throw NullPointerException("Null filename")
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP) ?: throw NullPointerException("Null contents")
                }
                else -> reader.skipValue()
        reader.endObject()
        // Both fields are checked before throwing, so an empty object reports "Missing required
        // properties: filename contents".
        var missing = ""
        if (filename == null) {
            missing += " filename"
        if (contents == null) {
            missing += " contents"
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        return f_2(filename, contents)
    override fun then(task: Task<Any?>): Any {
        val value = m_2.c
        return 403
// ---- DetailClickRouter (app.framework.common.ui.bookdetail.epoxy_models): gms Continuation of FirebaseInstanceId token-file removal (kind 7) and FirebaseMessaging GmsRpc token bundle (other kinds)
import android.os.Bundle
import com.google.firebase.crashlytics.internal.common.i0_2
import com.google.firebase.crashlytics.internal.common.z_2
import java.io.IOException
// (header/imports/body split)
    override fun then(task: Task<Any>): Any {
        return when (routeKind) {
            // On success returns true after removing the file, and on failure returns false.
            7 -> {
                val firebaseInstanceId: i0_2 = target as i0_2
                if (task.isSuccessful) {
                    val internalTokenResult = task.result as z_2
                    internalTokenResult.c()
                    val file = internalTokenResult.b()
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    true
                } else {
                    task.exception
                    false
                }
            else -> {
                val firebaseMessaging: com.google.firebase.messaging.p_2 = target as com.google.firebase.messaging.p_2
                // The bundle is checked in order: registration_id, then unregistered, then error;
                // the first non-null string is returned.
                val getTokenResult = task.getResult(IOException::class.java) as Bundle?
                if (getTokenResult == null) {
                    // A null result counts as service not available.
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                getTokenResult.getString("registration_id")?.let {
                    return it
                }
                getTokenResult.getString("unregistered")?.let {
                    return it
                }
                getTokenResult.getString("error").run {
                    // "RST" becomes INSTANCE_ID_RESET, any other error text becomes the message,
                    // and no error at all ends in SERVICE_NOT_AVAILABLE.
                    if ("RST" == this) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (this != null) {
                        throw IOException(this)
                    }
                    getTokenResult.toString()
                    Throwable()
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
// ---- SettingsClickListener (app.framework.common.ui.settings): Material ClearTextEndIconDelegate click (kinds 7 and above)
import com.google.android.material.textfield.c_2
// (header/imports/body split)
            else -> {
                // Every id outside 0–6 lands here, so target must be a c_2. Nothing happens when i
                // is null.
                val delegate = target as c_2
                delegate.i?.let {
                    it.text?.clear()
                    delegate.q()
                }
// ---- ClickDispatcher (app.framework.common.ui.bookdetail.epoxy_models): Material password-toggle end icon click (kind 27)
            27->(host as com.google.android.material.textfield.e_2).u()

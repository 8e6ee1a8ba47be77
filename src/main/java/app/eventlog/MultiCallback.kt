/*
 * Implements several unrelated callback interfaces in one class, and each method casts first and
 * second to the types its own interface needs. execute records dropped-event counts in the
 * uploader's health metrics. handle passes an event to two forwarders in turn. apply loads a batch
 * of stored events for a delivery context and merges their metadata into them.
 * onSkuDetailsResponse maps SKU details to SkuItem lists and refreshes the payment's cache, and
 * onSchedule completes a task source. The constructor arguments must match the interface the
 * object is called through, or the casts throw ClassCastException.
 */
package app.eventlog

import android.database.sqlite.SQLiteDatabase
import com.android.billingclient.api.SkuDetails
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.firebase.crashlytics.internal.common.z_2
import app.payment.SkuItem
import app.payment.SkuOffer
import billing.BillingResponse
import billing.SkuDetailsListener
import events.Event
import events.EventChannel
import eventstore.EventCursorReader
import eventstore.EventRecord
import eventstore.SqliteEventStore
import eventstore.StoredEvent
import group.deny.platform_google.payment.GooglePayment
import listener.MultiListener
import runtime.DeliveryContext
import rx.Emitter
import rx.SourceEmitter
import synchronization.SyncGuard
import tasks.TaskSource
import transport.ScheduleCallback
import java.util.Objects

/**
 * Shared callback used through several interfaces; [first] and [second] hold the
 * values captured for whichever interface it is invoked through.
 */
class MultiCallback(
    val first: Any?,
    val second: Any?
) : SyncGuard.EventFlusher, SqliteEventStore.TransactionFunction, EventChannel.EventForwarder,
    ScheduleCallback, SkuDetailsListener {

    /**
     * Each map entry becomes one dropped-event record with reason INVALID_PAYLOD; for example
     * {"k"=3} records a count of 3 under key "k".
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        @Suppress("UNCHECKED_CAST")
        val droppedCounts = second as Map<String, Int>
        for ((key, count) in droppedCounts) {
            uploader.clientHealthMetricsStore.recordLogEventDropped(
                count.toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                key
            )
        }
        // There is no result to hand back.
        return null
    }

    /**
     * first gets the event before second, so if first throws, second never sees it.
     */
    override fun handle(event: Event) {
        val firstForwarder = first as EventChannel.EventForwarder
        val secondForwarder = second as EventChannel.EventForwarder
        firstForwarder.handle(event)
        secondForwarder.handle(event)
    }

    /**
     * Receives the SQLiteDatabase as dbObj. It reads up to loadBatchSize events for the context,
     * then runs one metadata query for all of them, and returns the list with the metadata merged
     * in.
     */
    override fun apply(dbObj: Any?): Any? {
        val store = first as SqliteEventStore
        val deliveryContext = second as DeliveryContext
        val db = dbObj as SQLiteDatabase
        val events = ArrayList<EventRecord>()
        val contextId = SqliteEventStore.getTransportContextId(db, deliveryContext)
        // If the context has no stored id, no events are read and the list stays empty.
        if (contextId != null) {
            // events is filled only here, through the EventCursorReader that is given the list.
            SqliteEventStore.tryWithCursor(
                db.query(
                    "events",
                    arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null,
                    null,
                    null,
                    store.config.loadBatchSize().toString()
                ),
                EventCursorReader(store, events, deliveryContext)
            )
        }

        val metadata = HashMap<Long, Set<SqliteEventStore.MetadataEntry>>()
        // Builds one comma-separated selection; for example, ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (i in events.indices) {
            selection.append(events[i].id())
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        // MultiListener collects the metadata rows into the map, keyed by event id.
        SqliteEventStore.tryWithCursor(
            db.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
            MultiListener(metadata, 11)
        )

        // Attach the loaded metadata to each event that has some.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            // An event with no metadata keeps its original record.
            if (!metadata.containsKey(record.id())) {
                continue
            }
            val builder = record.event().toBuilder()
            for (entry in metadata[record.id()]!!) {
                builder.addMetadata(entry.name, entry.value)
            }
            // set replaces the current element in place, so the list keeps the order and size the
            // query returned.
            iterator.set(StoredEvent(record.id(), record.transportContext(), builder.build()))
        }
        return events
    }

    /**
     * A null list counts as empty. Only response code 0 emits mapped items and refreshes the
     * cache; any other code emits an empty list.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResponse, list: ArrayList<SkuDetails>?) {
        @Suppress("UNCHECKED_CAST")
        val emitter: Emitter<List<SkuItem>> = first as SourceEmitter<List<SkuItem>>
        val payment = second as GooglePayment
        val skuList: List<SkuDetails> = list ?: emptyList()
        if (billingResult.responseCode == 0) {
            Objects.toString(list)
            val items = skuList.map {
                // An introductory price becomes the single SkuOffer, with an empty first field;
                // without one, the offer list is empty.
                val hasIntroductoryPrice = it.introductoryPrice.isNotEmpty()
                SkuItem(
                    it.sku,
                    it.priceCurrencyCode,
                    it.price,
                    it.priceAmountMicros,
                    hasIntroductoryPrice,
                    false,
                    if (hasIntroductoryPrice) {
                        listOf(SkuOffer("", it.introductoryPrice, it.introductoryPriceAmountMicros))
                    } else {
                        emptyList()
                    }
                )
            }
            emitter.onNext(items)
            val cache = payment.skuDetailsMap
            // Clearing first leaves only this response's SKUs in the cache; if a sku appears
            // twice, the later details win.
            cache.clear()
            for (details in skuList) {
                cache[details.sku] = details
            }
        } else {
            emitter.onNext(emptyList())
        }
        // Both branches call onNext exactly once before this call completes the stream.
        emitter.onComplete()
    }

    override fun onSchedule(error: Exception?) {
        val taskSource = first as TaskSource
        val report = second as z_2
        // A non-null error fails the task; otherwise second becomes the task's result.
        if (error != null) {
            taskSource.setException(error)
        } else {
            taskSource.setResult(report)
        }
    }
}

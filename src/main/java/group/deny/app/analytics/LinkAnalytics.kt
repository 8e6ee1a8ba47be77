package group.deny.app.analytics

import org.json.JSONObject

/** A link opened from a list item of [page]. */
fun Analytics.trackLinkClick(url: String, page: String) {
    track("link_click", JSONObject().apply {
        put("url", url)
        put("page", page)
    })
}

/** The schema source a list item of [page] carries, sent with its click. */
fun Analytics.trackSchemaFrom(schemaFrom: String, page: String) {
    track("schema_from", JSONObject().apply {
        put("schema_from", schemaFrom)
        put("page", page)
    })
}

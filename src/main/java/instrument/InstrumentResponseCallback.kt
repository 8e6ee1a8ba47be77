/*
 * Clears the instrument data only when the response has no error and its JSON has success set to
 * true.
 */
package instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentResponseCallback(val instrumentData: InstrumentData) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val json = response.jsonObject
                // A missing or non-boolean success value throws JSONException, which is caught, so
                // the data is kept.
                if (json != null && json.getBoolean("success")) {
                    instrumentData.clear()
                }
            }
        } catch (e: JSONException) {
            // Ignored: a malformed response is not treated as success.
        }
    }
}

package instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import kotlin.jvm.internal.n_2
import org.json.JSONException

class InstrumentResponseCallback(val instrumentData: InstrumentData) : GraphRequest.b_2 {

    override fun b(response: GraphResponse) {
        try {
            // Acts only on a response with no error whose JSON has "success" set to true.
            if (response.d == null) {
                val json = response.a
                // getBoolean throws JSONException when "success" is missing or not a boolean; the
                // catch below treats that as failure.
                if (json != null && json.getBoolean("success")) {
                    n_2.f(instrumentData.a)
                }
            }
        } catch (e: JSONException) {
            // Ignored: a malformed response is not treated as success.
        }
    }
}

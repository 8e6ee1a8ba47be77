/*
 * Converts an error body to and from JSON field by field. fromJson walks the object once, keeping
 * errno and errmsg and skipping everything else. toJson writes the same two names back.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [ErrorModel] by its JSON names; unknown names are skipped.
 */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    /**
     * Option index 0 is errno and 1 is errmsg; selectName returns these indexes, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errno", "errmsg")

    override fun fromJson(reader: JsonReader): ErrorModel {
        // These defaults apply to names that never appear: {"errmsg":"x"} yields errno 0. If a
        // name repeats, the last value wins.
        var errno = 0
        var errmsg = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errno = reader.nextInt()
                1 -> errmsg = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorModel(errno, errmsg)
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("errno").value(value.errno)
        writer.name("errmsg").value(value.errmsg)
        writer.endObject()
    }
}

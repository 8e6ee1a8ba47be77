/*
 * Reads and writes AuthorModel as a JSON object with five snake_case keys. fromJson records the
 * keys it finds in a bit mask, then uses the plain constructor when all five were present.
 * Otherwise it uses a reflective default-argument constructor, which is cached in constructorRef.
 * toJson always writes all five keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {

    /**
     * Volatile so a constructor found on one thread is seen by the others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    /**
     * The order of these names fixes the indices that selectName returns, so the when branches
     * below must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author_avatar", "author_name", "user_id", "fans_number", "author_home_link"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): AuthorModel {
        // Absent values keep these placeholders, but the constructor ignores them because their
        // mask bits stay set.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorName: String? = null
        var authorHomeLink: String? = null
        var authorAvatar: String? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws instead of falling back to
                    // the default.
                    authorAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
                    // Bits 0 to 4 stand for avatar, name, userId, fansNumber and home link, in
                    // that order.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fansNumber", "fans_number", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low five bits cleared is -32. If only user_id is missing, the mask is -32 |
        // 0x4 = -28, so the else branch runs.
        if (mask0 == -32) {
            // Every parameter was present, so the primary constructor can be used
            return AuthorModel(
                authorAvatar as String,
                authorName as String,
                userId as Int,
                fansNumber as Int,
                authorHomeLink as String
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<AuthorModel> = this.constructorRef
                ?: AuthorModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Properties whose bit is still set get their declared defaults, so in the -28 case
            // userId becomes 0; the final null fills the marker parameter.
            return localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        // Null is rejected here, and nullable values must be wrapped by nullSafe before they are
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(AuthorModel)".
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AuthorModel)") }
}

/*
 * Stores an android.net.Uri in JSON as its string form and parses it back with Uri.parse. A null
 * Uri and JSON null map to each other in both directions.
 */
package com.fendetra.patientapp.core.redux.state.gson

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeAdapterFactory: AbstractTypeAdapterFactory() {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return maybeCreateTypeAdapter(
            gson, type, Uri::class.java,
            constructor = { UriTypeAdapter() }
        )
    }

    class UriTypeAdapter : TypeAdapter<Uri>() {
        override fun write(out: JsonWriter, value: Uri?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.value(value.toString())
        }

        override fun read(reader: JsonReader): Uri? {
            // peek() does not consume the token, so each branch reads the token itself. The error
            // message can therefore still name the offending token type, e.g. NUMBER for 5.
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }

                // Uri.parse does no validation, so any string yields a Uri.
                JsonToken.STRING -> Uri.parse(reader.nextString())
                else -> throw JsonSyntaxException(
                    "Illegal value for Uri encountered while deserializing: %s".format(reader.peek())
                )
            }
        }
    }

}

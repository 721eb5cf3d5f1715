package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import java.io.IOException

/**
 * DateTime type adapter factory for handling joda conversion properly to / from long time values
 */
class DateTimeTypeAdapterFactory : AbstractTypeAdapterFactory() {

    /**
     * DateTime type adapter handles serialization and deserialization of DateTime
     *
     * converts from a long or a string for read aka de-serialize
     * converts to a number for write aka serialize
     */
    class DateTimeTypeAdapter : TypeAdapter<DateTime>() {
        @Throws(IOException::class)
        override fun read(`in`: JsonReader): DateTime? {
            return when (`in`.peek()) {
                // Numbers are epoch milliseconds. For example, 1000 is one second after
                // 1970-01-01T00:00Z, shown in the default time zone.
                JsonToken.NUMBER -> DateTime(`in`.nextLong())
                // Strings go through Joda's ISO parser. An unparseable one throws
                // IllegalArgumentException, not JsonSyntaxException.
                JsonToken.STRING -> DateTime(`in`.nextString())
                JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                else -> throw JsonSyntaxException(String.format(
                        "Illegal value for DateTime encountered while deserializing: %s",
                        `in`.peek()
                ))
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: DateTime?) {
            // Only millis are written, so the zone is lost and a read-back value comes back in the
            // default zone.
            when (value) {
                null -> out.nullValue()
                else -> out.value(value.millis)
            }
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
            @Suppress("UNCHECKED_CAST")
            maybeCreateTypeAdapter(gson, type, DateTime::class.java) { DateTimeTypeAdapter() }
                    as TypeAdapter<T>?
}

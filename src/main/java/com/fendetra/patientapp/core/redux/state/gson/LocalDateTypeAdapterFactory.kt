/*
 * Gives Gson a LocalDate adapter through maybeCreateTypeAdapter. The adapter reads null or string
 * tokens and writes dates with asKBString.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import org.joda.time.LocalDate

class LocalDateTypeAdapterFactory : AbstractTypeAdapterFactory() {
  override fun <T : Any?> create(gson: Gson, type: TypeToken<T?>): TypeAdapter<T?>? {
    return maybeCreateTypeAdapter(gson, type, LocalDate::class.java) {
      DateTimeTypeAdapter()
    }
  }

  class DateTimeTypeAdapter : TypeAdapter<LocalDate>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): LocalDate? {
      return when (reader.peek()) {
        // The null token must be consumed with nextNull, otherwise it would remain as the next
        // token for whatever reads after this adapter.
        JsonToken.NULL -> {
          reader.nextNull()
          null
        }
        JsonToken.STRING -> {
            val primitive = reader.nextString()
            // Tries asLocalDateLegacy first and falls back to asLocalDateIso. When both give null,
            // read returns null instead of failing.
            return primitive.asLocalDateLegacy() ?: primitive.asLocalDateIso()
        }
          else -> {
            // Any other token, such as a number or an object, is reported without being consumed.
            // The message shows the token kind, not its value.
            throw JsonSyntaxException(
              "Illegal value for LocalDate encountered while deserializing: %s".format(reader.peek())
            )
          }
      }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
      // Null is written as a JSON null, which matches the null branch of read.
      if (value == null) {
        out.nullValue()
      } else {
        out.value(value.asKBString())
      }
    }
  }
}

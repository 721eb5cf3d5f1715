/*
 * Converts LocalDateIso values to and from JSON strings for Gson, reading through asLocalDateIso
 * and writing with a fixed year-month-day pattern.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.fendetra.patientapp.core.network.model.LocalDateIso
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat

class LocalDateIsoTypeAdapter : JsonSerializer<LocalDateIso>, JsonDeserializer<LocalDateIso> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): LocalDateIso? {
    // A missing element or a JSON null becomes a null LocalDateIso rather than an error.
    if (json == null || json.isJsonNull) {
      return null
    }

    val primitive = json.asString
    val result: LocalDateIso? = (primitive.asLocalDateIso())?.let {
      LocalDateIso(it)
    }

    // A string that asLocalDateIso cannot turn into a date yields null there, which is reported as
    // a JsonSyntaxException carrying the raw JSON.
    if (result != null) {
      return result
    } else {
      throw JsonSyntaxException("Illegal value for LocalDateIso encountered while deserializing: $json")
    }
  }

  override fun serialize(
    src: LocalDateIso?,
    typeOfSrc: Type?,
    context: JsonSerializationContext?
  ): JsonElement {
    if (src == null) {
      return JsonNull.INSTANCE
    }

    // The pattern is a four-digit year, a two-digit month and a two-digit day joined by hyphens,
    // and the formatter is built anew on each call.
    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    val asPrimitive = formatter.print(src.localDate)
    return JsonPrimitive(asPrimitive)
  }
}

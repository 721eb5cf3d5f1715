/*
 * Parses a JSON element into a symptom checker payload. It returns null unless the element is an
 * object with url and queryParameters keys and Gson maps it without error.
 */
package com.fendetra.patientapp.core.network.model

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import com.fendetra.patientapp.core.redux.state.gson.UriTypeAdapterFactory

data class SymptomCheckerPayload(
    @JsonAdapter(UriTypeAdapterFactory::class) val url: Uri,
    val queryParameters: List<String>
) {
    companion object {
        fun fromJsonElement(jsonElement: JsonElement): SymptomCheckerPayload? {
            if (jsonElement is JsonObject && jsonElement.has("url") && jsonElement.has("queryParameters")) {
                // Catching JsonParseException also covers its subclass JsonSyntaxException, so any
                // malformed value yields null.
                try {
                    return Gson().fromJson(jsonElement, SymptomCheckerPayload::class.java)
                } catch (e: JsonParseException) {
                }
            }
            return null
        }
    }
}

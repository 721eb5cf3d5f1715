/*
 * Turns a Gson JSON element into a banner payload. It returns null unless the element is a
 * non-empty object with both id and messageText keys and Gson maps it without a syntax error.
 */
package com.fendetra.patientapp.core.network.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException

data class BannerPayload(
    val action: BannerAction?,
    val id: String,
    val messageText: String,
    val userDismissible: Boolean
) {
    companion object {
        fun fromJsonElement(jsonElement: JsonElement): BannerPayload? {
            // Anything but a JSON object (the flag's default is JsonNull) yields null.
            val jsonObject = jsonElement.takeIf { it.isJsonObject }?.asJsonObject ?: return null

            if (jsonObject.keySet().size > 0
                && jsonObject.has("id")
                && jsonObject.has("messageText")) {
                try {
                    // Any JsonSyntaxException is swallowed, so a malformed value gives null, the
                    // same result as a missing key.
                    return Gson().fromJson(jsonElement, BannerPayload::class.java)
                } catch (e: JsonSyntaxException) {
                }

            }
            return null
        }
    }
}

/*
 * Reads and writes provider profiles with Gson, choosing the concrete class from the JSON itself.
 * Reading a ProviderProfile gives a LegacyProviderProfile when the object has no "role" key, and a
 * ProviderProfileV2 otherwise. When this factory is registered on the same Gson, that V2 read goes
 * through ProviderProfileV2TypeAdapter. That adapter decodes "role" first and uses it to pick the
 * payload class. Writing follows the value's runtime class, so the output matches what the read
 * path expects.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fendetra.patientapp.core.redux.state.models.providerprofile.BotProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ClinicalOpsProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.CoachProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.GeneralOpsProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.LegacyProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole

class ProviderProfileTypeAdapterFactory: AbstractTypeAdapterFactory() {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The match is on the exact raw class, not on subtypes. A field declared as
        // LegacyProviderProfile therefore gets no adapter here and falls through to other
        // factories.
        return when (type.rawType) {
            ProviderProfile::class.java -> ProviderProfileTypeAdapter(
                gson
            ) as TypeAdapter<T>
            ProviderProfileV2::class.java -> ProviderProfileV2TypeAdapter(
                gson
            ) as TypeAdapter<T>
            else -> null
        }
    }

    class ProviderProfileTypeAdapter(private val gson: Gson): TypeAdapter<ProviderProfile>() {
        override fun read(reader: JsonReader): ProviderProfile {
            val jsonObj: JsonObject = gson.fromJson(reader, JsonObject::class.java)
            // The "role" key is the only discriminator, so a V2-shaped object that lacks it is
            // read as legacy.
            return if (!jsonObj.has("role")) {
                gson.fromJson(jsonObj, LegacyProviderProfile::class.java)
            } else {
                gson.fromJson(jsonObj, ProviderProfileV2::class.java)
            }
        }

        override fun write(out: JsonWriter, value: ProviderProfile) {
            // Using the runtime class sends a ProviderProfileV2 through
            // ProviderProfileV2TypeAdapter, so it round-trips with read.
            gson.toJson(value, value.javaClass, out)
        }
    }

    class ProviderProfileV2TypeAdapter(private val gson: Gson): TypeAdapter<ProviderProfileV2>() {
        override fun read(reader: JsonReader): ProviderProfileV2 {
            val jsonObj: JsonObject = gson.fromJson(reader, JsonObject::class.java)
            val role: ProviderRole = gson.fromJson(jsonObj.getAsJsonPrimitive("role"), ProviderRole::class.java)
            // This when has no else branch, so adding a ProviderRole entry won't compile until the
            // entry gets a payload class here.
            val payloadClassToDeserializeTo = when (role) {
                ProviderRole.CLINICAL_OPS -> ClinicalOpsProviderPayload::class.java
                ProviderRole.GENERAL_OPS -> GeneralOpsProviderPayload::class.java
                ProviderRole.PHYSICIAN -> PhysicianProviderPayload::class.java
                ProviderRole.DEPRECATED_PHYSICIAN -> LegacyProviderProfile::class.java
                ProviderRole.BOT -> BotProviderPayload::class.java
                ProviderRole.COACH -> CoachProviderPayload::class.java
            }

            val payload: ProviderPayload = gson.fromJson(jsonObj.getAsJsonObject("payload"), payloadClassToDeserializeTo)

            return ProviderProfileV2(role = role, payload = payload)
        }

        override fun write(out: JsonWriter, value: ProviderProfileV2) {
            out.apply {
                beginObject()
                name("role")
                gson.toJson(value.role, ProviderRole::class.java, out)
                name("payload")
                // The runtime class is used again so that subclass fields of the payload are
                // written, and the role-selected class on read finds them.
                gson.toJson(value.payload, value.payload.javaClass, out)
                endObject()
            }
        }
    }

}

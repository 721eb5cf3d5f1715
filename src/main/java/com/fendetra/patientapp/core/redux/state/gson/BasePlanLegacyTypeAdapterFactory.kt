/*
 * Gives Gson polymorphic handling for BasePlanLegacy, choosing a concrete plan class from the JSON
 * "planType" field. The factory's create builds one adapter holding three delegate adapters, one
 * per concrete plan class. When reading, the adapter parses the whole object into a tree, reads
 * planType, and replays the tree through the matching delegate. When writing, it emits the common
 * fields by hand and then the fields of the concrete subclass.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.fendetra.patientapp.core.network.model.subscription.BasePlanLegacy
import com.fendetra.patientapp.core.network.model.subscription.DtcPlanLegacy
import com.fendetra.patientapp.core.network.model.subscription.HsaPlanLegacy
import com.fendetra.patientapp.core.network.model.subscription.PlanType
import com.fendetra.patientapp.core.network.model.subscription.PpoPlanLegacy
import java.io.IOException

class BasePlanLegacyTypeAdapterFactory : AbstractTypeAdapterFactory() {

    /**
     * Any type assignable to BasePlanLegacy gets this adapter, so a field declared as
     * PpoPlanLegacy is still routed by its payload's planType, not by its declared class.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (BasePlanLegacy::class.java.isAssignableFrom(type.rawType)) {
            // getDelegateAdapter skips this factory, so the delegates come from the next factory
            // in line; without that, delegates would resolve back to this adapter and recurse.
            val delegatePPOAdapter =
                    gson.getDelegateAdapter(this, PpoPlanLegacy::class.java.asTypeToken())
            val delegateHSAAdapter =
                    gson.getDelegateAdapter(this, HsaPlanLegacy::class.java.asTypeToken())
            val delegateDTCAdapter =
                    gson.getDelegateAdapter(this, DtcPlanLegacy::class.java.asTypeToken())

            BasePlanLegacyTypeAdapter(
                    gson,
                    delegatePPOAdapter,
                    delegateHSAAdapter,
                    delegateDTCAdapter
            ) as TypeAdapter<T>
        } else {
            // Returning null lets Gson try its other factories for unrelated types.
            null
        }
    }

    class BasePlanLegacyTypeAdapter(
            private val gson: Gson,
            private val delegatePPOAdapter: TypeAdapter<*>,
            private val delegateHSAAdapter: TypeAdapter<*>,
            private val delegateDTCAdapter: TypeAdapter<*>
    ) : TypeAdapter<BasePlanLegacy>() {

        private fun extractPlanType(planPayload: JsonObject): PlanType {
            val planTypeJson = planPayload["planType"]
            // A JSON null is not a JsonPrimitive, so "planType": null fails here as a missing
            // field.
            if (planTypeJson == null || planTypeJson !is JsonPrimitive) {
                throw JsonSyntaxException("planType is a required field")
            } else {
                try {
                    // valueOf is case-sensitive and exact, so "ppo" or 1 throw and are reported as
                    // an invalid value.
                    return PlanType.valueOf(planTypeJson.asString)
                } catch (e: IllegalArgumentException) {
                    throw JsonSyntaxException("planType value is invalid: ${planTypeJson.asString}")
                }
            }
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): BasePlanLegacy? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // The object is read fully into a tree first, because planType may come after other
            // fields in the stream.
            val jsonPayload = gson.fromJson<JsonObject>(reader, JsonObject::class.java)
            val planType = extractPlanType(jsonPayload)
            // pick the concrete adapter based on the payload's planType
            val delegate = when (planType) {
                PlanType.PPO -> delegatePPOAdapter
                PlanType.HSA -> delegateHSAAdapter
                PlanType.DTC -> delegateDTCAdapter
            }

            @Suppress("UNCHECKED_CAST")
            return delegate.read(JsonTreeReader(jsonPayload)) as BasePlanLegacy
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, plan: BasePlanLegacy?) {
            if (plan == null) {
                out.nullValue()
                return
            }
            out.run {
                beginObject()

                name("description")
                value(plan.description)

                name("id")
                value(plan.id)

                name("planType")
                // The enum name is written so that extractPlanType's valueOf reads it back
                // unchanged.
                value(plan.planType.name)

                // A plan of any other subclass gets only the three common fields.
                if (plan is PpoPlanLegacy) {
                    name("employerName")
                    value(plan.employerName)
                } else if (plan is HsaPlanLegacy) {
                    name("employerName")
                    value(plan.employerName)
                    name("copayPerVisit")
                    value(plan.copayPerVisit)
                } else if (plan is DtcPlanLegacy) {
                    name("discount")
                    value(plan.discount)
                    name("price")
                    value(plan.price)
                }

                endObject()
            }
        }
    }
}

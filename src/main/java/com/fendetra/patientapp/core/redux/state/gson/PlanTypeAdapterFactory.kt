/*
 * Lets Gson read and write the Plan hierarchy, where the string in the planType field chooses the
 * concrete subtype. The factory only answers for Plan types and builds one PlanTypeAdapter holding
 * delegate adapters for the four subtypes. Reading buffers the whole object as a tree, maps
 * planType to a delegate and replays the tree to it. Writing emits the common fields and then each
 * subtype's fields by hand, including planType so the output can be read back.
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
import com.google.gson.stream.JsonWriter
import com.fendetra.patientapp.core.network.model.eligibility.DtcPlan
import com.fendetra.patientapp.core.network.model.eligibility.HsaPlan
import com.fendetra.patientapp.core.network.model.eligibility.Plan
import com.fendetra.patientapp.core.network.model.eligibility.PlanType
import com.fendetra.patientapp.core.network.model.eligibility.PpoPlan
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan

/**
 * Deserializes a [Plan] by first reading the payload into a JSON object, checking its [PlanType] and then
 * handing it to the delegate adapter of the matching subtype. Serialization writes the fields of each subtype
 * explicitly.
 */
class PlanTypeAdapterFactory : AbstractTypeAdapterFactory() {
    /**
     * Returning null for non-Plan types lets Gson try its other factories. getDelegateAdapter
     * skips this factory, so the delegates never call back into PlanTypeAdapter. nullSafe maps a
     * JSON null to a null Plan and back without reaching read or write.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (Plan::class.java.isAssignableFrom(type.rawType)) {
            val delegatePPOAdapter =
                gson.getDelegateAdapter(this, PpoPlan::class.java.asTypeToken())
            val delegateHSAAdapter =
                gson.getDelegateAdapter(this, HsaPlan::class.java.asTypeToken())
            val delegateVIPAdapter =
                gson.getDelegateAdapter(this, VipTrialPlan::class.java.asTypeToken())
            val delegateDTCAdapter =
                gson.getDelegateAdapter(this, DtcPlan::class.java.asTypeToken())
            PlanTypeAdapter(
                gson,
                delegatePPOAdapter,
                delegateHSAAdapter,
                delegateVIPAdapter,
                delegateDTCAdapter
            ).nullSafe() as TypeAdapter<T>
        } else {
            null
        }
    }

    class PlanTypeAdapter(
        private val gson: Gson,
        private val delegatePPOAdapter: TypeAdapter<*>,
        private val delegateHSAAdapter: TypeAdapter<*>,
        private val delegateVipTrialPlan: TypeAdapter<*>,
        private val delegateDTCAdapter: TypeAdapter<*>,
    ) :
        TypeAdapter<Plan>() {
        /**
         * Requires planType to be a primitive whose string exactly matches a PlanType constant
         * name. A missing key, a JSON null or a non-primitive value fails as a required field. A
         * case mismatch such as "ppo" makes valueOf throw, and that error is rethrown as a
         * JsonSyntaxException.
         */
        private fun extractPlanType(planPayload: JsonObject): PlanType {
            val planTypeValue = planPayload.get("planType")
            if (planTypeValue != null && planTypeValue is JsonPrimitive) {
                try {
                    return PlanType.valueOf(planTypeValue.asString)
                } catch (ex: IllegalArgumentException) {
                    throw JsonSyntaxException("planType value is invalid: ${planTypeValue.asString}")
                }
            } else {
                throw JsonSyntaxException("planType is a required field")
            }
        }

        /**
         * Buffering into a JsonObject lets planType appear anywhere in the object, even after the
         * fields whose reading it decides; JsonTreeReader then replays that tree to the chosen
         * delegate.
         */
        override fun read(reader: JsonReader): Plan? {
            // read the object into a JsonObject so we can peek at planType first
            val plan = gson.fromJson<JsonObject>(reader, JsonObject::class.java)
            val targetDelegate: TypeAdapter<*> =
                when (extractPlanType(plan)) {
                    PlanType.PPO -> delegatePPOAdapter
                    PlanType.HSA -> delegateHSAAdapter
                    PlanType.VIP_TRIAL -> delegateVipTrialPlan
                    PlanType.DTC -> delegateDTCAdapter
                }
            return targetDelegate.read(JsonTreeReader(plan)) as Plan
        }

        /**
         * Unlike read, which goes through the delegates, this lists fields by hand, so a property
         * added to a subtype is not written unless it is added here. Keys come from property
         * names, so renaming a property changes the JSON key. planType is written as the enum name
         * that extractPlanType parses back.
         */
        override fun write(out: JsonWriter, plan: Plan) {
            out.beginObject()
            out.name(Plan::description.name)
            out.value(plan.description)
            out.name(Plan::id.name)
            out.value(plan.id)
            out.name("planType")
            out.value(plan.planType.name)
            // A Plan that is none of these four subtypes gets only the three common fields before
            // the object is closed.
            when (plan) {
                is PpoPlan -> {
                    out.name(PpoPlan::benefitTitle.name)
                    out.value(plan.benefitTitle)

                    out.name(PpoPlan::benefitDetails.name)
                    out.value(plan.benefitDetails)

                    out.name(PpoPlan::sponsorName.name)
                    out.value(plan.sponsorName)

                    out.name(PpoPlan::sponsorType.name)
                    out.value(plan.sponsorType.name)
                }
                is HsaPlan -> {
                    out.name(HsaPlan::benefitTitle.name)
                    out.value(plan.benefitTitle)

                    out.name(HsaPlan::benefitDetails.name)
                    out.value(plan.benefitDetails)

                    out.name(HsaPlan::sponsorName.name)
                    out.value(plan.sponsorName)

                    out.name(HsaPlan::sponsorType.name)
                    out.value(plan.sponsorType.name)

                    out.name(HsaPlan::copayPerVisit.name)
                    out.value(plan.copayPerVisit)
                }
                is VipTrialPlan -> {
                    out.name(VipTrialPlan::benefitTitle.name)
                    out.value(plan.benefitTitle)

                    out.name(VipTrialPlan::benefitDetails.name)
                    out.value(plan.benefitDetails)

                    out.name(VipTrialPlan::sponsorName.name)
                    out.value(plan.sponsorName)

                    out.name(VipTrialPlan::sponsorType.name)
                    out.value(plan.sponsorType.name)

                    out.name(VipTrialPlan::copayPerVisit.name)
                    out.value(plan.copayPerVisit)
                }
                is DtcPlan -> {
                    out.name(DtcPlan::discount.name)
                    out.value(plan.discount)

                    out.name(DtcPlan::price.name)
                    out.value(plan.price)

                    out.name(DtcPlan::copayPerVisit.name)
                    out.value(plan.copayPerVisit)
                }
            }
            out.endObject()
        }
    }
}

/*
 * Converts encounter events to and from JSON for Gson. The factory hands out
 * EncounterEventTypeAdapter for EncounterEvent and its subtypes. That adapter reads an event
 * object key by key into an EncounterEvent.Builder, treating four keys as fixed fields and every
 * other key as a possible payload name. EncounterEventPayloadType links each wire payload name to
 * a payload class, looked up by name when reading and by class when writing. Payload bodies go
 * through whatever adapters the same Gson instance supplies for those classes.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ClientCapabilitiesPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EndPhasePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.InitiateHandoffPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroBotEndedPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroScriptCompletedPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientCancelledEncounterEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.PatientFeatureFlagsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderClaimsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderCredentialsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderEndsVisitPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderJoinsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderLeavesPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionBotQuestionsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SessionStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StartPhasePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamAnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamEndPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StreamStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.SubscriptionTypePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.UnknownEventPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.UseIntroBotPayload
import java.io.IOException
import org.joda.time.DateTime

class EncounterEventTypeAdapterFactory : AbstractTypeAdapterFactory() {
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any?> create(gson: Gson, type: TypeToken<T?>): TypeAdapter<T?>? {
    // Returning null for any other type tells Gson this factory does not handle it, so Gson keeps
    // searching its other factories. Subclasses of EncounterEvent also match, because the check is
    // isAssignableFrom.
    return if (EncounterEvent::class.java.isAssignableFrom(type.rawType)) {
      EncounterEventTypeAdapter(gson) as TypeAdapter<T?>?
    } else {
      null
    }
  }

  /**
   * Reads events through EncounterEvent.Builder and writes them as one flat object whose last
   * member is the payload, keyed by its payload name.
   */
  class EncounterEventTypeAdapter(private val gson: Gson) : TypeAdapter<EncounterEvent>() {

    /**
     * Fetched once per adapter from the same Gson, so eventTime is read in whatever format that
     * DateTime adapter accepts.
     */
    private val dateTimeTypeAdapter = gson.getAdapter(DateTime::class.java)

    /**
     * Consumes exactly one name and its value from the reader, so read can call it once per member
     * until hasNext is false. The four fixed keys return early, and any other key falls through to
     * the payload lookup.
     */
    @Throws(IOException::class)
    private fun populateField(reader: JsonReader, builder: EncounterEvent.Builder) {
      val name = reader.nextName()
      when (name) {
        "clientEventId" -> {
          builder.clientEventId = reader.nextString()
          return
        }
        "eventSequence" -> {
          builder.eventSequence = reader.nextInt()
          return
        }
        "eventTime" -> {
          builder.eventTime = dateTimeTypeAdapter.read(reader)
          return
        }
        "authorId" -> {
          builder.authorId = reader.nextString()
          return
        }
      }
      // Any other attribute holds the payload, keyed by its payload name
      val type = EncounterEventPayloadType.classForPayloadNamed(name)
      // If several payload keys appear, each one overwrites builder.payload, so the last one in
      // the object wins. The key "unknown" maps to UnknownEventPayload and is decoded like any
      // other payload.
      if (type.isPresent) {
        builder.payload = gson.getAdapter(type.get()).read(reader)
      } else {
        // An unrecognised key is skipped whole, including any nested object or array, so parsing
        // continues with the next member and the event keeps whatever payload it already had.
        reader.skipValue()
      }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): EncounterEvent {
      // Starting the builder with UnknownEventPayload means an object with no recognised payload
      // key still builds, carrying that placeholder payload instead of failing.
      val builder = EncounterEvent.Builder(UnknownEventPayload())
      reader.beginObject()
      while (reader.hasNext()) {
        populateField(reader, builder)
      }
      reader.endObject()
      return builder.build()
    }

    /**
     * Writes the fixed fields in a set order, with eventTime as its epoch milliseconds rather than
     * through dateTimeTypeAdapter. The payload comes last, under the name found by
     * payloadTypeForClass.
     */
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: EncounterEvent) {
      out.beginObject()
      out.name("clientEventId")
      out.value(value.clientEventId)
      out.name("eventSequence")
      out.value(value.eventSequence)
      out.name("authorId")
      out.value(value.authorId)
      out.name("eventTime")
      out.value(value.eventTime?.millis)
      val payloadType =
        EncounterEventPayloadType.payloadTypeForClass(value.payload.javaClass)
      // A payload class with no entry in EncounterEventPayloadType cannot be given a key, so
      // writing stops with a JsonSyntaxException before any payload name is emitted. The members
      // already written stay in the output.
      if (!payloadType.isPresent) {
          throw JsonSyntaxException("Decoding an event payload without a EncounterEventPayloadType: ${value.payload::class.java}")
      }
      // The adapter is looked up by the payload's runtime class, not the declared
      // EncounterEventPayload type, so each payload class is written with its own adapter.
      val payloadAdapter = gson.getAdapter(value.payload::class.java) as TypeAdapter<EncounterEventPayload>
      out.name(payloadType.get().payloadName)
      payloadAdapter.write(out, value.payload)
      out.endObject()
    }

    /**
     * Maps each JSON payload key to the payload class stored under it. The payloadName strings are
     * the exact, case-sensitive keys on the wire and are not derived from the entry names, so
     * changing one changes what read accepts and what write emits. Declaration order matters for
     * payloadTypeForClass, which returns the first matching entry.
     */
    @Suppress("EnumEntryName")
    enum class EncounterEventPayloadType(
      val payloadName: String,
      private val type: Class<out EncounterEventPayload>
    ) {
      PATIENT_CANCELED_ENCOUNTER(
        "patientCanceledEncounter",
        PatientCancelledEncounterEventPayload::class.java
      ),
      CHAT_MESSAGE("payloadChatMessage", ChatMessagePayload::class.java),
      PROVIDER_JOINS("payloadProviderJoins", ProviderJoinsPayload::class.java),
      PROVIDER_LEAVES("payloadProviderLeaves", ProviderLeavesPayload::class.java),
      PROVIDER_ENDS_VISIT("providerEndsVisit", ProviderEndsVisitPayload::class.java),
      CONTROL("payloadControl", ControlPayload::class.java),
      CLIENT_CAPABILITIES("clientCapabilities", ClientCapabilitiesPayload::class.java),
      SESSION_START("payloadSessionStart", SessionStartPayload::class.java),
      STREAM_START("payloadStreamStart", StreamStartPayload::class.java),
      STREAM_ANSWER("payloadStreamAnswer", StreamAnswerPayload::class.java),
      STREAM_END("payloadStreamEnd", StreamEndPayload::class.java),
      PATIENT_FEATURE_FLAGS("patientFeatureFlags", PatientFeatureFlagsPayload::class.java),
      QUESTION("payloadQuestion", QuestionPayload::class.java),
      ANSWER("payloadAnswer", AnswerPayload::class.java),
      QUESTION_BOT_QUESTIONS("payloadQuestionBot", QuestionBotQuestionsPayload::class.java),
      USE_INTRO_BOT("useIntroBot", UseIntroBotPayload::class.java),
      INTRO_BOT_ENDED("introBotEnded", IntroBotEndedPayload::class.java),
      SUBSCRIPTION_TYPE("postSubscriptionType", SubscriptionTypePayload::class.java),
      PROVIDER_CLAIMS("payloadProviderClaims", ProviderClaimsPayload::class.java),
      INTRO_SCRIPT_COMPLETED("introScriptCompleted", IntroScriptCompletedPayload::class.java),
      INITIATE_HANDOFF("payloadInitiateHandoff", InitiateHandoffPayload::class.java),
      PROVIDER_CREDENTIALS("providerCredentials", ProviderCredentialsPayload::class.java),
      PROVIDER_IN_CHAT("providerInChat", ProviderInChatPayload::class.java),
      START_PHASE("startPhase", StartPhasePayload::class.java),
      END_PHASE("endPhase", EndPhasePayload::class.java),
      PROFILE_BOT_MEDICATION_START(
        "profileBotMedicationStart",
        ProfileBotMedicationStartPayload::class.java
      ),
      PROFILE_BOT_MEDICATION_ADD(
        "profileBotMedicationAdd",
        ProfileBotMedicationAddPayload::class.java
      ),
      PROFILE_BOT_MEDICATION_REMOVE(
        "profileBotMedicationRemove",
        ProfileBotMedicationRemovePayload::class.java
      ),
      PROFILE_BOT_MEDICATION_DONE(
        "profileBotMedicationDone",
        ProfileBotMedicationDonePayload::class.java
      ),
      PROFILE_BOT_ALLERGIES_START(
        "profileBotAllergiesStart",
        ProfileBotAllergiesStartPayload::class.java
      ),
      PROFILE_BOT_ALLERGIES_ADD(
        "profileBotAllergiesAdd",
        ProfileBotAllergiesAddPayload::class.java
      ),
      PROFILE_BOT_ALLERGIES_REMOVE(
        "profileBotAllergiesRemove",
        ProfileBotAllergiesRemovePayload::class.java
      ),
      PROFILE_BOT_ALLERGIES_DONE(
        "profileBotAllergiesDone",
        ProfileBotAllergiesDonePayload::class.java
      ),
      PROFILE_BOT_PMHX_START(
        "profileBotPMHxStart",
        ProfileBotPMHxStartPayload::class.java
      ),
      PROFILE_BOT_PMHX_ADD(
        "profileBotPMHxAdd",
        ProfileBotPMHxAddPayload::class.java
      ),
      PROFILE_BOT_PMHX_REMOVE(
        "profileBotPMHxRemove",
        ProfileBotPMHxRemovePayload::class.java
      ),
      PROFILE_BOT_PMHX_DONE(
        "profileBotPMHxDone",
        ProfileBotPMHxDonePayload::class.java
      ),
      /**
       * Under the key "unknown", an UnknownEventPayload is written with this name, provided no
       * earlier entry's class is a supertype of it.
       */
      UNKNOWN("unknown", UnknownEventPayload::class.java),
      ;

      companion object {
        /**
         * Scans the entries in declaration order, compares names with ==, and returns the first
         * match; when the result is absent, populateField skips the value. For example,
         * "payloadAnswer" yields AnswerPayload, while "PayloadAnswer" yields absent because the
         * comparison is case-sensitive.
         */
        fun classForPayloadNamed(name: String): Optional<Class<out EncounterEventPayload>> {
          for (type in values()) {
            if (type.payloadName == name) {
              return Optional.of(type.type)
            }
          }
          return Optional.absent()
        }

        /**
         * Uses isAssignableFrom, so a subclass of a listed payload class also resolves, to the
         * first entry whose class is that class or one of its supertypes. An absent result makes
         * write throw.
         */
        fun payloadTypeForClass(type: Class<out EncounterEventPayload>): Optional<EncounterEventPayloadType> {
          for (payloadType in values()) {
            if (payloadType.type.isAssignableFrom(type)) {
              return Optional.of(payloadType)
            }
          }
          return Optional.absent()
        }
      }
    }

    companion object {
      /**
       * True for EncounterEventPayload and any of its subtypes, but not for EncounterEvent itself,
       * which is the type create checks.
       */
      fun adapts(type: TypeToken<*>): Boolean {
        return EncounterEventPayload::class.java.isAssignableFrom(type.rawType)
      }
    }
  }
}

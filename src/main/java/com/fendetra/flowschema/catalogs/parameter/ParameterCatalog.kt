package com.fendetra.flowschema.catalogs.parameter

import kotlinx.serialization.Serializable

/**
 * Provides a hardcoded catalog for how to handle parameters.
 */
@Serializable
enum class ParameterCatalog(val key: String) {
  /**
   * The ACCOUNT_ID identity of patient.
   */
  ACCOUNT_ID("ACCOUNT_ID"),

  /**
   * The chat message being observed.
   */
  CHAT_MESSAGE("CHAT_MESSAGE"),

  /**
   * The date of birth of the patient.
   */
  DATE_OF_BIRTH("DATE_OF_BIRTH"),

  /**
   * The date and time the instance was run.
   */
  DATE_TIME("DATE_TIME"),

  /**
   * The department the patient is seen in.
   */
  DEPARTMENT("DEPARTMENT"),

  /**
   * The DoseSpot pharmacy data of the patient.
   */
  DOSE_SPOT("DOSE_SPOT"),

  /**
   * The location data of the event stream.
   */
  EDS_LOCATION_DATA("EDS_LOCATION_DATA"),

  /**
   * The medications met in the encounter.
   */
  ENCOUNTERED_MEDICATIONS("ENCOUNTERED_MEDICATIONS"),

  /**
   * The metadata of the encounter.
   */
  ENCOUNTER_METADATA("ENCOUNTER_METADATA"),

  /**
   * The list of completed flow IDs.
   */
  EXECUTED_FLOW_IDS("EXECUTED_FLOW_IDS"),

  /**
   * The first name of the patient.
   */
  FIRST_NAME("FIRST_NAME"),

  /**
   * The initial complaint of the patient.
   */
  INITIAL_COMPLAINT("INITIAL_COMPLAINT"),

  /**
   * The count of invalid responses.
   */
  INVALID_RESPONSE_COUNT("INVALID_RESPONSE_COUNT"),

  /**
   * The last name of the patient.
   */
  LAST_NAME("LAST_NAME"),

  /**
   * The locale of the user front end.
   */
  LOCALE("LOCALE"),

  /**
   * The location of the patient.
   */
  LOCATION("LOCATION"),

  /**
   * The matching qb uuid.
   */
  MATCHING_QB_UUID("MATCHING_QB_UUID"),

  /**
   * The medical record number of the patient.
   */
  MRN("MRN"),

  /**
   * The sources of observations.
   */
  OBSERVATION_SOURCES("OBSERVATION_SOURCES"),

  /**
   * The types of observations.
   */
  OBSERVATION_TYPES("OBSERVATION_TYPES"),

  /**
   * The patient record.
   */
  PATIENT("PATIENT"),

  /**
   * The patient ID of the patient we are using.
   */
  PATIENT_ID("PATIENT_ID"),

  /**
   * The symptoms the patient reported.
   */
  PATIENT_REPORTED_SYMPTOMS("PATIENT_REPORTED_SYMPTOMS"),

  /**
   * Whether PHI may be shown.
   */
  PHI_ALLOWED("PHI_ALLOWED"),

  /**
   * The phone number of the patient.
   */
  PHONE_NUMBER("PHONE_NUMBER"),

  /**
   * The platform of the runner.
   */
  PLATFORM("PLATFORM"),

  /**
   * The preferred name of the patient.
   */
  PREFERRED_NAME("PREFERRED_NAME"),

  /**
   * The process the flow runs in.
   */
  PROCESS_ID("PROCESS_ID"),

  /**
   * The referral code of the associated package.
   */
  REFERRAL_CODE("REFERRAL_CODE"),

  /**
   * The runner of the instance.
   */
  RUNNER("RUNNER"),

  /**
   * The sex of the patient.
   */
  SEX("SEX"),

  /**
   * The sex assigned at birth.
   */
  SEX_ASSIGNED_AT_BIRTH("SEX_ASSIGNED_AT_BIRTH"),

  /**
   * The sponsor name.
   */
  SPONSOR_NAME("SPONSOR_NAME"),

  /**
   * The current time in seconds since 1970.
   */
  TIME("TIME"),

  /**
   * The visit ID of the patient we are using.
   */
  VISIT("VISIT");

  /**
   * The sample visit below is private, so only code inside this enum can reach it. It is typed as
   * Map<String, Any>, and its nested maps and lists are just as loosely typed, so a reader must
   * cast each value. The strings "PATIENT_ID", "BOT_ID" and "PROVIDER_ID" sit where real ids would
   * go. "PATIENT_ID" matches the key of the PATIENT_ID entry. Timestamps are Int literals that
   * rise through the visit: start 158567941, messages 158567942 to 158567949, care plan 158567959.
   * The chief complaint repeats the patient's first message, with the same text and timestamp
   * 158567943. The empty lists use listOf<Any>() so their element type stays Any.
   */
  companion object {
    // Sample visit data
    private val basicVisit: Map<String, Any> = mapOf(
      "encounterId" to "9f131884-10c6-4baa-9dc9-ab5e6d1fcea2",
      "startDate" to 158567941,
      "owner" to "PATIENT_ID",
      "patient" to "PATIENT_ID",
      "location" to "Washington",
      "chiefComplaint" to mapOf(
        "author" to "PATIENT_ID",
        "timestamp" to 158567943,
        "text" to "I've been having terrible headaches"
      ),
      "conversations" to listOf(
        mapOf(
          "timestamp" to 158567942,
          "participants" to listOf(
            "PATIENT_ID",
            "BOT_ID"
          ),
          "messages" to listOf(
            mapOf(
              "author" to "BOT_ID",
              "timestamp" to 158567942,
              "text" to "What brings you here today?"
            ),
            mapOf(
              "author" to "PATIENT_ID",
              "timestamp" to 158567943,
              "text" to "I've been having terrible headaches"
            ),
            mapOf(
              "author" to "BOT_ID",
              "timestamp" to 158567944,
              "text" to "The doctor will be right with you"
            )
          )
        ),
        mapOf(
          "timestamp" to 158567945,
          "participants" to listOf(
            "PATIENT_ID",
            "PROVIDER_ID"
          ),
          "messages" to listOf(
            mapOf(
              "author" to "PROVIDER_ID",
              "timestamp" to 158567946,
              "text" to "I hear you are having headaches"
            ),
            mapOf(
              "author" to "PATIENT_ID",
              "timestamp" to 158567947,
              "text" to "Thanks for really listening"
            ),
            mapOf(
              "author" to "PROVIDER_ID",
              "timestamp" to 158567948,
              "text" to "My pleasure! Warmest regards."
            ),
            mapOf(
              "author" to "PATIENT_ID",
              "timestamp" to 158567949,
              "text" to "Sincerely yours!"
            )
          )
        )
      ),
      "carePlan" to mapOf(
        "timestamp" to 158567959,
        "provider" to "PROVIDER_ID",
        "diagnosis" to mapOf(
          "link" to "/20190428/diagnosis/D4219",
          "name" to "Migraine",
          "patientFriendlyDescription" to "Severe headache"
        ),
        "secondaryDiagnosis" to listOf<Any>(),
        "medications" to listOf<Any>(),
        "customMedication" to listOf<Any>(),
        "advisoryText" to "Headaches are painful",
        "referrals" to listOf<Any>(),
        "labs" to listOf<Any>(),
        "attachments" to listOf<Any>()
      )
    )
  }
}

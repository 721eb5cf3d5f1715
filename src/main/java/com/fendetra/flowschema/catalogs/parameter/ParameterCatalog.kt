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
   * The date and time the instance was run.
   */
  DATE_TIME("DATE_TIME"),

  /**
   * The list of completed flow IDs.
   */
  EXECUTED_FLOW_IDS("EXECUTED_FLOW_IDS"),

  /**
   * The locale of the user front end.
   */
  LOCALE("LOCALE"),

  /**
   * The matching qb uuid.
   */
  MATCHING_QB_UUID("MATCHING_QB_UUID"),

  /**
   * The patient ID of the patient we are using.
   */
  PATIENT_ID("PATIENT_ID"),

  /**
   * The referral code of the associated package.
   */
  REFERRAL_CODE("REFERRAL_CODE"),

  /**
   * The runner of the instance.
   */
  RUNNER("RUNNER"),

  /**
   * The sex assigned at birth.
   */
  SEX_ASSIGNED_AT_BIRTH("SEX_ASSIGNED_AT_BIRTH"),

  /**
   * The sponsor name.
   */
  SPONSOR_NAME("SPONSOR_NAME"),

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

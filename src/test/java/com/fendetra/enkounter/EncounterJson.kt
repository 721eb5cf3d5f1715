package com.fendetra.enkounter

/**
 * Hand-made encounter JSON, in the shape the encounter endpoint answers with.
 */
object EncounterJson {
    const val ID = "e1"
    const val PATIENT = "p1"
    const val BOT = "bot1"
    const val CLINICIAN = "c1"
    const val CHIEF_COMPLAINT = "/question/00000000-0000-0000-0000-000000000007"
    const val LOCATION = "/question/00000000-0000-0000-0000-000000000005"

    /** One synced event: its marker key and payload JSON. */
    fun event(seq: Int, author: String, time: Long, key: String, payload: String = "{}") =
        """{"encounterId":"$ID","authorId":"$author","eventSequence":$seq,"eventTime":$time,"payloadVersion":1,"$key":$payload}"""

    fun encounter(vararg events: String, createdOn: Long = 1000) =
        """{"encounter_data":{"encounter_id":"$ID","event_sequence":${events.size},"patient_id":"$PATIENT","account_id":"$PATIENT","created_on":$createdOn,"is_open":false},
           "encounter_events":[${events.joinToString(",")}]}"""

    fun question(seq: Int, link: String, title: String, shape: String) =
        event(seq, BOT, 1000L + seq, "payloadQuestion", """{"link":"$link","title":"$title","answer":[$shape]}""")

    fun answer(seq: Int, question: Int, answer: String) =
        event(seq, PATIENT, 1000L + seq, "payloadAnswer", """{"questionEventSequence":$question,"answer":[$answer]}""")

    fun chat(seq: Int, author: String, text: String) =
        event(seq, author, 1000L + seq, "payloadChatMessage", """{"chatMessage":{"text":"$text"}}""")

    /** The bot asks for the chief complaint and the patient answers "Headache". */
    val intake = arrayOf(
        question(1, CHIEF_COMPLAINT, "What brings you in?", """{"control":"STRING"}"""),
        answer(2, 1, "\"Headache\""),
    )
}

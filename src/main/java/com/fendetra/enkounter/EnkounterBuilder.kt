/*
 * Builds a Visit for one encounter by folding in responses to the requests it still needs. A new
 * builder needs one Request.Encounter for its id with next 0. Callers turn request results into
 * Responses with Request.generateResponse and pass them to process or processArray. Each matched
 * response becomes an Encounter whose events update the visit, and the call returns a new builder
 * with the visit, the added errors and metadata, and the requests still pending. Instances are
 * never changed in place; each step returns a new one.
 */
package com.fendetra.enkounter

import com.fendetra.enkounter.events.Encounter
import com.fendetra.enkounter.events.EncounterData
import com.fendetra.enkounter.events.SyncedEvent
import com.fendetra.enkounter.extensions.KResult
import com.soywiz.klock.DateTime

class EnkounterBuilder private constructor (
    val encounterId: String,
    val neededRequests: List<Request> = listOf(Request.Encounter(encounterId, 0)),
    val visit: Visit? = null,
    val processingErrors: List<ProcessingError> = listOf(),
    private val metadata: Metadata = Metadata()
) {
    /**
     * In this code freeze returns its receiver unchanged, so this call has no effect on the
     * instance.
     */
    init {
        this.freeze()
    }

    /**
     * Public entry point: the only request is an Encounter request for encounterId at next 0, with
     * no visit, no errors and empty Metadata.
     */
    @Name(name = "newEnkounterBuilder")
    constructor(encounterId: String) : this(
        encounterId,
        listOf(Request.Encounter(encounterId, 0)),
        null,
        listOf(),
        Metadata()
    ) {
        this.freeze()
    }

    /**
     * Builds a new instance with the given fields changed. Callers only reach new instances
     * through this copy, the secondary constructor and process, because the primary constructor is
     * private.
     */
    private fun copy(
        encounterId: String = this@EnkounterBuilder.encounterId,
        neededRequests: List<Request> = this@EnkounterBuilder.neededRequests,
        visit: Visit? = this@EnkounterBuilder.visit,
        processingErrors: List<ProcessingError> = this@EnkounterBuilder.processingErrors,
        metadata: Metadata = this@EnkounterBuilder.metadata): EnkounterBuilder {
        return EnkounterBuilder(encounterId, neededRequests, visit, processingErrors, metadata).freeze()
    }

    /**
     * Applies one decoded Encounter on top of current. The new metadata takes the encounter's
     * event_sequence plus one, so a sequence of 7 gives 8. Event processing records failures as
     * errors and never stops early.
     */
    private fun processEncounter(current: EnkounterBuilder, encounter: Encounter): EnkounterBuilder {

        // Events are appended to this builder's metadata, not to that of `current`
        val updatedMetadata = Metadata(
            encounter.encounter_data.event_sequence.plus(1),
            this.metadata.events.plus(encounter.encounter_events)
        )
        // When current has no visit yet, it starts one from the encounter data, and a null
        // created_on becomes DateTime(0).
        var newVersion: Visit = current.visit
            ?: Visit(encounter.encounter_data.encounter_id,
                DateTime(encounter.encounter_data.created_on ?: 0),
                ParticipantReference.Patient(encounter.encounter_data.account_id),
                ParticipantReference.Patient(encounter.encounter_data.patient_id),
                null, null,
                listOf(),
                null)

        val errors: MutableList<ProcessingError> = mutableListOf()
        // Events run in list order, and each success replaces newVersion, so every event sees the
        // visit left by the one before it. A failed event leaves the visit as it was. A failure
        // that is not a ProcessingError is wrapped in Unknown.
        encounter.encounter_events.forEach { event ->
            when (val result = event.process(
                newVersion,
                updatedMetadata
            )) {
                is KResult.Success -> newVersion = result.value
                is KResult.Failure ->
                    errors += result.error as? ProcessingError
                        ?: ProcessingError.Unknown(
                            result.error
                        )
            }
        }

        // Errors from this encounter are added after the errors current already holds.
        return current.copy(
            visit = newVersion,
            processingErrors = current.processingErrors.plus(errors.toList()),
            metadata = updatedMetadata)
    }

    /**
     * Folds a batch of responses into a new builder. Pairs are fixed against this.neededRequests
     * before any work starts, so two responses that match the same request are both applied.
     */
    fun process(
        responses: List<Response>)
            : EnkounterBuilder {

        // Every (response, request) pair where the response answers the request
        val validResponses = responses.flatMap {
            response -> this.neededRequests.map { request -> Pair(response, request) }
        }
            .filter { pair -> pair.first.matches(pair.second) }

        var current: EnkounterBuilder = this
        // If no response matches, the result is this same builder.
        if (validResponses.isNotEmpty()) {

            // Pairs are handled last to first, so the final response in the list is applied first.
            for ((response, request) in validResponses.asReversed()) {
                when (response) {
                    is Response.Encounter -> {
                        val encounter = try {
                            jsonEncoder.decodeFromString(
                                Encounter.serializer(),
                                response.response
                            )
                        } catch (e: Exception) {
                            // Undecodable JSON ends processing at once with a Fatal error.
                            // Progress held in current is kept, but later pairs are skipped and this
                            // request stays pending.
                            return EnkounterBuilder(
                                current.encounterId,
                                current.neededRequests,
                                current.visit,
                                current.processingErrors.plus(ProcessingError.Fatal(e.message)),
                                current.metadata)

                        }

                        current = processEncounter(current, encounter)
                        // Removes the request this response answered. Removal relies on data-class
                        // equality of id, next and version.
                        current = current.copy(neededRequests = current.neededRequests.filter { it != request })

                    }
                    is Response.DBEncounter -> {
                        // The first() and last() calls below would throw on an empty list. This
                        // path also returns at once and keeps the visit built so far.
                        if (response.response.events.isEmpty()) {
                            return EnkounterBuilder(
                                current.encounterId,
                                current.neededRequests,
                                current.visit,
                                current.processingErrors.plus(
                                    listOf(ProcessingError.Fatal("No Events"))
                                ),
                                current.metadata)
                        }
                        // If building or transforming the events throws, a Critical error is
                        // recorded and processing moves on to the next pair. Unlike Fatal, this
                        // path does not stop the batch, though the request stays pending.
                        val encounter = try { Encounter(
                            EncounterData(
                                response.response.encounterId,
                                created_on = response.response.events.first().eventTime,
                                account_id = response.response.accountId,
                                patient_id = response.response.patientId,
                                last_activity_on = response.response.modifiedOn,
                                is_open = response.response.isOpen,
                                event_sequence = response.response.events.last().eventSequenceId
                            ),
                            response.response.events.map { SyncedEvent.transform(it) }
                        ) } catch (e: Exception) {
                            current = current.copy(
                                processingErrors = current.processingErrors.plus(ProcessingError.Critical(e.message))
                            )
                            continue
                        }

                        current = processEncounter(current, encounter)
                        current = current.copy(neededRequests = current.neededRequests.filter { it != request })
                    }
                }
            }
        }
        // A batch with no Fatal error ends here.
        return current.freeze()
    }

    @Name(name = "processArray")
    fun processArray(responses: Array<Response>): EnkounterBuilder {
        // Array form of process, with the same results.
        return process(responses.asList()).freeze()
    }

    sealed class Request {

        enum class Version {
            V20190701
        }

        /**
         * Identifies a request by encounter id and next. The version defaults to the enum's only
         * value.
         */
        data class Encounter(
            val id: String,
            val next: Int,
            val version: Version = Version.V20190701
        ) : Request() {

            /**
             * The response copies id and next so that matches pairs it with this request.
             */
            override fun generateResponse(dbEncounter: DBEncounter): Response.DBEncounter {
                return Response.DBEncounter(id, next, dbEncounter).freeze()
            }

            override fun generateResponse(responseString: String): Response.Encounter {
                return Response.Encounter(id, next, responseString).freeze()
            }

        }

        @Name(name = "generateResponse")
        abstract fun generateResponse(responseString: String): Response
        abstract fun generateResponse(dbEncounter: DBEncounter): Response
    }

    sealed class Response {

        /**
         * Both response kinds match only a Request.Encounter with the same id and next. The
         * request's version is not compared.
         */
        internal fun matches(request: Request): Boolean = when (this) {
            is Encounter -> when (request) {
                is Request.Encounter -> request.id == this.id && request.next == this.next
                else -> false
            }
            is DBEncounter -> when (request) {
                is Request.Encounter -> request.id == this.id && request.next == this.next
                else -> false
            }
        }

        data class Encounter(
            val id: String,
            val next: Int,
            val response: String
        ): Response()

        /**
         * The name is fully qualified because the nested DBEncounter would otherwise hide the
         * top-level type.
         */
        data class DBEncounter(
            val id: String,
            val next: Int,
            val response: com.fendetra.enkounter.DBEncounter
        ): Response()

    }
}

/*
 * Checks that a flow runner reports every parameter and network-request catalog item it is
 * required to implement. Fixed per-item tables decide which runners need each item, and the keys
 * the runner reported are subtracted from them. The result either records the event with a new
 * FlowSignal or returns an IncompleteCatalogSignal with a fatal error appended, in both cases as a
 * copy of the given executor.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.signals.FlowSignal
import com.fendetra.flowdriver.signals.IncompleteCatalogSignal
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.FlowCatalog
import com.fendetra.flowschema.catalogs.network.NetworkRequestCatalog
import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.models.FlowRunner
import kotlinx.serialization.Serializable

@Serializable
data class CatalogEvent(
    val runner: FlowRunner,
    val supportedItems: Map<FlowCatalog, List<String>>,
    val timestamp: Int,
) : Event {
    /**
     * Always CATALOG for this class, whatever the payload holds.
     */
    override val eventType: EventType = EventType.CATALOG

    /**
     * A missing-items failure is returned in the executor's errors rather than thrown; only the
     * non-CatalogEvent branch throws.
     */
    @Throws(ProcessingError.Fatal::class)
    override fun process(executor: FlowExecutor): FlowExecutor {
        return when (val event: Event = this) {
            is CatalogEvent -> {
                // A catalog absent from supportedItems counts as reporting nothing, so every item
                // required of the runner in that catalog ends up missing.
                val serviceSupportedParameters = event.supportedItems[FlowCatalog.PARAMETER] ?: listOf()
                val serviceSupportedNetworkRequests = event.supportedItems[FlowCatalog.NETWORK_REQUEST] ?: listOf()
                val serviceRunner = event.runner
                // Keys of the catalog items this runner is required to implement, minus the ones it reports as supported
                val requiredParameters = ParameterCatalog.values().filter {
                    when (it) {
                        // Each branch gives the runners that must implement the item, and the
                        // filter keeps the item only if that list contains serviceRunner. For
                        // example, CHAT_MESSAGE is kept for EVENT_STREAM_OBSERVER_SERVICE, and is
                        // then dropped by subtract if that runner reported CHAT_MESSAGE's key.
                        ParameterCatalog.PATIENT -> FlowRunner.ALL_RUNNERS
                        ParameterCatalog.ENCOUNTERED_MEDICATIONS -> FlowRunner.ALL_RUNNERS
                        ParameterCatalog.CHAT_MESSAGE -> listOf(FlowRunner.EVENT_STREAM_OBSERVER_SERVICE)
                        ParameterCatalog.DOSE_SPOT -> FlowRunner.ALL_RUNNERS
                        ParameterCatalog.EDS_LOCATION_DATA -> listOf(FlowRunner.EVENT_STREAM_OBSERVER_SERVICE)
                        ParameterCatalog.INITIAL_COMPLAINT -> FlowRunner.ALL_RUNNERS
                        ParameterCatalog.LOCATION -> FlowRunner.PATIENT_CLIENT_RUNNERS
                        ParameterCatalog.OBSERVATION_SOURCES -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.KB_SERVICE
                        ParameterCatalog.OBSERVATION_TYPES -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.KB_SERVICE
                        ParameterCatalog.PATIENT_REPORTED_SYMPTOMS -> listOf(FlowRunner.EVENT_STREAM_OBSERVER_SERVICE)
                        ParameterCatalog.PLATFORM -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.EVENT_STREAM_OBSERVER_SERVICE
                        // The other parameters are required of no runner
                        else -> listOf()
                    }.contains(serviceRunner)
                }.map { it.key }.subtract(serviceSupportedParameters).toList()
                // Same scheme for network requests. Because subtract builds a set, duplicate
                // reported keys are harmless, and reported keys that nothing requires are ignored.
                val requiredNetworkRequests = NetworkRequestCatalog.values().filter {
                    when (it) {
                        NetworkRequestCatalog.DELETE_VIDEO_REFERRALS -> FlowRunner.PATIENT_CLIENT_RUNNERS
                        NetworkRequestCatalog.GET_IN_APP_NOTIFICATIONS -> FlowRunner.PATIENT_CLIENT_RUNNERS
                        NetworkRequestCatalog.GET_VIDEO_REFERRALS -> FlowRunner.PATIENT_CLIENT_RUNNERS
                        NetworkRequestCatalog.PATCH_VIDEO_REFERRALS -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.KB_SERVICE
                        NetworkRequestCatalog.POST_APP_DEBUG_INFORMATION -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.KB_SERVICE
                        NetworkRequestCatalog.POST_EDS_OBSERVATION -> FlowRunner.PATIENT_CLIENT_RUNNERS + FlowRunner.KB_SERVICE
                        NetworkRequestCatalog.POST_VIDEO_REFERRALS -> FlowRunner.ALL_RUNNERS
                        // The other requests are required of no runner
                        else -> listOf()
                    }.contains(serviceRunner)
                }.map { it.key }.subtract(serviceSupportedNetworkRequests).toList()

                // Both catalogs are always present, even with empty lists, so the signal and the
                // error message show each catalog.
                val missingCatalogItems: Map<FlowCatalog, List<String>> = mapOf(
                    FlowCatalog.PARAMETER to requiredParameters,
                    FlowCatalog.NETWORK_REQUEST to requiredNetworkRequests,
                )

                // True only when both lists are empty, that is, when the runner covers every
                // required item.
                when (missingCatalogItems.none { it.value.isNotEmpty() }) {
                    // Success resets the signal and appends this event to the executor's event
                    // history.
                    true -> executor.copy(signal = FlowSignal(), events = executor.events + event)
                    // Failure leaves events unchanged and embeds the missing-items map's string
                    // form in the fatal error message.
                    false -> executor.copy(
                        signal = IncompleteCatalogSignal(null, missingCatalogItems),
                        errors = executor.errors + ProcessingError.Fatal("FlowRunner has not implemented the following required catalog items: $missingCatalogItems")
                    )
                }
            }
            else -> throw ProcessingError.Fatal("Unexpected event in CatalogEventProcessor: $event")
        }
    }
}

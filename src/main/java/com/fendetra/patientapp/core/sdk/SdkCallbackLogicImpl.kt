/*
 * Drives the SDK's service availability state and reports changes to a registered client listener.
 * start launches a main-dispatcher coroutine that sets Initializing, then waits for the first
 * partner key validation and stops with an error state unless it succeeds. After success it merges
 * four sources, a fixed Available, clinic closure, forced upgrade and ongoing key validation, each
 * seeded with an absent value, and keeps the highest-ranked present state by toPriority. setState
 * and setClientListener share the state and clientListener fields, so a listener set at any time
 * receives the current state at once.
 */
package com.fendetra.patientapp.core.sdk

import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.service.featureflag.VariationStatus
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.highestPriorityItemFromLatestValues
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

internal class SdkCallbackLogicImpl(
    private val featureFlagService: FeatureFlagService,
    private val forceUpgradeDetector: ForceUpgradeDetector,
    private val clinicClosedDetector: ClinicClosedDetector,
) : SdkCallbackLogic {

    /**
     * While null, state changes are stored but delivered to no one.
     */
    private var clientListener: ClientListenerInternal? = null
    /**
     * Last state set; null until start runs, and replayed to each newly set listener.
     */
    private var state: ServiceAvailabilityInternal? = null

    override fun setClientListener(listener: ClientListenerInternal?) {
        // Setting the same listener again does nothing, so it is not sent the current state twice.
        if (listener == clientListener) return
        clientListener = listener

        state?.also { listener?.sdkStateDidChange(it) }
    }

    private fun setState(state: ServiceAvailabilityInternal?) {
        // Equal states are dropped, so the listener sees each transition only once.
        if (state == this.state) return
        this.state = state
        state?.let { clientListener?.sdkStateDidChange(it) }
    }

    override fun start() {
        // The launched job is not kept, so it can only end through its own cancellation, such as
        // the halt check below.
        CoroutineScope(Dispatchers.Main).launch {
            // always start in Initializing first
            setState(ServiceAvailabilityInternal.Initializing)

            // in case of failure, will halt and emit error for Partner Key failure
            signalErrorAndHaltIfPartnerKeyIsInvalid()

            // After partner key has been validated successfully, other things are checked
            listOf(
                Observable.just(ServiceAvailabilityInternal.Available.asOptional()),
                clinicClosedDetector.isClinicClosed()
                    .map { isClosed ->
                        if (isClosed) ServiceAvailabilityInternal.ClinicClosed.asOptional() else Optional.absent()
                    },
                forceUpgradeDetector.isForceUpgradeRequired()
                    .map { updateRequired ->
                        if (updateRequired.isPresent) ServiceAvailabilityInternal.UnsupportedVersion.asOptional() else Optional.absent()
                    },
                validatePartnerKey()
                    .flatMapLatest { partnerKey ->
                        when (partnerKey) {
                            // UnknownFailure emits nothing, leaving this source at its seeded
                            // absent value.
                            PartnerKeyValidation.UnknownFailure -> emptyFlow()
                            PartnerKeyValidation.Success -> flowOf(Optional.absent<ServiceAvailabilityInternal>())
                            PartnerKeyValidation.InvalidPartnerKey -> flowOf(ServiceAvailabilityInternal.InvalidKey.asOptional())
                        }
                    }.asObservable()
            ).map { it.startWith(Optional.absent()) }
                .highestPriorityItemFromLatestValues(::toPriority)
                .asFlow()
                .map { it.orNull() }
                .onEach { if (null != it) setState(it) }
                .launchIn(this)
        }
    }

    /** Sets an error state and cancels the caller when the partner key is not valid. */
    private suspend fun signalErrorAndHaltIfPartnerKeyIsInvalid() {
        // firstOrNull yields null if the flow completes without a SUCCESS variation; that case is
        // treated like UnknownFailure.
        val state: ServiceAvailabilityInternal = when (validatePartnerKey().firstOrNull()) {
            null -> ServiceAvailabilityInternal.Unavailable
            PartnerKeyValidation.Success -> return
            PartnerKeyValidation.UnknownFailure -> ServiceAvailabilityInternal.Unavailable
            PartnerKeyValidation.InvalidPartnerKey -> ServiceAvailabilityInternal.InvalidKey
        }
        setState(state)
        // Throwing CancellationException ends the launched coroutine as a normal cancellation, so
        // the merged sources in start are never collected.
        throw CancellationException("invalid partner key")
    }

    private fun validatePartnerKey(): Flow<PartnerKeyValidation> {
        // Only variations with SUCCESS status reach the mapping into PartnerKeyValidation.
        return featureFlagService.getJsonFlagVariationInfo(PartnerKeyValidationFlag)
            .filter { it.status == VariationStatus.SUCCESS }
            .map(VariationToPartnerKeyValidation(this))
            .asFlow()
    }

    /**
     * Flag descriptor read by validatePartnerKey; its default has isActive set to false.
     */
    object PartnerKeyValidationFlag : FeatureFlagGeneric<JsonObject> {

        override val key: String = "patient-client-sdk-partner-keys"
        override val availability: FeatureFlagAvailability = FeatureFlagAvailability.EVERYWHERE

        override val defaultValue: JsonObject = JsonObject().apply {
            addProperty("isActive", false)
            addProperty("name", "")
        }
    }

    enum class PartnerKeyValidation {
        Success,
        UnknownFailure,
        InvalidPartnerKey,
    }
}

/** Ranks an availability state; absent and Initializing rank lowest. */
private fun toPriority(availability: Optional<ServiceAvailabilityInternal>): Int =
    when (availability.orNull()) {
        // Example: clinic closed (2) and upgrade required (3) together yield UnsupportedVersion,
        // and an invalid key (4) outranks both.
        ServiceAvailabilityInternal.InvalidKey -> 4
        ServiceAvailabilityInternal.UnsupportedVersion -> 3
        ServiceAvailabilityInternal.ClinicClosed -> 2
        ServiceAvailabilityInternal.Unavailable -> 1
        ServiceAvailabilityInternal.Available -> 0
        // Int.MIN_VALUE keeps absent values below Available (0), so Available wins when no other
        // source reports a state.
        ServiceAvailabilityInternal.Initializing, null -> Int.MIN_VALUE
    }

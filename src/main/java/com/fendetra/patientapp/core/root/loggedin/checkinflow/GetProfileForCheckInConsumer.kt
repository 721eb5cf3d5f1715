/*
 * Takes the fetched profile and the check-in list response, copies name, sex, gender and race
 * facts into the interactor, and then attaches the check-in step with or without the follow-up
 * recommendation. The profile facts are copied only for a successful fetch of a patient who is not
 * pediatric; otherwise they keep their prior values. The check-in step is attached in every case.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileSuccess
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class GetProfileForCheckInConsumer internal constructor(
    private val interactor: CheckInFlowInteractor,
    private val isRequiredFollowUpVisit: Boolean,
    private val response: GetCheckInResponse,
    private val isFollowUpVisit: Boolean
) : Consumer<GetProfileResult> {

    override fun accept(result: GetProfileResult) {
        if (result is GetProfileSuccess && !interactor.visitingPatientIsPediatric) {
            val personalInformation = result.profileState.payload.patientPersonalInformation
            val demographics = personalInformation?.demographics

            interactor.visitingPatientLegalFirstName = demographics?.patientContactDetails?.firstName
            interactor.visitingPatientPreferredName = demographics?.patientContactDetails?.preferredName

            // The preferred name wins unless it is null or empty. For example, a preferred name of
            // "" falls back to the legal first name, which may itself be null.
            interactor.vistingPatientGuardianName = if (interactor.visitingPatientPreferredName
                    .isNullOrEmpty()) {
                interactor.visitingPatientLegalFirstName
            } else {
                interactor.visitingPatientPreferredName
            }

            // Sex is overwritten only when present, so a profile without it keeps the previous
            // pair.
            demographics?.sex?.let {
                interactor.visitingPatientSexTypePair = Pair(it, demographics.sexCustom)
            }

            // A missing demographics block counts as missing gender and missing races, so both
            // flags become true.
            interactor.needsToInputGender = demographics?.gender == null
            interactor.needsToInputRace = result.profileState.payload
                .patientPersonalInformation?.demographics?.races.isNullOrEmpty()
        }
        if (isRequiredFollowUpVisit) {
            // A required follow-up offers the recommended visit in the list.
            interactor.scope.launch {
                interactor.attachCheckInWithFollowUp(response, isFollowUpVisit)
            }
            // Runs right after the launch, without waiting for the recommendation. Only the
            // required follow-up path signals here; the other path signals once the list is shown.
            interactor.signalInitialDataLoadIsComplete.invoke()
        } else {
            interactor.scope.launch {
                interactor.attachCheckInWithoutVisit(response, isFollowUpVisit)
            }
        }
    }
}

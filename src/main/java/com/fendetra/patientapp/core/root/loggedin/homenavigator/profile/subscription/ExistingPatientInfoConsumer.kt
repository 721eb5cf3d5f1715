/*
 * Routes a fetched patient-info value, of either the current or the legacy type, into the
 * interactor's two matching subjects.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfo
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ExistingPatientInfoLegacy
import io.reactivex.functions.Consumer

class ExistingPatientInfoConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Any> {
    override fun accept(existingPatientInfo: Any) {
        // Each branch also pushes the other subject's NULL_DATA, so a real value in one subject is
        // never left beside a stale real value in the other; inputs of any other type change
        // neither subject.
        when (existingPatientInfo) {
            is ExistingPatientInfo -> {
                interactor.existingPatientInfo.onNext(existingPatientInfo)
                interactor.existingPatientInfoLegacy.onNext(
                    ExistingPatientInfoLegacy.NULL_DATA
                )
            }
            is ExistingPatientInfoLegacy -> {
                interactor.existingPatientInfo.onNext(ExistingPatientInfo.NULL_DATA)
                interactor.existingPatientInfoLegacy.onNext(existingPatientInfo)
            }
        }
    }
}
